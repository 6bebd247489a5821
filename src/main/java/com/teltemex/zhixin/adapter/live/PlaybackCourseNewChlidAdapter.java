/*
 * Shows the child courses of a replay group as rows with title, lesson count, class kind and
 * teacher. Taps are reported through ChildCourseClickListener with the tapped view and the row
 * position. Taps are ignored until setOnItemClickListener has supplied a listener.
 */
package com.teltemex.zhixin.adapter.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.live.PlaybackCourseSubjectChildBean;

import java.util.List;

public class PlaybackCourseNewChlidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PlaybackCourseSubjectChildBean.DataBean> dataList;
    public interface ChildCourseClickListener{
        /**
         * position is the adapter row of the tapped child course in dataList.
         */
        void onItemClick(View view, int position);
    }
    private ChildCourseClickListener listener;
    private Context context;
    private String groupTitle;
    public PlaybackCourseNewChlidAdapter(List<PlaybackCourseSubjectChildBean.DataBean> dataList, String groupTitle, Context context){
        this.groupTitle=groupTitle;
        this.dataList=dataList;
        this.context=context;
    }
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChildCourseViewHolder myViewHolder=(ChildCourseViewHolder)holder;
        PlaybackCourseSubjectChildBean.DataBean dataBean = dataList.get(position);
        int year = dataList.get(position).getYear();
        // A nonzero year is prefixed directly to the course name; 0 shows the name alone.
        if(year!=0){
            myViewHolder.titleText.setText(year+""+dataBean.getCourse_name());
        }else{
            myViewHolder.titleText.setText(dataBean.getCourse_name());
        }
        int liveType = dataBean.getLive_type();
        // live_type 1 appends 客观课 and 2 appends 主观课 after the count, so class_count 12 with
        // live_type 2 reads 共12课次    主观课; any other type shows the count only.
        if(liveType==1){
            myViewHolder.classCountText.setText("共"+dataBean.getClass_count()+"课次"+"    "+"客观课");
        }else if(liveType==2){
            myViewHolder.classCountText.setText("共"+dataBean.getClass_count()+"课次"+"    "+"主观课");
        }else{
            myViewHolder.classCountText.setText("共"+dataBean.getClass_count()+"课次");
        }
        myViewHolder.actionText.setText("立即观看");
        String teacherName = dataBean.getTeacher_name();
        myViewHolder.teacherText.setText(teacherName);
        // The listener is read at tap time, so one set after binding still receives clicks.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onItemClick(view,position);
                }
            }
        });
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playback_course_two_chlid,parent,false);
        return new ChildCourseViewHolder(view);
    }
    public void setOnItemClickListener(ChildCourseClickListener listener) {
        this.listener = listener;
    }
    /**
     * Holds the views from item_playback_course_two_chlid.
     */
    final class ChildCourseViewHolder extends RecyclerView.ViewHolder{
        private TextView titleText;
        private TextView classCountText;
        private TextView teacherText;
        private LinearLayout itemLayout;
        private TextView actionText;
        public ChildCourseViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText=itemView.findViewById(R.id.childTitleText);
            classCountText=itemView.findViewById(R.id.classCountText);
            teacherText=itemView.findViewById(R.id.childTeacherText);
            itemLayout=itemView.findViewById(R.id.childItemLayout);
            actionText=itemView.findViewById(R.id.childActionText);
        }
    }
}
