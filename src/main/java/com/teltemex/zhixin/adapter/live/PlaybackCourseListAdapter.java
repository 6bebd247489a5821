/*
 * Lists recorded lessons, showing for each its title, watched percentage, duration in minutes,
 * instructor name and a one-letter avatar. Binding reads one CourseTabBean entry per row, and a
 * row tap is passed with its position to the PlaybackItemClickListener set through
 * setOnItemClickListener.
 */
package com.teltemex.zhixin.adapter.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.R;
import com.teltemex.zhixin.bean.course.CourseTabBean;

import app.util.DateUtil;
import app.util.NumberUtil;
import app.util.PercentUtil;

import java.util.List;

public class PlaybackCourseListAdapter extends RecyclerView.Adapter {

    public List<CourseTabBean.DataBean.ListBean>  courseList;
    /**
     * Null until setOnItemClickListener is called; taps before that do nothing.
     */
    public PlaybackItemClickListener itemClickListener;

    /**
     * The list is stored as given, so row count and content follow the caller's list.
     */
    public PlaybackCourseListAdapter( List<CourseTabBean.DataBean.ListBean> courseList) {
        this.courseList = courseList;
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_playback_course_list, parent, false);
        return new PlaybackViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlaybackViewHolder viewHolder = (PlaybackViewHolder) holder;

        String courseName = courseList.get(position).getPlay_name();
        String instructor = courseList.get(position).getPlay_instructor();

        viewHolder.titleView.setText(courseName);
        List<CourseTabBean.DataBean.ListBean.RectBean> rect = courseList.get(position).getRect();
        // Progress comes only from the first rect entry; no entries hide the progress label.
        if (rect != null && rect.size() > 0) {
            int lecture_at = rect.get(0).getLecture_at();
            String total_at = rect.get(0).getTotal_at();
            // total_at is a string, so it is checked as numeric before Integer.valueOf; a
            // non-numeric total hides the label.
            if (NumberUtil.isNumeric(total_at)) {
                String percent = PercentUtil.calculatePercent(lecture_at, Integer.valueOf(total_at));
                // A result of "0" hides the label; any other result, such as "25", is shown as
                // 已看25%.
                if (!percent.equals("0")) {
                    viewHolder.progressView.setText("已看" + percent + "%");
                    viewHolder.progressView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.progressView.setVisibility(View.GONE);
                }
            } else {
                viewHolder.progressView.setVisibility(View.GONE);
            }



        }else {
            viewHolder.progressView.setVisibility(View.GONE);
        }


        int duration = courseList.get(position).getPlay_duration();
        // The stored duration is converted by DateUtil.toMinutes before being shown.
        int min = DateUtil.toMinutes(duration);
        viewHolder.durationView.setText("时长：" + min + "分钟");
        viewHolder.instructorView.setText(instructor);
        // The avatar shows the name's final character, so "AB" gives "B"; the name must be
        // non-null and non-empty.
        String word = instructor.substring(instructor.length() - 1);
        viewHolder.avatarView.setText(word);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed on, and taps are dropped while no
                // listener is set.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }

            }
        });

    }

    public void setOnItemClickListener(PlaybackItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public interface PlaybackItemClickListener {
        public void onItemClick(View v, int position);
    }

    public final class PlaybackViewHolder extends RecyclerView.ViewHolder {


        public TextView titleView, durationView, instructorView, progressView,avatarView;

        public PlaybackViewHolder(View itemView) {
            super(itemView);
            ImageView imageView = itemView.findViewById(R.id.image_view);
            ImageView imageView2 = itemView.findViewById(R.id.image_view2);
            titleView = itemView.findViewById(R.id.tv_adapter_course_title);
            progressView = itemView.findViewById(R.id.tv_adapter_course_finish);
            durationView = itemView.findViewById(R.id.tv_adapter_course_time);
            ImageView handImageView = itemView.findViewById(R.id.copy_sow_catalogue_ash_hand_img);
            avatarView = itemView.findViewById(R.id.tv_adapter_course_head);
            instructorView = itemView.findViewById(R.id.tv_adapter_course_name);
        }
    }
}
