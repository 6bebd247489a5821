/*
 * Lists the lessons of a course tab, followed by one extra footer row. getItemCount reports the
 * lesson count plus one, and getItemViewType marks the last position as type 1. onCreateViewHolder
 * uses that type to choose between the footer_recyclerview footer and a course_create_item lesson
 * row, and onBindViewHolder fills only lesson rows. Each lesson row shows watch progress,
 * duration, the teacher and a one-character badge. Lessons with status 2 get a rounded 回放生成中 tag
 * before the title and answer taps with a toast instead of calling the ItemClickListener.
 */
package com.teltemex.zhixin.adapter.course.course;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtil;
import app.util.ToastUtil;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.course.CourseTabBean;
import com.teltemex.zhixin.view.RoundBackgroundSpan;

import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter {

    public List<CourseTabBean.DataBean.ListBean> items;
    public ItemClickListener listener;
    public Context context;

    public CourseListAdapter(List<CourseTabBean.DataBean.ListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public interface ItemClickListener {

        void onItemClick(View view, int position);

    }

    public void setOnItemClickListener(ItemClickListener listener) {
        // The listener is optional; when it is unset, taps on ready lessons do nothing.
        this.listener = listener;
    }

    /**
     * 获取列表个数，多出的一个为底部
     */
    @Override
    public int getItemCount() {
        // With 5 lessons this returns 6, and position 5 is the footer. An empty list still yields
        // a single footer row.
        return items.size()+1;
    }

    /**
     * 获取ViewType
     */
    @Override
    public int getItemViewType(int position) {
        // position + 1 == items.size() + 1 is the same test as position == items.size(). With 5
        // lessons, only position 5 returns type 1, and every other position gets RecyclerView's
        // default type 0.
        if (position + 1 == items.size() + 1) {
            //最后一个item设置为footerView
            return 1;

        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer holder fails this check and is left exactly as inflated.
        if (holder instanceof ListViewHolder){
            final ListViewHolder listViewHolder = (ListViewHolder) holder;
            String teacher = items.get(position).getTeacher();
            int watchedPercent = items.get(position).getWatched_percent();
            // Any non-zero percent shows the 已看 label. Only values above 85 switch to the green
            // icon, so 86 is green and 85 stays plain.
            if(watchedPercent!=0){
                listViewHolder.watchedView.setVisibility(View.VISIBLE);
                listViewHolder.watchedView.setText("已看"+watchedPercent+"%");
                if(watchedPercent>85){
                    listViewHolder.statusIcon.setImageResource(R.mipmap.tick_circle_green);
                }else {
                    listViewHolder.statusIcon.setImageResource(R.mipmap.tick_circle);
                }

            }else {
                // A zero percent hides the label and resets the icon, undoing whatever a recycled
                // row showed before.
                listViewHolder.watchedView.setVisibility(View.GONE);
                listViewHolder.watchedView.setText("已看0%");
                listViewHolder.statusIcon.setImageResource(R.mipmap.tick_circle);
            }
            // The raw duration is formatted by DateUtil.formatDurationChinese and prefixed with
            // 时长：.
            String formatDuration = DateUtil.formatDurationChinese(items.get(position).getDuration());
            listViewHolder.durationView.setText("时长：" + formatDuration);
            listViewHolder.teacherView.setText(teacher);
            // The badge shows the teacher's last character, so a teacher string ending in X shows
            // X, while a null or empty teacher hides the badge. Because isEmpty has already ruled
            // out length 0, the len>0 check below holds whenever this branch runs.
            if(TextUtils.isEmpty(teacher)){
                listViewHolder.badgeView.setVisibility(View.GONE);
            }else {
                int len = teacher.length();
                if(len>0){
                    String badgeTxt = teacher.substring(len-1);
                    listViewHolder.badgeView.setVisibility(View.VISIBLE);
                    listViewHolder.badgeView.setText(badgeTxt);
                }

            }
            int status = items.get(position).getStatus();
            String title = items.get(position).getTitle();
            // Status 2 marks a lesson whose replay is still being produced: the title gets a tag,
            // the duration is hidden, and the publish icon replaces the progress icon set above.
            if(status==2){
                //显示回放生成中标签
                String text = "回放生成中";
                SpannableStringBuilder sb=new SpannableStringBuilder();
                // The padded tag " 回放生成中 " is 7 characters long. The span runs from 0 to 6 with an
                // exclusive end, so it covers the leading space and the five tag characters and
                // leaves the trailing pad outside the rounded background. The extra space appended
                // next separates the tag from the title.
                sb.append(" "+text+" ");
                RoundBackgroundSpan colorSpan = new RoundBackgroundSpan(ContextCompat.getColor(context,R.color.colorPrimary),ContextCompat.getColor(context,R.color.blue50));
                sb.setSpan(colorSpan,0,6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append(" ");
                sb.append(title);
                listViewHolder.titleView.setText(sb);
                listViewHolder.durationView.setVisibility(View.GONE);
                listViewHolder.statusIcon.setImageResource(R.mipmap.publish_circle);
            }else{
                // Other statuses restore duration visibility and a plain title, because the holder
                // may come from a tagged row.
                listViewHolder.durationView.setVisibility(View.VISIBLE);
                listViewHolder.titleView.setText(title);

            }


            // The handler reads the status again from items at the captured position instead of
            // using the bound value, so the check uses the list as it is at tap time.
            listViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //item点击（整个view点击）
                    if(items.get(position).getStatus()==2){
                        ToastUtil.show(context,"回放生成中,请耐心等待");
                        return;
                    }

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
        // Type 1 comes only from getItemViewType for the last position. The footer is inflated
        // without a parent and wrapped in the NoMoreViewHolder declared in CourseCollQuesAdapter.
        if (viewType == 1) {
            //显示没有更多
            View view = View.inflate(context, R.layout.footer_recyclerview, null);
            return new CourseCollQuesAdapter.NoMoreViewHolder(view);
        } else {
            // Lesson rows are inflated against the parent so their layout params apply, with
            // attachToRoot false because RecyclerView attaches the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_create_item, parent, false);
            return new ListViewHolder(view);
        }
    }

    // ViewHolder 避免重复查找视图id（findViewById）
    public final class ListViewHolder extends RecyclerView.ViewHolder {
        public ImageView leftIcon,statusIcon;
        public TextView titleView,watchedView,durationView,badgeView,teacherView;
        public ListViewHolder(View view) {
            super(view);
            // 查找视图id
            leftIcon = view.findViewById(R.id.course_tag_item_left);
            statusIcon = view.findViewById(R.id.course_tag_item_icon_status);

            titleView = view.findViewById(R.id.course_tag_item_title);
            watchedView = view.findViewById(R.id.course_tag_item_watched);

            durationView = view.findViewById(R.id.course_tag_item_duration);
            badgeView = view.findViewById(R.id.course_tag_item_badge);
            teacherView = view.findViewById(R.id.course_tag_item_teacher);
        }
    }

}
