/*
 * Shows reply entries of type LinkInfoBean.CommentBean.SonBean as rows of time, text and user
 * name, and forwards a row tap to a registered CommentItemClickListener together with the row's
 * position. The constructor does not set the public items field, so the adapter reports zero rows
 * until a caller assigns a list.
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
import com.teltemex.zhixin.bean.LinkInfoBean;

import java.util.List;

public class CommentItemsAdpater extends RecyclerView.Adapter<CommentItemsAdpater.CommentItemViewHolder> {

    public CommentItemsAdpater.CommentItemClickListener itemClickListener = null;
    public List<LinkInfoBean.CommentBean.SonBean> items;
    public Context context;

    public CommentItemsAdpater(Context context) {

        this.context = context;
    }

    /**
     * Static accessor that returns whatever listener is currently registered, which is null until
     * setOnItemClickListener is called.
     */
    public static CommentItemClickListener getItemClickListener(CommentItemsAdpater adpater) {
        return adpater.itemClickListener;
    }


    @NonNull
    @Override
    public CommentItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_comment_items, parent, false);
        return new CommentItemsAdpater.CommentItemViewHolder(v, viewType);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CommentItemsAdpater.CommentItemViewHolder holder, final int position) {
        // Each field is read through a fresh items.get(position); the comment time is shown
        // exactly as the string stored in the bean.
        holder.timeText.setText(items.get(position).getComment_time());
        holder.contentText.setText(items.get(position).getComment_text());
        holder.nameText.setText(items.get(position).getUser_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called directly, so setOnItemClickListener must run before any
                // row can be tapped; the position is the one captured when this row was bound.
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    public class CommentItemViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText, nameText, contentText;


        public CommentItemViewHolder(@NonNull View itemView, int viewType) {

            super(itemView);

            contentText = itemView.findViewById(R.id.content_text);
            nameText = itemView.findViewById(R.id.name_text);
            timeText = itemView.findViewById(R.id.time_text);

        }

    }

    public void setOnItemClickListener(CommentItemsAdpater.CommentItemClickListener listener) {

        itemClickListener = listener;

    }

    public interface CommentItemClickListener {

        void onItemClick(View view, int position);

    }


}
