/*
 * Each row shows a category name. A tap hands the clicked view and the row's current position to
 * the listener from setOnItemClickListener; when none is set the tap does nothing. The caller maps
 * the position back to its own list.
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
import com.teltemex.zhixin.bean.my.InformationBean;

import java.util.List;

/**
 * Message categories, one row each; a tap reports the row.
 */
public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.InformationHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The caller's list is used as given, so after changing it the caller must notify this adapter
     * for the rows to update.
     */
    public final List<InformationBean.DataBean> categories;
    public final Context context;
    public OnItemClickListener listener;

    public InformationAdapter(List<InformationBean.DataBean> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public InformationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InformationHolder(LayoutInflater.from(context).inflate(R.layout.item_information, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final InformationHolder holder, int position) {
        holder.nameView.setText(categories.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped, not at bind time, so it stays right after rows
                // move; it is -1 if the holder has no position at that moment.
                if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class InformationHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public InformationHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_information_name);
        }
    }
}
