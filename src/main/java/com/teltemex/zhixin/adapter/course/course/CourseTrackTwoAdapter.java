/*
 * Renders the records inside one date group of the learning track, one course_track_item row per
 * record. Each bind shows the last-learn clock time, the session length in whole minutes, the
 * subject, the years value, the course name and the record name. It also shows a status icon
 * chosen from is_live. Rows come only from onCreateViewHolder, so every holder bound here is a
 * TrackItemViewHolder.
 */
package com.teltemex.zhixin.adapter.course.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtil;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.course.CourseTrackBean;

import java.util.List;

public class CourseTrackTwoAdapter extends RecyclerView.Adapter {
    //声明接口变量
    public ActionListener listener;

    public List<CourseTrackBean.DataBean.ListBean> items;
    public Context context;

    public CourseTrackTwoAdapter(List<CourseTrackBean.DataBean.ListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * 设置加入点击事件的方法.
     *
     * @param listener 实现接口的对象.
     */
    public CourseTrackTwoAdapter setListener(ActionListener listener) {
        this.listener = listener;
        return this;
    }
    public interface ActionListener{
    }

    public interface ItemClickListener {
    }

    public void setOnItemClickListener(ItemClickListener listener) {
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates TrackItemViewHolder.
        final TrackItemViewHolder trackItemViewHolder = (TrackItemViewHolder) holder;
        String courseName = items.get(position).getCourse_name();
        String subjectName = items.get(position).getSubject_name();
        CourseTrackBean.DataBean.ListBean listBean = items.get(position);
        // The last-learn value is turned into clock text by DateUtil.formatClock.
        String formatClock = DateUtil.formatClock(listBean.getLast_learn_at());
        String record_name = listBean.getRecord_name();
        int total_time = listBean.getTotal_time();
        int years = listBean.getYears();
        trackItemViewHolder.timeView.setText(formatClock);
        // total_time is divided by 60 to give minutes. Any value from 1 to 59 is shown as 1
        // minute, and other values use integer division, so 150 shows 2 and 0 shows 0.
        if(total_time>0&&total_time<60){
            trackItemViewHolder.durationView.setText("本次学习1分钟");
        }else {
            trackItemViewHolder.durationView.setText("本次学习"+total_time/60+"分钟");
        }
        // The subject label is hidden only when both the course name and the subject name are
        // empty. If just the course name is set, the label stays visible with the subject text,
        // which may be empty.
        if(TextUtils.isEmpty(courseName)&&TextUtils.isEmpty(subjectName)){
            trackItemViewHolder.subjectView.setVisibility(View.GONE);
        }else {
            trackItemViewHolder.subjectView.setVisibility(View.VISIBLE);
            if(years==0){
                trackItemViewHolder.subjectView.setText(subjectName);
            }else {
                trackItemViewHolder.subjectView.setText(subjectName);
            }

        }

        // Concatenating with an empty string turns the int into its decimal text. This makes the
        // call use setText(CharSequence) rather than the setText(int resId) overload.
        trackItemViewHolder.yearsView.setText(""+years);
        trackItemViewHolder.courseNameView.setText(courseName);
        //先隐藏
        trackItemViewHolder.liveTag.setVisibility(View.GONE);
        //按当前状态设置直播状态图标
        if(items.get(position).getIs_live()==1){
            // With is_live 1, the record name is shown and the status icon is hidden. Each branch
            // sets the icon's visibility because holders are reused across rows.
            trackItemViewHolder.recordView.setText(record_name);
            trackItemViewHolder.liveIcon.setVisibility(View.GONE);
        }else if(items.get(position).getIs_live()==2){
            // With is_live 2, the icon is shown using iv_record_live_back.
            trackItemViewHolder.recordView.setText(record_name);
            trackItemViewHolder.liveIcon.setVisibility(View.VISIBLE);
            trackItemViewHolder.liveIcon.setImageResource(R.mipmap.iv_record_live_back);
        } else if(items.get(position).getIs_live()==3){
            // With is_live 3, the icon is shown using iv_record_live.
            trackItemViewHolder.recordView.setText(record_name);
            trackItemViewHolder.liveIcon.setVisibility(View.VISIBLE);
            trackItemViewHolder.liveIcon.setImageResource(R.mipmap.iv_record_live);
        }else {
            // Any other is_live value hides the icon, the same as 1.
            trackItemViewHolder.liveIcon.setVisibility(View.GONE);
            trackItemViewHolder.recordView.setText(record_name);
        }


        trackItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_track_item, parent, false);
        return new TrackItemViewHolder(view);
    }

    // ViewHolder 避免重复查找视图id（findViewById）
    public final class TrackItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * liveTag is hidden on every bind and is not made visible anywhere in this class.
         */
        public TextView timeView,durationView,yearsView,courseNameView,subjectView,recordView,liveTag;
        public ImageView liveIcon;//直播状态
        public TrackItemViewHolder(View view) {
            super(view);

            // 查找视图id
            timeView = view.findViewById(R.id.course_track_item_time);
            durationView = view.findViewById(R.id.course_track_item_duration);
            yearsView = view.findViewById(R.id.course_track_item_years);
            courseNameView = view.findViewById(R.id.course_track_item_course_name);//课程名
            subjectView = view.findViewById(R.id.course_track_item_subject);//科目
            recordView = view.findViewById(R.id.course_track_item_record);//课程记录
            liveTag = view.findViewById(R.id.course_track_item_live_tag);//正在直播
            liveIcon = view.findViewById(R.id.course_track_item_live_left);//直播状态

        }
    }
}
