/*
 * Shows a list of order entries as numbered agreement titles in a RecyclerView that has one view
 * type. The caller fills the public context and orderList fields before the list is laid out,
 * because item creation inflates through context and the count reads orderList. Binding picks one
 * of two titles from each entry's type. Taps on the whole row and on its action view go to a
 * single listener set through setOnItemClickListener.
 */
package com.teltemex.zhixin.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.live.LookOrderBean;

import java.util.List;

public class LookOrderListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<LookOrderBean.DataBean> orderList;

    public OnItemClickListener onItemClickListener;

    @Override
    public int getItemCount() {
        // orderList must be non-null by the first layout pass; an empty list shows no rows.
        return orderList.size();
    }

    public class LookOrderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView actionView;

        public LookOrderViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text);
            actionView = itemView.findViewById(R.id.tv_selectescg);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        if (viewHolder instanceof LookOrderViewHolder) {
            LookOrderViewHolder holder = (LookOrderViewHolder) viewHolder;
            // Type 1 gets the first title and every other type gets the second. The number is the
            // 1-based position, so position 0 reads "1. ".
            if (orderList.get(i).getType() == 1) {
                holder.titleView.setText((i + 1) + ". 【蓝帆学院班型协议】");
            } else {
                holder.titleView.setText((i + 1) + ". 【蓝帆学院高阶班型协议】");
            }
            // Both handlers call onItemClickListener with no null check, so it must be set before
            // the user can tap a row. Each handler passes the position it had when the row was
            // bound.
            holder.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onActionClick(v, i);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, i);
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.item_order_salolg, viewGroup, false);
        return new LookOrderViewHolder(view, i);
    }

    public interface OnItemClickListener {

        void onItemClick(View v, int i);

        void onActionClick(View v, int i);

    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }

}
