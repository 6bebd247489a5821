/*
 * Lists course groups, each row showing the group name and its subjects' names in a
 * MultiLineChooseLayout. updateData swaps the list and selection mode and redraws every row. In
 * mode 1 each row selects its first subject; otherwise the subject whose id matches the saved
 * Constants.course_home_select_sid is selected. Subject choices and subtitle clicks are passed to
 * the StuProListener given to setOnItemClickListener, which has to be set before the user taps.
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
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.course.CourseProlistBean;
import com.teltemex.zhixin.view.MultiLineChooseLayout;

import app.util.SpHelper;

import java.util.ArrayList;
import java.util.List;

public class StuAllProAdapter extends RecyclerView.Adapter  {

    public Context context;
    public List<CourseProlistBean.DataBean> dataList;
    /**
     * Taken from fromflag; the subtitle on the first row shows only when this is above 1.
     */
    public int visibleCount;
    /**
     * 1 selects the first subject in every row; any other value selects from the saved subject id.
     */
    public  int selectMode;
    public void  updateData(List<CourseProlistBean.DataBean> list,int mode){
        this.dataList=list;
        this.selectMode=mode;
        // Redraws all rows so each is bound again with the new mode.
        this.notifyDataSetChanged();
    }
    public StuAllProAdapter(List<CourseProlistBean.DataBean> dataList, Context context, int fromflag) {
        this.dataList=dataList;
        this.context=context;
        this.visibleCount=fromflag;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pro_list,null);

        return new StuProViewHolder(view);
    }
    public StuProViewHolder currentHolder;
    public StuProListener listener;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         currentHolder=(StuProViewHolder)holder;


        String name=dataList.get(position).getName();
        currentHolder.titleView.setText(name);
        // Subject names are copied in order, so a position chosen in the layout indexes the same
        // subject in this list.
        List<CourseProlistBean.DataBean.SubjectListBean> projects=dataList.get(position).getSubject_list();
        List<String> names=new ArrayList<>();

        for (int i=0;i<projects.size();i++){
            names.add(projects.get(i).getS_name());
        }
        // For example visibleCount 2 shows the subtitle on row 0 only; every other row hides it.
        if (position==0&&visibleCount>1) {
            currentHolder.subtitleView.setVisibility(View.VISIBLE);
        } else {
            currentHolder.subtitleView.setVisibility(View.GONE);
        }
        currentHolder.chooseLayout.setList(names);
        if (selectMode==1){
            currentHolder.chooseLayout.selectItem(0);
        }else{
            // The saved id is compared as a string with each s_id; if several subjects match,
            // selectItem is called for each in turn.
            String select_sid=SpHelper.getInstance(context).getString(Constants.course_home_select_sid);
            for (int i=0;i<projects.size();i++){
                if (select_sid.equals(String.valueOf(projects.get(i).getS_id()))){
                    currentHolder.chooseLayout.selectItem(i);
                }
            }
        }
        currentHolder.chooseLayout.setOnItemClickListener(new MultiLineChooseLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, String name) {
                // Keeps the last chosen position from any row, not one per row.
                selectedIndex=pos;
                listener.onChoose(pos,name);
            }
        });

       currentHolder.subtitleView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
             // position is the one captured at bind time.
             listener.onViewClick(position,v);
           }
       });
    }
    /**
     * Position most recently chosen in any row's layout, written by the choose listener.
     */
    public int selectedIndex;
    public interface StuProListener{

        void onChoose(int pos,String name);
        void onViewClick(int pos,View v);
}

public void setOnItemClickListener(StuProListener listener){
    this.listener=listener;

}
    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * 自定义ViewHolder类
     */
    public class StuProViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView subtitleView;
        public final MultiLineChooseLayout chooseLayout;
        public StuProViewHolder(View view) {

            super(view);
            titleView= view.findViewById(R.id.name);
            subtitleView=view.findViewById(R.id.subtitle);
            chooseLayout=view.findViewById(R.id.list_container);
        }
    }
}
