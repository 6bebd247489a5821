/*
 * Lists audition courses, one course_audition_item row per entry, showing the name, an optional
 * teacher label, a cover image and a divider between rows. Each bind attaches a click handler to
 * the row's action view that passes the bound entry and its position to the AuditionClickListener
 * stored by setListener. getItemCount reads items directly, so the list must be non-null before
 * binding.
 */
package com.teltemex.zhixin.adapter.course.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader2;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.course.IndexAuditionListBean;

import java.util.List;

public class CourseIndexAuditionAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<IndexAuditionListBean.DataBean> items;
    //声明接口变量
    public AuditionClickListener listener;

    public CourseIndexAuditionAdapter(List<IndexAuditionListBean.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * 设置加入点击事件的方法.
     *
     * @param listener 实现接口的对象.
     */
    public CourseIndexAuditionAdapter setListener(AuditionClickListener listener) {
        this.listener = listener;
        // Returning the adapter lets this setter be chained after construction.
        return this;
    }
    public interface AuditionClickListener{
        /**
         * Receives the data object and the adapter position captured when the row was bound.
         */
        void onItemClick(IndexAuditionListBean.DataBean dataBean, int position);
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates AuditionViewHolder.
        final AuditionViewHolder auditionViewHolder = (AuditionViewHolder) holder;
        final IndexAuditionListBean.DataBean dataBean = items.get(position);
        auditionViewHolder.nameView.setText(dataBean.getName());
        // A null or whitespace-only teacher hides the label. For example, "  " trims to length 0
        // and is hidden, while "Li" is shown as 讲师:Li.
        if(dataBean.getTeacher()==null||dataBean.getTeacher().trim().length()==0){
            auditionViewHolder.teacherView.setVisibility(View.GONE);
        }else {
            // Visibility is set back explicitly because the holder may come from a row where the
            // label was hidden.
            auditionViewHolder.teacherView.setVisibility(View.VISIBLE);
            auditionViewHolder.teacherView.setText("讲师:"+dataBean.getTeacher());
        }
        // The cover URL is loaded into the image view through the project's ImageLoader2.
        ImageLoader2.load(context,dataBean.getImg_url(),auditionViewHolder.coverView);
        // Only the last row hides its divider. With 3 items, position 2 hides it and positions 0
        // and 1 show it, and because the view is reused the visible state is always set in both
        // branches.
        if(position==items.size()-1){
            auditionViewHolder.divider.setVisibility(View.GONE);
        }else {
            auditionViewHolder.divider.setVisibility(View.VISIBLE);
        }
        // A new handler is attached on each bind, capturing this row's dataBean and position. The
        // listener field is read only when the tap happens, so setListener must have been called
        // before the user taps.
        auditionViewHolder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(dataBean,position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_audition_item, parent, false);
        return new AuditionViewHolder(view);
    }

    // ViewHolder 避免重复查找视图id（findViewById）
    public final class AuditionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView,teacherView,actionView;
        public ImageView coverView;
        public View divider;
        public AuditionViewHolder(View view) {
            super(view);

            // 查找视图id
            nameView = view.findViewById(R.id.course_audition_item_name);
            teacherView = view.findViewById(R.id.course_audition_item_teacher);
            coverView = view.findViewById(R.id.course_audition_item_cover);
            actionView = view.findViewById(R.id.course_audition_item_audition_action);
            divider = view.findViewById(R.id.course_audition_item_divider);

        }
    }
}
