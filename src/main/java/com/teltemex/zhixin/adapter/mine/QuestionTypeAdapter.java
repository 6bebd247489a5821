/*
 * Shows a list of question-type labels in a RecyclerView, reports which row was tapped, and can
 * highlight one chosen row. A tap runs through the row's click listener to the registered
 * OnItemListener with the row position and its label text. Calling setSelectedPosition stores the
 * choice and rebinds every row, so each row is painted either as selected or as unselected.
 */
package com.teltemex.zhixin.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.R;

import java.util.List;

public class QuestionTypeAdapter extends RecyclerView.Adapter<QuestionTypeAdapter.QuestionTypeViewHolder> {
    private Context context;
    private List<String> items;
    /**
     * A value of -1 means no row is selected. In that state onBindViewHolder sets only the text
     * and leaves the colours and background as they already are.
     */
    private int selectedPosition = -1;

    public QuestionTypeAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public class QuestionTypeViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public QuestionTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.textview);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListener != null) {
                        // The position is read at click time, not captured at bind time, so it
                        // matches the current layout. The label itself is passed as typeId:
                        // tapping row 2 of ["A","B","C"] sends (v, 2, "C").
                        onItemListener.onItemClick(v, getLayoutPosition(), items.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public QuestionTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_question_type, parent, false);
        return new QuestionTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionTypeViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
        if (selectedPosition != -1){
            // For example, with selectedPosition 1, row 1 gets white text on datapopfour, and rows
            // 0 and 2 get dark text on datapopthree.
            if (selectedPosition==position){
                holder.textView.setTextColor(Color.parseColor("#ffffff"));
                holder.textView.setBackgroundResource(R.drawable.datapopfour);
            }else {
                holder.textView.setTextColor(Color.parseColor("#303039"));
                holder.textView.setBackgroundResource(R.drawable.datapopthree);
            }
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh is needed because both the previously selected row and the newly selected
        // row must be repainted.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemListener {
        void onItemClick(View view, int position,String typeId);
    }

    /**
     * Optional: when it is null, the click handler does nothing.
     */
    private OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }
}
