/*
 * Lists live lessons followed by one footer row that reads 没有更多了~. The count is the lesson count
 * plus one, getItemViewType marks the last position as type 1, and onCreateViewHolder turns that
 * into a FooterViewHolder while every other position gets a LessonViewHolder built from
 * course_create_item. Lesson rows show the teacher with a last-character badge, watch progress,
 * duration, and a title that carries a rounded 回放生成中 tag for status 2. Taps go to the optional
 * ItemClickListener with the position captured at bind time.
 */
package com.teltemex.zhixin.adapter.course.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtil;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.course.CourseTabBean;
import com.teltemex.zhixin.view.RoundBackgroundSpan;

import java.util.List;

public class LiveLessonAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<CourseTabBean.DataBean.ListBean> items;
    public ItemClickListener listener;
    /**
     * Reassigned from the avatar drawable on every lesson bind.
     */
    public Drawable placeholder;
    /**
     * Holds the span created by the most recent status-2 bind. A fresh span is built each time, so
     * no two rows share one.
     */
    public RoundBackgroundSpan colorSpan;


    public LiveLessonAdapter(List<CourseTabBean.DataBean.ListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * 条目点击回调
     */
    public interface ItemClickListener {

        void onItemClick(View view, int position);

    }

    public void setOnItemClickListener(ItemClickListener listener) {
        // The listener is optional; a null listener means taps are ignored.
        this.listener = listener;
    }


    /**
     * 获取课程个数，多出的一个为底部
     */
    @Override
    public int getItemCount() {
        // With 4 lessons this returns 5, and position 4 is the footer. An empty list shows only
        // the footer.
        return items.size() + 1;
    }

    /**
     * 获取ViewType
     */
    @Override
    public int getItemViewType(int position) {
        // Equivalent to position == items.size(). Only the last position gets type 1, and the
        // others get the default type 0.
        if (position + 1 == items.size() + 1) {
            //最后一个item设置为footerView
            return 1;

        } else {
            return super.getItemViewType(position);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The footer fails this check and keeps the state set in its constructor.
        if (holder instanceof LessonViewHolder) {
            final LessonViewHolder lessonViewHolder = (LessonViewHolder) holder;
            //教师是否存在
            if (TextUtils.isEmpty(items.get(position).getTeacher())) {
                // An empty or null teacher hides both the badge and the name. Visibility is set in
                // both branches because rows are recycled.
                lessonViewHolder.badgeView.setVisibility(View.GONE);
                lessonViewHolder.teacherView.setVisibility(View.GONE);
            } else {
                String teacher = items.get(position).getTeacher();
                // isEmpty has already excluded length 0, so this test holds whenever this branch
                // runs.
                if (teacher.length() > 0) {
                    // The badge takes the teacher's last character, so a name ending in X shows X
                    // on the round_logo background.
                    String substring = teacher.substring(teacher.length() - 1);
                    lessonViewHolder.badgeView.setVisibility(View.VISIBLE);
                    lessonViewHolder.teacherView.setVisibility(View.VISIBLE);
                    lessonViewHolder.badgeView.setText(substring);
                    lessonViewHolder.badgeView.setBackgroundResource(R.drawable.round_logo);
                    lessonViewHolder.teacherView.setText(items.get(position).getTeacher());
                }

            }

            //进度状况
            int percent = items.get(position).getWatched_percent();
            // Only positive values count as watched, so a negative percent is treated like 0.
            // Values above 85 get the green tick, for example 86 is green and 85 is plain.
            if (percent > 0) {
                lessonViewHolder.watchedView.setVisibility(View.VISIBLE);
                lessonViewHolder.watchedView.setText("已看" + percent + "%");
                if (percent > 85) {
                    lessonViewHolder.progressIcon.setImageResource(R.mipmap.tick_circle_green);
                } else {
                    lessonViewHolder.progressIcon.setImageResource(R.mipmap.tick_circle);
                }
            } else {
                lessonViewHolder.watchedView.setVisibility(View.GONE);
                // Clearing the drawable removes any icon left from a recycled row.
                lessonViewHolder.progressIcon.setImageDrawable(null);
            }
            //课程时长
            String formatDuration = DateUtil.formatDurationChinese(items.get(position).getDuration());
            lessonViewHolder.durationView.setText("时长：" + formatDuration);
            //课程名
            String title = items.get(position).getTitle();
            // Loads the avatar drawable from resources into the shared placeholder field on each
            // lesson bind.
            placeholder = context.getResources().getDrawable(R.drawable.ico_userinfo_avatar);
            //课程状态
            if (items.get(position).getStatus() == 2) {
                //回放生成中
                //显示回放生成中标签
                String text = "回放生成中";
                SpannableStringBuilder sb = new SpannableStringBuilder();
                // The padded tag " 回放生成中 " has 7 characters. The span from 0 to 6, with an
                // exclusive end, covers the leading space and the five tag characters.
                sb.append(" " + text + " ");
                colorSpan = new RoundBackgroundSpan(ContextCompat.getColor(context, R.color.colorPrimary), ContextCompat.getColor(context, R.color.blue50));
                sb.setSpan(colorSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append(" ");
                sb.append(title);
                lessonViewHolder.titleView.setText(sb);
                lessonViewHolder.durationView.setVisibility(View.GONE);
                // This line must run after the progress block above, because it replaces whatever
                // progress icon that block set with the publish icon.
                lessonViewHolder.progressIcon.setImageResource(R.mipmap.publish_circle);
            } else {
                lessonViewHolder.titleView.setText(title);
                // Non-tagged rows restore the duration, which a recycled status-2 row may have
                // hidden.
                lessonViewHolder.durationView.setVisibility(View.VISIBLE);
            }

            // position is captured as final at bind time, and the listener field is read only when
            // the tap happens.
            lessonViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //item点击（整个view点击）
                    if (listener != null) {
                        listener.onItemClick(view, position);
                    }
                }
            });
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Type 1 is the footer. It is inflated with a null root, so its root view's own layout
        // params are not applied here.
        if (viewType == 1) {
            //显示没有更多
            View view = View.inflate(context, R.layout.course_collection_question_foot_item, null);
            return new FooterViewHolder(view);
        } else {
            // Lesson rows are inflated against the parent with attachToRoot false, since
            // RecyclerView adds the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_create_item, parent, false);
            return new LessonViewHolder(view);
        }
    }

    // ViewHolder 避免重复查找视图id（findViewById）
    public final class LessonViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView, progressIcon;
        public TextView titleView, watchedView, durationView, badgeView, teacherView;

        public LessonViewHolder(View view) {
            super(view);

            // 查找视图id
            coverView = view.findViewById(R.id.course_tag_item_left);
            progressIcon = view.findViewById(R.id.course_tag_item_icon_status);
            titleView = view.findViewById(R.id.course_tag_item_title);
            watchedView = view.findViewById(R.id.course_tag_item_watched);
            durationView = view.findViewById(R.id.course_tag_item_duration);
            badgeView = view.findViewById(R.id.course_tag_item_badge);
            teacherView = view.findViewById(R.id.course_tag_item_teacher);
        }
    }

    /** 底部View */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar loadingBar;
        public TextView loadingText;
        public TextView emptyText;
        public RelativeLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            loadingBar = itemView.findViewById(R.id.progressbar_loading);
            loadingText = itemView.findViewById(R.id.tv_loading);
            emptyText = itemView.findViewById(R.id.tv_none);
            // The loading widgets are hidden and the empty text is shown once, when the holder is
            // created. The footer is never bound, so it always reads 没有更多了~.
            loadingBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            footerLayout = itemView.findViewById(R.id.collection_question_item_footer);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("没有更多了~");//设置显示文字
        }
    }
}
