/*
 * RecyclerView adapter over a list of strings. Each row is inflated from the platform
 * simple_list_item_1 layout and its TextView is found by the text1 id. The list is kept by
 * reference, so changes to it show only after the owner calls a notify method. Taps go to the
 * listener from setOnItemClickListener; with none set, taps do nothing.
 */
package com.teltemex.zhixin.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Plain text rows for a drop-down list; a tap reports the row's position.
 */
public class PopCompanyDropAdapter extends RecyclerView.Adapter<PopCompanyDropAdapter.TextHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final Activity activity;
    public final List<String> items;
    public OnItemClickListener listener;

    public PopCompanyDropAdapter(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The activity's inflater with attachToRoot false lets parent supply the layout params
        // while RecyclerView adds the row itself.
        return new TextHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final TextHolder holder, int position) {
        holder.textView.setText(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind, so it stays right
                // after rows move. It can be NO_POSITION (-1) during a layout change.
                if (listener != null) listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class TextHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public TextHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(android.R.id.text1);
        }
    }
}
