/*
 * Shows live sessions grouped by day, one row per group, each row with a date header and a nested
 * vertical list of that group's sessions. onCreateViewHolder inflates item_live_list and
 * SortViewHolder caches its three views. onBindViewHolder then fills the header from the group's
 * time string through DateUtil and hands the group's items to a new LiveTwoAdapter. The adapter
 * keeps the caller's list and reads it on every call.
 */
package com.teltemex.zhixin.adapter.live;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.teltemex.zhixin.bean.live.LiveItemBean;
import com.teltemex.zhixin.bean.live.LiveListSortBean;

import java.util.List;

public class LiveAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so it must be
     * non-null, and the caller must notify the adapter after changing it.
     */
    public List<LiveListSortBean> sortList;
    public Context context;
    /**
     * Only passed on to each nested LiveTwoAdapter.
     */
    public final Activity activity;

    public LiveAdapter(List<LiveListSortBean> sortList, Context context, Activity activity) {
        this.sortList = sortList;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return sortList.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns SortViewHolder.
        SortViewHolder myHolder = (SortViewHolder) holder;
        //日期
        String time = sortList.get(position).getTime();
        // The today check runs before any splitting; when it is true, splitChineseDate is never
        // called and the time line is blanked.
        boolean istoday = DateUtil.isTodayChinese(time);
        List<LiveItemBean> list = sortList.get(position).getList();
        // If parsing the date string throws, the error is only printed. Both text views are then
        // cleared.
        try {

            if (istoday) {
                myHolder.dateText.setText("今日直播");
                myHolder.timeText.setText("");

            } else {

                // Part 0 of the split goes to the date line and part 1 to the time line, so the
                // result must have at least two elements.
                String[] date = DateUtil.splitChineseDate(time);
                myHolder.timeText.setText(date[1]);
                myHolder.dateText.setText(date[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            myHolder.dateText.setText("");
            myHolder.timeText.setText("");
        }

        //第二层数据--课程列表
        if (list != null) {
            // A new inner adapter and layout manager are built on every bind, so a recycled row
            // shows only the current group's sessions.
            final LiveTwoAdapter adapter = new LiveTwoAdapter(list, context, activity);
            myHolder.listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            myHolder.listView.setAdapter(adapter);
            adapter.setCallback(new LiveTwoAdapter.LiveTwoAdapterCallback() {

            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list, parent, false);
        return new SortViewHolder(itemView);
    }

    public final class SortViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText;
        public TextView dateText;
        public RecyclerView listView;

        public SortViewHolder(View view) {

            super(view);
            timeText = view.findViewById(R.id.live_time);
            dateText = view.findViewById(R.id.live_date);
            listView = view.findViewById(R.id.docker_list);


        }
    }
    //自定义接口
    public void setOnItemClickListener(SortItemClickListener listener) {

    }

    public interface SortItemClickListener {

    }
}
