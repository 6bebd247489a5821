/*
 * Shows learning-track records grouped by date, reusing the course_histroy_item layout. Each row
 * holds a date label and a nested RecyclerView driven by a CourseTrackTwoAdapter over that group's
 * records. The group's time string is split on 年. When the year part matches the current year
 * according to DateUtil.isSameYear, only the part after 年 is shown; otherwise the full string is
 * shown. The list is replaced through setItems, which rebinds all rows, and getItems returns the
 * same list object.
 */
package com.teltemex.zhixin.adapter.course.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtil;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.course.CourseTrackBean;
import com.teltemex.zhixin.bean.topic.TackBean;

import java.util.List;

public class CourseTrackAdapter extends RecyclerView.Adapter {

    public List<TackBean> items;
    public Context context;
    /**
     * Holds the year check for whichever row was bound most recently; it is overwritten on every
     * bind.
     */
    public boolean sameYear;

    public CourseTrackAdapter(List<TackBean> items, Context context) {
        this.items = items;
        this.context = context;
    }
    public List<TackBean> getItems(){
        return items;
    }
    /**
     * Swaps the list and calls notifyDataSetChanged, so all rows are rebound.
     */
    public void setItems(List<TackBean> items){
        this.items = items;
        notifyDataSetChanged();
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
        if (holder instanceof TrackViewHolder) {
            final TrackViewHolder trackViewHolder = (TrackViewHolder) holder;
            TackBean bean = items.get(position);
            String time = bean.getTime();
            // The time string must contain 年 with a numeric year before it. A value shaped like
            // YYYY年MM月DD日 splits into "YYYY" and "MM月DD日".
            String[] split = time.split("年");
            // Integer.valueOf throws NumberFormatException if the text before 年 is not a plain
            // integer.
            sameYear = DateUtil.isSameYear(Integer.valueOf(split[0]));
            String s = split[1];
            // In the current year a single leading 0 is dropped, so 0M月DD日 shows as M月DD日. Only
            // the first character is removed.
            if(sameYear){
                //xx年，同一年调整为：月 日
                if(s.startsWith("0")){
                    //0打头，去掉开头的0
                    String monthDay = s.substring(1);
                    trackViewHolder.dateView.setText(monthDay);
                }else {
                    trackViewHolder.dateView.setText(s);
                }


            }else {
                //不同年份，直接显示完整时间
                trackViewHolder.dateView.setText(time);
            }

            List<CourseTrackBean.DataBean.ListBean> listBeans = bean.getListBeans();
            // A new inner adapter and layout manager are created on each bind, so a reused row
            // always shows the current group's records.
            CourseTrackTwoAdapter twoAdapter = new CourseTrackTwoAdapter(listBeans,context);
            trackViewHolder.listView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
            trackViewHolder.listView.setAdapter(twoAdapter);
            twoAdapter.setListener(new CourseTrackTwoAdapter.ActionListener() {

            });


        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_histroy_item, parent, false);
        return new TrackViewHolder(view);
    }


    // ViewHolder 避免重复查找视图id（findViewById）
    public final class TrackViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public RecyclerView listView;

        public TrackViewHolder(View view) {
            super(view);

            // 查找视图id
            dateView = view.findViewById(R.id.course_collection_item_id);
            listView = view.findViewById(R.id.course_collection_item_recycler_id);

        }
    }
}
