/*
 * Lists the courses of one replay subject in rows that reuse item_course_layout, showing the
 * course name (with a year prefix when nonzero), a lesson count and the teacher. A tap goes
 * through dispatchItemClick, which looks up the row's course_id and passes it with the item to the
 * CourseItemClickListener. That listener must be set before a tap, since it is called without a
 * null check.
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
import com.teltemex.zhixin.bean.live.PlaybackCourseBean;

import java.util.List;

public class PlaybackCourseTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PlaybackCourseBean.DataBean.CitemsBean> dataList;
    private Context context;
    private CourseItemClickListener listener;
    public interface CourseItemClickListener{
        /**
         * id is the course's course_id taken from dataList.
         */
        void onItemClick(PlaybackCourseBean.DataBean.CitemsBean couseItem,int id);
    }

    public PlaybackCourseTwoAdapter setListener(CourseItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface CourseItemListener{
    }
    public PlaybackCourseTwoAdapter(List<PlaybackCourseBean.DataBean.CitemsBean> dataList, Context context){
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
        CourseItemViewHolder myItemViewHolder=(CourseItemViewHolder)holder;
        PlaybackCourseBean.DataBean.CitemsBean dataBean = dataList.get(position);
        int year = dataList.get(position).getYear();
        // A nonzero year is prefixed directly to the course name; 0 shows the name alone.
        if(year!=0) {
            myItemViewHolder.titleText.setText(year+""+dataBean.getCourse_name());
        }else{
            myItemViewHolder.titleText.setText(dataBean.getCourse_name());
        }
        // The shared layout's itemLayout is hidden and its duration view is reused for the count:
        // course_count 8 reads 共8课次.
        myItemViewHolder.itemLayout.setVisibility(View.GONE);
        myItemViewHolder.countText.setVisibility(View.VISIBLE);
        myItemViewHolder.countText.setText("共"+dataBean.getCourse_count()+"课次");
        myItemViewHolder.actionText.setText("立即观看");
        String teacherName = dataBean.getTeacher();
        myItemViewHolder.teacherText.setText(teacherName);
        myItemViewHolder.itemView.setOnClickListener(view->{
            dispatchItemClick(position, dataBean, view);
        });
    }
    /**
     * course_id is read again from dataList at the captured position rather than from citem.
     */
    private void dispatchItemClick(int position, PlaybackCourseBean.DataBean.CitemsBean citem, View v) {
        int courseId = dataList.get(position).getCourse_id();
        listener.onItemClick(citem,courseId);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_layout,parent,false);
        return new CourseItemViewHolder(view);
    }
    public void setOnItemClickListener(CourseItemListener listener) {
    }

    final class CourseItemViewHolder extends RecyclerView.ViewHolder{
        private TextView titleText;
        private LinearLayout itemLayout;
        private TextView countText;
        private TextView teacherText;
        private TextView actionText;
        public CourseItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // The course name goes into the layout's subjectText view and the count into its
            // durationText view.
            titleText=itemView.findViewById(R.id.subjectText);
            itemLayout=itemView.findViewById(R.id.itemLayout);
            countText=itemView.findViewById(R.id.durationText);

            teacherText=itemView.findViewById(R.id.teacherText);
            actionText=itemView.findViewById(R.id.actionText);
        }
    }
}
