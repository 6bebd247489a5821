/*
 * Shows a row of string labels, colouring the one at selectedIndex as chosen and the rest as
 * plain. There is no constructor, so context and options have to be assigned through the public
 * fields before the list is attached. The chosen background comes from the com.bokecc.vod
 * resources, and every other resource comes from the app's own R.
 */
package com.teltemex.zhixin.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.R;

import java.util.List;

public class EvaluateTypeAdapter extends RecyclerView.Adapter<EvaluateTypeAdapter.TypeViewHolder> {

    public Context context;
    public List<String> options;
    /**
     * Defaults to 0, so the first label starts highlighted; -1 turns off all colouring.
     */
    public int selectedIndex;

    // no listener is ever stored, so this always yields null
    public static TypeSelectListener getOnItemListener(EvaluateTypeAdapter adapter) {
        return null;
    }

    @Override
    public EvaluateTypeAdapter.TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(com.teltemex.zhixin.R.layout.layout_common_label,
                parent, false);
        return new EvaluateTypeAdapter.TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EvaluateTypeAdapter.TypeViewHolder viewHolder, final int position) {
        viewHolder.labelText.setText(options.get(position));
        // With -1, no colour or background is set at all, so a recycled label keeps the look it
        // had in its earlier row.
        if (selectedIndex != -1) {
            if (selectedIndex == position) {//当前选中的
                viewHolder.labelText.setTextColor(Color.parseColor("#FF8440"));
                viewHolder.labelText.setBackgroundResource(R.drawable.datapopfour);
            } else {
                viewHolder.labelText.setTextColor(Color.parseColor("#303039"));
                viewHolder.labelText.setBackgroundResource(com.teltemex.zhixin.R.drawable.bg_comment);
            }
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public class TypeViewHolder extends RecyclerView.ViewHolder {

        public TextView labelText;

        public TypeViewHolder(View itemView) {
            super(itemView);
            labelText  = itemView.findViewById(com.teltemex.zhixin.R.id.txt_label_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The returned value is discarded, so a tap changes neither selectedIndex nor
                    // any label.
                    getOnItemListener(EvaluateTypeAdapter.this);
                }
            });
        }

    }

    public void setOnItemListener(TypeSelectListener onItemListener) {
    }
    public interface TypeSelectListener {

    }

}
