/*
 * Lists collected courses grouped under parent beans, with one footer row at the end showing the
 * end-of-list text. Each group row shows the group name and hosts a nested vertical list, driven
 * by a CollectCourseTwoAdapter over that group's class list. A tap on a nested class goes through
 * the child adapter's listener to this adapter's listener, which adds the parent row position.
 * setChildListener must be called before any nested row is tapped, because the forwarding code
 * calls listener directly with no null check.
 */
package com.teltemex.zhixin.adapter.course.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.R;
import com.teltemex.zhixin.bean.my.CollProBean;

import java.util.List;

public class CollectCourseAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<CollProBean.DataBean> dataList;


    public CollectCourseAdapter(List<CollProBean.DataBean> dataList, Context context){
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // One extra slot is reserved for the footer: with 3 groups the count is 4, and position 3
        // is the footer.
        return this.dataList.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // Only the last position gets type 1, which onCreateViewHolder turns into a footer. For
        // example, position 3 + 1 == 4 with 3 groups, and every other position keeps the default
        // type 0.
        if (position + 1 == getItemCount()) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Footer holders fail this check, so they are never bound and never read from dataList.
        if(holder instanceof ChildListViewHolder){
            ChildListViewHolder childListViewHolder = (ChildListViewHolder) holder;
            final CollProBean.DataBean bean = dataList.get(position);

            childListViewHolder.titleView.setText(bean.getName());

            final List<CollProBean.DataBean.CollClassListBean> list = dataList.get(position).getColl_class_list();

            // A new child adapter and layout manager are made on every bind, so a recycled row
            // always shows the class list of the group it is now bound to.
            final CollectCourseTwoAdapter collectCourseTwoAdapter = new CollectCourseTwoAdapter(list,context);
            childListViewHolder.childRecycler.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
            childListViewHolder.childRecycler.setAdapter(collectCourseTwoAdapter);

            collectCourseTwoAdapter.setListener(new CollectCourseTwoAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(CollProBean.DataBean.CollClassListBean bean, int classId, String className) {
                    // The position comes from the bind, so it matches this group's index only
                    // until the list changes without a rebind.
                    listener.onChildClick(bean,classId,className,position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // The footer is inflated without a parent, so the layout_ attributes on the XML root
            // are not applied to it.
            View view = View.inflate(context, R.layout.item_footerview, null);
            return new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_collect_course_child, parent, false);
            return new CollectCourseAdapter.ChildListViewHolder(view);
        }
    }

    /**
     * Hides the progress bar and loading text and shows only the fixed end-of-list text, so the
     * footer never shows a loading state.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public TextView tvLoading;

        public TextView tvFooter;

        public RelativeLayout contentLayout;


        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress_bar);
            tvLoading = itemView.findViewById(R.id.tv_loading);
            tvFooter = itemView.findViewById(R.id.tv_footer);
            progressBar.setVisibility(View.GONE);
            tvLoading.setVisibility(View.GONE);
            contentLayout = itemView.findViewById(R.id.rl_all);
            tvFooter.setVisibility(View.VISIBLE);
            tvFooter.setText("没有更多了～");
        }
    }


    /**
     * Returns the adapter so that setup calls can be chained.
     */
    public CollectCourseAdapter setChildListener(OnChildClickListener listener) {
        this.listener = listener;
        return this;
    }

    public static OnChildClickListener getListener(CollectCourseAdapter adapter) {
        return adapter.listener;
    }

    public OnChildClickListener listener;

    public interface OnChildClickListener{

        void onChildClick(CollProBean.DataBean.CollClassListBean bean,int classId,  String className,int position);
    }



    /**
     * Non-static inner holder that keeps the group title view and the nested list view for reuse
     * across binds.
     */
    public final class ChildListViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public RecyclerView childRecycler;


        public ChildListViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.title_view);
            this.childRecycler = itemView.findViewById(R.id.recycler_child);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener){

    }

    public interface OnItemClickListener{

    }

}
