/*
 * Lists replay subjects, each row holding a nested list of its courses. Binding a subject filters
 * its entries to those with a nonzero course_count and builds a new PlaybackCourseTwoAdapter for
 * them. The subject row then relays that adapter's clicks to the CourseSelectListener, together
 * with the row position and the subject's id and name. setListener must be called before any
 * course is tapped, because the relay calls the listener without a null check.
 */
package com.teltemex.zhixin.adapter.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.live.PlaybackCourseBean;

import java.util.ArrayList;
import java.util.List;

public class PlaybackCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface CourseSelectListener{

        /**
         * Receives the tapped course, its course_id, the outer subject row position, and that
         * subject's id and name.
         */
        void onCourseSelected(PlaybackCourseBean.DataBean.CitemsBean item,int cid,int position,int subjectID,String subjectName);
    }

    private List<PlaybackCourseBean.DataBean> dataList;
    private Context context;
    private CourseSelectListener listener;
    public interface PlaybackCourseItemClickListener{
    }
    public PlaybackCourseAdapter(List<PlaybackCourseBean.DataBean> dataList, Context context){
        this.dataList=dataList;
        this.context=context;
    }
    public PlaybackCourseAdapter setListener(CourseSelectListener listener) {
        this.listener = listener;
        return this;
    }
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlaybackCourseViewHolder myItemViewHolder=(PlaybackCourseViewHolder)holder;
        PlaybackCourseBean.DataBean dataBean = dataList.get(position);
        myItemViewHolder.subjectText.setText(dataBean.getSubject_name());
        List<PlaybackCourseBean.DataBean.CitemsBean> itemsBeans = dataList.get(position).getList();
        // Courses with course_count 0 are left out: entries with counts 0, 2 and 5 produce two
        // inner rows.
        List<PlaybackCourseBean.DataBean.CitemsBean> citemsBeans=new ArrayList<>();
        for(int i=0;i<itemsBeans.size();i++){
            PlaybackCourseBean.DataBean.CitemsBean citemsBean=itemsBeans.get(i);
            int courseCount = citemsBean.getCourse_count();
            if(courseCount!=0){
                citemsBeans.add(itemsBeans.get(i));
            }
        }
        // A new inner adapter and layout manager are set on every bind, so the nested list always
        // reflects the subject row currently bound.
        PlaybackCourseTwoAdapter adapter=new PlaybackCourseTwoAdapter(citemsBeans,context);
        myItemViewHolder.coursesView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        myItemViewHolder.coursesView.setAdapter(adapter);
        adapter.setListener(new PlaybackCourseTwoAdapter.CourseItemClickListener() {
            @Override
            public void onItemClick(PlaybackCourseBean.DataBean.CitemsBean item, int id) {
                // id is the course_id looked up by the inner adapter; position is the outer
                // subject row.
                listener.onCourseSelected(item,id,position,dataBean.getSubject_id(),dataBean.getSubject_name());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playback_course_layout,parent,false);
        return new PlaybackCourseViewHolder(view);
    }
    public void setOnItemClickListener(PlaybackCourseItemClickListener listener) {
    }

    /**
     * Holds the subject title view and the nested course list from item_playback_course_layout.
     */
    final class PlaybackCourseViewHolder extends RecyclerView.ViewHolder{
        private TextView subjectText;
        private RecyclerView coursesView;
        public PlaybackCourseViewHolder(@NonNull View itemView) {
            super(itemView);
            subjectText=itemView.findViewById(R.id.subjectNameText);
            coursesView=itemView.findViewById(R.id.coursesView);
        }
    }
}
