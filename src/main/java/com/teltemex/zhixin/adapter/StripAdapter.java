/*
 * Drives a bar chart in a RecyclerView: each ChartBean.DataBean in the static data list becomes
 * one item_strip row whose StripView bar is filled in proportion to the item's num, with a date
 * label chosen by the static mode. The state lives in static fields that every instance and the
 * view holders share through static getters, so data, mode and maxNum have to be set before the
 * list binds. Every view type inflates the same StripViewHolder.
 */
package com.teltemex.zhixin.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.zhixin.R;

import com.teltemex.zhixin.bean.topic.ChartBean;
import com.teltemex.zhixin.view.StripView;

import app.util.DateUtil;

import java.util.List;

public class StripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 1: daily, 2: weekly, 3: monthly
    public static int mode;
    /**
     * The scale for every bar; see the division in bind.
     */
    public static int maxNum;
    /**
     * Shared by all adapters and holders; it must be non-null before getItemCount is asked, or
     * size() throws.
     */
    public static List<ChartBean.DataBean> data;

    public static List getData() {
        return data;
    }

    public static int getMode() {
        return mode;
    }

    public static int getMaxNum() {
        return maxNum;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets type 1 and the rest type 2, but both types create the same holder.
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StripViewHolder) {
            StripViewHolder viewHolder = (StripViewHolder) holder;
            viewHolder.bind(position);
        } else if (holder instanceof DateViewHolder) {
            DateViewHolder viewHolder = (DateViewHolder) holder;
            viewHolder.bindDates(6, data);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
            case 2:
            default:
                // Every view type falls through to here, so all rows use item_strip and
                // StripViewHolder.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_strip, parent, false);
                return new StripViewHolder(view);
        }
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {
        public void bindDates(int i, List<ChartBean.DataBean> data) {
        }

        protected DateViewHolder() {
            super(null);
        }
    }

    public static class StripViewHolder extends RecyclerView.ViewHolder {
        public final StripView stripView;
        public final TextView textView;

        public StripViewHolder(@NonNull View view) {
            super(view);
            stripView = view.findViewById(R.id.strip_view);
            textView = view.findViewById(R.id.text);
        }

        @SuppressLint("SetTextI18n")
        public void bind(int i) {
            if (getData() != null) {
                if (((ChartBean.DataBean) getData().get(i)).equals("0")) {
                    textView.setText("  0  ");
                } else {
                    // Weekly labels join this item's update_at and the next item's update_at moved
                    // back by one through DateUtil.offsetDate; the last item has no next one and
                    // gets a fixed label instead.
                    if (getMode() == 2) {
                        if (i < getData().size() - 1) {
                            String s = DateUtil.offsetDate(((ChartBean.DataBean) getData().get(i+1)).getUpdate_at(), -1);
                            textView.setText(((ChartBean.DataBean) getData().get(i)).getUpdate_at() + "/" + s);
                        } else if (i == getData().size() - 1)
                            textView.setText("本周");
                    } else if (getMode() == 3) {
                        // Monthly labels pad update_at with spaces, and the last item gets a fixed
                        // label.
                        if (i == getData().size() - 1) {
                            textView.setText(" 本月 ");
                        } else {
                            textView.setText("    " + ((ChartBean.DataBean) getData().get(i)).getUpdate_at() + "   ");
                        }
                    } else if (getMode() == 1) {
                        // Daily labels show update_at as is, and the last item gets a fixed label;
                        // a mode other than 1, 2 or 3 leaves the recycled view's old text.
                        if (i == getData().size() - 1) {
                            textView.setText("今日");
                        } else {
                            textView.setText(((ChartBean.DataBean) getData().get(i)).getUpdate_at());
                        }
                    }
                }
                // Scale against the maximum plus a quarter, leaving headroom above the tallest bar
                stripView.setContentPercent((float) ((ChartBean.DataBean) getData().get(i)).getNum() / (getMaxNum()+getMaxNum()/4));
                String log = "bindData: " + ((ChartBean.DataBean) getData().get(i)).getNum();
            }

        }
    }
}
