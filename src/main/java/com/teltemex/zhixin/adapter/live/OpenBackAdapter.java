/*
 * Shows a list of date groups: each row splits the group's time string into weekday and date and
 * nests a vertical RecyclerView that lists that group's items through OpenBackTwoAdapter. The
 * outer adapter only lays out groups, and the inner adapter gets the group's list, the activity
 * and the outer position.
 */
package com.teltemex.zhixin.adapter.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.bean.live.LiveOpenBean;
import com.teltemex.zhixin.bean.live.LiveOpenListSortBean;

import java.util.List;

public class OpenBackAdapter extends RecyclerView.Adapter {
    /**
     * Backing list of date groups; getItemCount needs it non-null.
     */
    public List<LiveOpenListSortBean> data;
    public Activity activity;

    public OpenBackAdapter(List<LiveOpenListSortBean> data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }

    /**
     * Replaces the list reference and rebinds every row, with no item-level change notification.
     */
    public void setData(List<LiveOpenListSortBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates OpenBackViewHolder.
        OpenBackViewHolder viewHolder = (OpenBackViewHolder) holder;
        String time = data.get(position).getTime();
        List<LiveOpenBean.ListBean> list = data.get(position).getList();
        try {
            // Index 0 is shown as the weekday and index 1 as the date. Any exception, including a
            // too-short array, clears both texts.
            String[] parts = DateUtil.splitChineseDate(time);
            viewHolder.dateText.setText(parts[1]);
            viewHolder.weekText.setText(parts[0]);
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.dateText.setText("");
            viewHolder.weekText.setText("");
        }

        // A null inner list removes the previous inner adapter of a recycled row.
        if (list!=null) {
            // A fresh inner adapter and layout manager are built on every bind, so each recycled
            // row shows only its current group's list.
            OpenBackTwoAdapter openBackTwoAdapter = new OpenBackTwoAdapter(list, activity,position);
            viewHolder.innerList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            viewHolder.innerList.setAdapter(openBackTwoAdapter);

            openBackTwoAdapter.setListener(new OpenBackTwoAdapter.OpenBackListener() {});
        } else {
            viewHolder.innerList.setAdapter(null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_openback, parent, false);
        return new OpenBackViewHolder(view);
    }


    public final class OpenBackViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText, weekText;
        public RecyclerView innerList;

        public OpenBackViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.date_text);
            weekText = itemView.findViewById(R.id.week_text);
            innerList = itemView.findViewById(R.id.inner_list);
        }
    }

    public void setOnItemClickListener(OpenBackItemClickListener listener) {
    }

    public interface OpenBackItemClickListener {
    }
}
