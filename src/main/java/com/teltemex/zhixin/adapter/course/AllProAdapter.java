/*
 * Lists project groups, each row showing the group name and a wrapping grid of its projects driven
 * by a new AllDetailAdapter. Every nested adapter gets the same dataList, confirm button and
 * activity, so the selection count, the three-item limit and the confirm action span all groups.
 */
package com.teltemex.zhixin.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.change.AuditionProjectActivity;
import com.teltemex.zhixin.bean.InterestBean;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class AllProAdapter extends RecyclerView.Adapter  {

    public Context context;
    public List<InterestBean.DataBean> dataList;
    public final TextView confirmButton;
    public final AuditionProjectActivity activity;
    public AllProAdapter(List<InterestBean.DataBean> dataList, Context context, int fromflag, TextView confirmButton,AuditionProjectActivity activity) {
        this.dataList=dataList;
        this.context=context;
        this.confirmButton=confirmButton;
        this.activity=activity;
        new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root the inflated row gets no layout params from the parent.
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ver,null);

        return new ProViewHolder(view);
    }
    public ProViewHolder currentHolder;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         // Holds only the most recently bound row.
         currentHolder=(ProViewHolder)holder;
         final int pid=dataList.get(position).getId();
        String name=dataList.get(position).getName();
        currentHolder.titleView.setText(name);
        List<InterestBean.DataBean.ProIdNewListBean> projects=dataList.get(position).getProject_list();
        // A fresh adapter on every bind clears this group's flags in its constructor, so rebinding
        // a row rebuilds its checked state from the saved like list.
        AllDetailAdapter adapter=new AllDetailAdapter(context,projects,dataList,confirmButton,activity);

        // Tags flow in rows and wrap; with vertical scrolling off, the nested grid takes its full
        // height and the outer list does the scrolling.
        FlexboxLayoutManager layoutManager=new FlexboxLayoutManager(context,FlexDirection.ROW,
                FlexWrap.WRAP){
                //禁止垂直滑动
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
        };



        currentHolder.listView.setLayoutManager(layoutManager);
        currentHolder.listView.setAdapter(adapter);

    }
public interface AllProItemClickListener{

}

public void setOnItemClickListener(AllProItemClickListener itemClickListener){

}
    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * 自定义ViewHolder类
     */
    public class ProViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final RecyclerView listView;
        public ProViewHolder(View view) {

            super(view);
            titleView= view.findViewById(R.id.name);
            TextView subtitleView=view.findViewById(R.id.subtitle);
            listView=view.findViewById(R.id.array_list);
        }
    }
}
