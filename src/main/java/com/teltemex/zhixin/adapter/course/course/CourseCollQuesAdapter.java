/*
 * Shows a list of courses followed by one footer row that reads "no more", or, when showError is
 * set, a single error row with a retry button instead. getItemViewType returns 2 for the error
 * row, 1 for the last position and the default type for course rows, and onCreateViewHolder maps
 * those types to the three holders. Only course rows are bound with data: teacher tags, lesson
 * count, a title made of year plus name, and for live courses an inline badge drawn by
 * CenteredImageSpan. Row clicks go to the registered OnItemClickListener along with the row's
 * position.
 */
package com.teltemex.zhixin.adapter.course.course;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.NetworkUtils;

import com.bokecc.livemodule.utils.DensityUtil;
import com.bokecc.vod.R;
import com.teltemex.zhixin.bean.course.ClassBean;
import com.teltemex.zhixin.fragment.course.CourseFragment;

import java.util.ArrayList;
import java.util.List;

public class CourseCollQuesAdapter extends RecyclerView.Adapter {
    /**
     * The list reference passed in is kept as is, and rows are read from it at bind time, so later
     * changes to it show up after a notify call.
     */
    public List<ClassBean.DataBean.ListBean> beans;
    public CourseFragment fragment;
    /**
     * While true, the adapter shows exactly one row, the error row, whatever beans holds.
     */
    public boolean showError;

    public Activity activity;

    /**
     * notifyDataSetChanged is needed so RecyclerView asks again for getItemCount and
     * getItemViewType, which both depend on this flag.
     */
    public void setShowError(boolean showError) {
        this.showError = showError;
        notifyDataSetChanged();
    }

    public CourseCollQuesAdapter(List<ClassBean.DataBean.ListBean> beans, CourseFragment fragment) {
        this.beans = beans;
        this.fragment = fragment;
        // The activity is taken once here and used later for the footer inflate, the network check
        // and drawable lookups.
        this.activity = fragment.getActivity();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 is the footer and 2 is the error row; any other value, the default 0
        // included, inflates a course row.
        if(viewType == 1) {
            View view = View.inflate(activity, R.layout.footer_recyclerview, null);
            return new NoMoreViewHolder(view);
        }else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coll_ques_error, parent, false);
            return new ErrorViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coll_ques_course, parent, false);
            return new CourseViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // In error mode there is one row. Otherwise there is one row per bean plus the footer: 5
        // beans give 6 rows, positions 0 to 4 are courses and 5 is the footer, and an empty list
        // still shows the footer.
        if (showError) {
            return 1;
        } else {
            return beans.size() + 1;
        }
    }

    /**
     * Footer row whose layout only shows a fixed end-of-list text.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Reuses a shared loading footer layout. The constructor hides the spinner and the loading
     * text and shows only the end text, and because onBindViewHolder never binds this holder, that
     * state stays fixed.
     */
    public static class NoMoreViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout footerLayout;
        public TextView loadingText;
        public TextView noMoreText;
        public ProgressBar progressBar;

        public NoMoreViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pb_recyclerview_footer);
            loadingText = itemView.findViewById(R.id.text_recyclerview_loading);
            noMoreText = itemView.findViewById(R.id.text_recyclerview_nomore);
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            footerLayout = itemView.findViewById(R.id.rl_recyclerview_footer);
            noMoreText.setVisibility(View.VISIBLE);
            noMoreText.setText("没有更多了~");
        }
    }

    /**
     * A non-static inner class, so it can read the adapter's activity and fragment.
     */
    public class ErrorViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView hintView;
        public TextView retryButton;
        public LinearLayout container;

        /**
         * The message and icon are chosen once, from the network state when the holder is created.
         * onBindViewHolder does nothing for this holder, so a reused error row keeps that first
         * message.
         */
        public ErrorViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.llContainer);
            titleView = itemView.findViewById(R.id.tvHint);
            hintView = itemView.findViewById(R.id.tvInvalidCode);
            retryButton = itemView.findViewById(R.id.tvRetry);
            iconView = itemView.findViewById(R.id.ivIcon);
             /*
             * 网络判断
             */
            if (!NetworkUtils.isNetworkAvailable(activity)) {// 没网
                titleView.setText("您的网络好像出现了点问题");
                hintView.setText("点击按钮再试一下吧!");
                iconView.setBackground(itemView.getResources().getDrawable(R.mipmap.iv_default_load_net));
            } else {// 有网
                iconView.setBackground(itemView.getResources().getDrawable(R.mipmap.iv_default_load_fail));
                titleView.setText("数据加载失败");
                hintView.setText("请点击重试");
            }
            retryButton.setVisibility(View.VISIBLE);
            //重试按钮点击事件
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //重试请求数据
                    if (fragment != null) {
                        // Retry only asks the fragment to load again. The adapter's showError
                        // stays set until setShowError is called.
                        fragment.showCourseContent();
                    }
                }
            });
        }
    }

    /**
     * Holds the views of one course row. onBindViewHolder fills them all, or hides them, on every
     * bind.
     */
    public final class CourseViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView nameView;
        public TextView yearView;
        public TextView countView;
        public TextView tagOne;
        public TextView tagTwo;
        public TextView tagThree;
        public TextView typeView;
        public TextView extraView;

        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);
            // titleView receives the composed title (year plus name, maybe with the live badge),
            // and nameView receives the raw name.
            titleView = itemView.findViewById(R.id.tv_course_name);
            nameView = itemView.findViewById(R.id.tv_course_title);
            yearView = itemView.findViewById(R.id.tv_course_year);
            extraView = itemView.findViewById(R.id.tv_course_extra);
            tagOne = itemView.findViewById(R.id.tv_course_tag_one);
            tagTwo = itemView.findViewById(R.id.tv_course_tag_two);
            tagThree = itemView.findViewById(R.id.tv_course_tag_three);
            typeView = itemView.findViewById(R.id.tv_course_type);
            countView = itemView.findViewById(R.id.tv_course_count);
        }
    }

    /**
     * title and year are adapter-wide scratch values, overwritten for each row that is bound.
     */
    public OnItemClickListener itemClickListener;
    public String title;
    public int year;

    @Override
    public int getItemViewType(int position) {
        // Error mode overrides every position, so it is checked before the footer test.
        if (showError){
            return 2;
        }
        if (beans != null){
            // position + 1 == size + 1 means position == size, the one extra row. With 3 beans,
            // position 3 is the footer and positions 0 to 2 get type 0.
            if (position + 1 == beans.size()+1){
                //最后一个item设置为footerView
                return 1;
            }else {
                return super.getItemViewType(position);
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer and error holders fall through, since they carry no per-row data.
        if (holder instanceof CourseViewHolder){
            CourseViewHolder courseHolder = (CourseViewHolder) holder;
            ClassBean.DataBean.ListBean listBean = beans.get(position);
            String tNames = listBean.getTNames();
            String name = listBean.getName();
            if (!TextUtils.isEmpty(tNames)){
                // Split on commas, then drop blank parts. For "A,,B" the parts are "A", "" and
                // "B", which leave ["A","B"], so tags one and two are shown and tag three is
                // hidden. Names after the third are never shown.
                String[] split = tNames.split("\\,");
                //过滤掉空的老师名
                List<String> teacherNames = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    if (!TextUtils.isEmpty(split[i])){
                        teacherNames.add(split[i]);
                    }
                }
                // Each pass sets the same three tags from the same list, so the result matches a
                // single pass. When every part is blank, all three tags are hidden.
                for (int i = 0; i < Math.max(1, teacherNames.size()); i++) {
                    if (teacherNames.size() >= 1){
                        courseHolder.tagOne.setText(teacherNames.get(0));
                        courseHolder.tagOne.setVisibility(View.VISIBLE);
                    }else {
                        courseHolder.tagOne.setVisibility(View.GONE);
                    }
                    if (teacherNames.size() >= 2){
                        courseHolder.tagTwo.setVisibility(View.VISIBLE);
                        courseHolder.tagTwo.setText(teacherNames.get(1));
                    }else {
                        courseHolder.tagTwo.setVisibility(View.GONE);
                    }
                    if (teacherNames.size() >= 3){
                        courseHolder.tagThree.setVisibility(View.VISIBLE);
                        courseHolder.tagThree.setText(teacherNames.get(2));
                    }else {
                        courseHolder.tagThree.setVisibility(View.GONE);
                    }
                }
            }else {
                // With no teacher names, all tags are hidden explicitly, because a reused holder
                // may still show tags from an earlier row.
                courseHolder.tagThree.setVisibility(View.GONE);
                courseHolder.tagTwo.setVisibility(View.GONE);
                courseHolder.tagOne.setVisibility(View.GONE);
            }
            courseHolder.countView.setText("共" + listBean.getCount() + "课次");
            String subName = beans.get(position).getName();
            year = beans.get(position).getYear();
            int liveType = beans.get(position).getTyp();
            // title为年份加课程名，年份为0时只显示课程名
            if (year != 0) {
                title = year + subName;
            } else {
                title = subName;
            }

            // For typ 2 the title gets two leading spaces, and the first one is replaced by the
            // live badge image.
            if(liveType == 2){
                String format = "  "+title;
                SpannableString spannableString = new SpannableString(format);
                Drawable drawableLeft = activity.getResources().getDrawable(R.mipmap.course_live_lesson);
                // 设置图片的显示宽高
                drawableLeft.setBounds(0, 0, DensityUtil.dp2px(activity, 40.0F), DensityUtil.dp2px(activity, 16.0F));
                CenteredImageSpan imageSpan = new CenteredImageSpan(drawableLeft);
                // 图片替换标题开头的空格
                spannableString.setSpan(imageSpan, 0, 1, 1);
                //                    行间距
                courseHolder. titleView.setLineSpacing(12, 1.0f);
                courseHolder.titleView.setText(spannableString);
                // Only live rows show the type label: live_type 1 and 2 get their text, and any
                // other value hides the label.
                if (listBean.getLive_type() == 1) {
                    courseHolder.typeView.setVisibility(View.VISIBLE);
                    courseHolder.typeView.setText("客观课");
                }else if (listBean.getLive_type() == 2) {
                    courseHolder.typeView.setVisibility(View.VISIBLE);
                    courseHolder.typeView.setText("主观课");
                }else {
                    courseHolder.typeView.setVisibility(View.GONE);
                }
            }else {
                // For non-live rows the label is hidden, since a reused holder may have shown it
                // for a live row.
                courseHolder.typeView.setVisibility(View.GONE);
                courseHolder.titleView.setText(title);
            }
            // An empty year field stands for a year of 0, matching the title rule above.
            if (year == 0) {
                courseHolder. yearView.setText("");
            } else {
                courseHolder. yearView.setText("" + year);
            }
            courseHolder.nameView.setText("" + name);
            // The listener captures the position from bind time and forwards it. The click is
            // dropped when no listener is set.
            courseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getItemClickListener(CourseCollQuesAdapter.this) != null) {
                        getItemClickListener(CourseCollQuesAdapter.this).onItemClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * An ImageSpan that centers its drawable on the text line rather than the default alignment.
     */
    public class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            // 重新设置y坐标，保证居中
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // (y + descent + y + ascent) / 2 is the midpoint of the glyphs, since ascent is
            // negative, and half the drawable height is then subtracted. With y = 100, ascent =
            // -40, descent = 10 and bounds bottom 48, this gives 85 - 24 = 61, and the translate
            // below draws at 58.
            int transY = ((y + fm.descent + y + fm.ascent) / 2
                    - drawable.getBounds().bottom / 2);
            // save and restore keep the translate from moving the text that is drawn after the
            // span.
            canvas.save();
            // 绘制图片位置
            canvas.translate(x, transY - 3);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
    /**
     * A static accessor for the listener field. It returns null until setOnItemClickListener is
     * called.
     */
    public static OnItemClickListener getItemClickListener(CourseCollQuesAdapter adapter) {
        return adapter.itemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
