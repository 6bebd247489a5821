/*
 * Shows handout entries as single-line rows in a RecyclerView, each row displaying the entry's
 * name, and forwards row taps to an OnItemClickListener with the tapped view and the position
 * bound at that time. setItems swaps in a new list and rebinds every row. The click handler calls
 * the listener directly, so setOnItemClickListener has to be called before any row can be tapped.
 */
package com.teltemex.zhixin.adapter.course.course.jiangyi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.course.HandOutBean;

import java.util.List;

public class HandOutAdapter extends RecyclerView.Adapter {

    public List<HandOutBean.ListBean> items;
    public Context context;
    public OnItemClickListener   listener;
    public HandOutAdapter(List<HandOutBean.ListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Keeps the given list reference and calls notifyDataSetChanged, so every visible row is
     * rebound from the new list.
     */
    public void setItems(List<HandOutBean.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HandOutBean.ListBean item = items.get(position);

        HandOutViewHolder viewHolder = (HandOutViewHolder) holder;

        viewHolder.title.setText(item.getName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the XML layout params while
        // leaving attachment of the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jiangyi_handout, parent, false);
        return new HandOutViewHolder(view);
    }

    /**
     * 自定义Holder
     */
    public final class HandOutViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public HandOutViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.title);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    // 定义点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
