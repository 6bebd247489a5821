/*
 * Shows a vertical list of history groups, one course_histroy_item row per group, with the group
 * title in a text view and the group's entries in a nested RecyclerView driven by a
 * CourseHistoryTwoAdapter. The outer list is held by reference in items and can be replaced
 * through setItems, which rebinds every row. getItemCount reads items.size() directly, so items
 * must be non-null before the adapter is attached.
 */
package com.teltemex.zhixin.adapter.course.course;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.course.CourseHistoryBean;
import com.teltemex.zhixin.bean.topic.RecodeHistory;

import java.util.List;

public class CourseHistroyAdapter extends RecyclerView.Adapter {

    public List<RecodeHistory> items;
    public Activity activity;
    //声明接口变量
    public ActionListener listener;

    public CourseHistroyAdapter(List<RecodeHistory> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }
    /**
     * Replaces the list and calls notifyDataSetChanged, so every visible row is rebound from the
     * new data without per-item change animations.
     */
    public void setItems(List<RecodeHistory> items){
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 设置加入点击事件的方法.
     *
     * @param listener 实现接口的对象.
     */
    public CourseHistroyAdapter setListener(ActionListener listener) {
        this.listener = listener;
        // Returning the adapter lets this setter be chained right after the constructor.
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
        // Rows here only come from onCreateViewHolder, which always builds a HistoryViewHolder, so
        // this check passes for every row.
        if(holder instanceof HistoryViewHolder) {


            final HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
            String title = items.get(position).getTitle();
            List<CourseHistoryBean.DataBean.ListBean> listBeans = items.get(position).getNewCourseHistoryBeans();
            historyViewHolder.titleView.setText(title);
            // A group with a null entry list clears the inner adapter, so a recycled row does not
            // keep showing the entries of the group it showed before.
            if(listBeans!=null){
                // A fresh inner adapter and layout manager are built on every bind, so the nested
                // list always matches the current group even when the row view is reused.
                CourseHistoryTwoAdapter twoAdapter = new CourseHistoryTwoAdapter(listBeans,activity);
                historyViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
                historyViewHolder.recyclerView.setAdapter(twoAdapter);
                twoAdapter.setOnActionListener(new CourseHistoryTwoAdapter.ItemActionListener() {
                });

            }else{
                historyViewHolder.recyclerView.setAdapter(null);
            }


        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_histroy_item, parent, false);
        return new HistoryViewHolder(view);
    }

    // ViewHolder 避免重复查找视图id（findViewById）
    public final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView recyclerView;
        public HistoryViewHolder(View view) {
            super(view);

            // 查找视图id
            titleView = view.findViewById(R.id.course_collection_item_id);
            recyclerView = view.findViewById(R.id.course_collection_item_recycler_id);

        }
    }
}
