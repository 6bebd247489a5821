/*
 * Shows one group's collected classes as a flat list with a single row type and no footer. Each
 * row shows the class name, with the year in front when it is non-zero. Tapping a row reports its
 * bean, id and name through OnChildClickListener. CollectCourseAdapter sets that listener to
 * forward the tap with the parent group's position.
 */
package com.teltemex.zhixin.adapter.course.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.R;
import com.teltemex.zhixin.bean.my.CollProBean;

import java.util.List;

public class CollectCourseTwoAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<CollProBean.DataBean.CollClassListBean> items;

    public CollectCourseTwoAdapter(List<CollProBean.DataBean.CollClassListBean> items, Context context){
        this.items = items;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // There is no footer slot, so the count equals the class list size.
        return this.items.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof YearViewHolder){
            YearViewHolder viewHolder = (YearViewHolder)holder;
            final CollProBean.DataBean.CollClassListBean bean = items.get(position);
            int year = items.get(position).getYear();
            // A year of 0 means no year is shown. Otherwise the number is joined to the name with
            // no space, so year 3 and name "Maths" give "3Maths".
            if(year == 0){
                viewHolder.nameView.setText(bean.getName());
            }else{
                viewHolder.nameView.setText(year + bean.getName());
            }



            // listener is called without a null check, so setListener must be called before any
            // row can be tapped.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The id and name are read from items when the tap happens, using the position
                    // from the bind.
                    int id = items.get(position).getId();
                    String name = items.get(position).getName();
                    listener.onChildClick(bean,id,name);
                }
            });


        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_collect_course_child_two, parent, false);
        return new CollectCourseTwoAdapter.YearViewHolder(view);
    }

    /**
     * Returns the adapter for chaining; CollectCourseAdapter calls it right after setting the
     * adapter on the nested list.
     */
    public CollectCourseTwoAdapter setListener(OnChildClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Returns the backing list itself as a raw List, so callers lose the element type.
     */
    public static List getItems(CollectCourseTwoAdapter adapter) {
        return adapter.items;
    }

    public static OnChildClickListener getListener(CollectCourseTwoAdapter adapter) {
        return adapter.listener;
    }

    public OnChildClickListener listener;

    public interface OnChildClickListener{

        void onChildClick(CollProBean.DataBean.CollClassListBean bean,int classId,  String className);
    }


    public void setOnItemClickListener(OnItemClickListener listener){

    }

    public interface OnItemClickListener{

    }

    public final class YearViewHolder extends RecyclerView.ViewHolder{

        public TextView nameView;
        public TextView extraView;

        public YearViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.name_view_1);
            this.extraView = itemView.findViewById(R.id.tv_extra);
        }
    }

}
