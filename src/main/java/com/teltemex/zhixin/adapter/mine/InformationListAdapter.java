/*
 * Each row shows one message title. A tap passes the view and its position to the listener, if one
 * is set. Because the adapter and the caller index the same list, the caller can turn that
 * position into a message directly.
 */
package com.teltemex.zhixin.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.my.InformationListBean;

import java.util.List;

/**
 * Messages of one category by title. The list is the caller's, so pages it appends show after
 * notifyDataSetChanged.
 */
public class InformationListAdapter extends RecyclerView.Adapter<InformationListAdapter.MessageHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Must not be null: getItemCount and onBindViewHolder read it directly.
     */
    public final List<InformationListBean.DataBean> messages;
    public final Context context;
    public OnItemClickListener listener;

    public InformationListAdapter(List<InformationListBean.DataBean> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_information_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MessageHolder holder, int position) {
        // The click listener is set again on every bind because a recycled holder may have shown
        // another message before.
        holder.titleView.setText(messages.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it matches messages after pages are
                // appended; it is -1 if the holder has no position then.
                if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class MessageHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public MessageHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_information_title);
        }
    }
}
