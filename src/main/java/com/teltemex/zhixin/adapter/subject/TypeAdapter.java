/*
 * Shows chapter names as selectable chips and tracks their selection in a Boolean list kept
 * parallel to items. Index 0 acts as an all choice: selecting it clears every other flag, and
 * selecting any other entry clears index 0. When the last other entry is deselected index 0 is
 * turned back on, so at least one flag stays set. The flags start with only index 0 set and are
 * read back through getSelectedItems.
 */
package com.teltemex.zhixin.adapter.subject;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.R;
import com.teltemex.zhixin.bean.topic.ChapterBean;

import java.util.ArrayList;
import java.util.List;

public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.ChapterViewHolder> {

    public Context context;
    public List<ChapterBean.DataBean> items;
    /**
     * Kept parallel to items by index; it holds entries only for items that existed when the flags
     * were built.
     */
    public List<Boolean> selectedFlags = new ArrayList<>();

    public TypeAdapter(Context context, List<ChapterBean.DataBean> items) {
        this.context = context;
        this.items = items;
        initSelectedFlags();
    }

    /**
     * Appends one flag per item with only the first set to true, then redraws. It does not clear
     * the list, so callers clear selectedFlags first, as selectExclusive does.
     */
    public void resetSelection() {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if(i==0) {
                    selectedFlags.add(true);
                }else {
                    selectedFlags.add(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps items whose flag is true; for example flags [false, true, true] return items 1 and 2.
     */
    public List<ChapterBean.DataBean> getSelectedItems() {
        List<ChapterBean.DataBean> selectedItems = new ArrayList<>();

        // 遍历选中标记
        if (selectedFlags != null) {
            for (int i = 0; i < selectedFlags.size(); i++) {
                if (selectedFlags.get(i) && items != null) {
                    selectedItems.add(items.get(i));
                }
            }
        }
        return selectedItems;
    }

    /**
     * Builds the starting flags without redrawing; for example 3 items give [true, false, false],
     * and null items leave the list empty.
     */
    public void initSelectedFlags() {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if(i==0) {
                    selectedFlags.add(true);
                }else {
                    selectedFlags.add(false);
                }
            }
        }
    }

    public class ChapterViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout containerLayout;
        public TextView nameView;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            containerLayout = itemView.findViewById(R.id.type_container);
            nameView = itemView.findViewById(R.id.item_type_tv);
            // 绑定数据时会替换此点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    public interface OnItemListener {
    }

    // 取消第一个分类的选中状态
    public void deselectFirst() {
        // Needs at least one flag, because set(0) on an empty list throws
        // IndexOutOfBoundsException.
        selectedFlags.set(0, false);
        notifyItemChanged(0);
    }

    public void selectExclusive(int position) {
        if (position == 0) {
            // 选中第一个分类时，取消所有其他分类
            selectedFlags.clear();
            // Rebuilding from scratch leaves only index 0 set and redraws every row.
            resetSelection();
        } else {
            // 取消第一个分类
            deselectFirst();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击状态判断：如果已选中则取消
                if (selectedFlags.get(position)) {
                    // 如果是第一个分类且已经选中，则不允许取消
                    if (position == 0) {
                        return;
                    }
                    selectedFlags.set(position, false);
                    notifyItemChanged(position);
                    // Keeps at least one chip selected; for example flags [false, true, false]
                    // with a tap on 1 become [false, false, false], and then index 0 is set,
                    // giving [true, false, false].
                    if (getSelectedItems().size() == 0) {
                        selectedFlags.set(0, true);
                        notifyItemChanged(0);
                    }
                } else {
                    // 选择新项时，自动取消其他不相关项
                    selectExclusive(position);

                    // 最后选中当前项
                    selectedFlags.set(position, true);
                    // For example flags [true, false, false] with a tap on 2 become [false, false,
                    // false] after deselectFirst and then [false, false, true].
                    notifyItemChanged(position);
                }
            }
        });

        // 更新UI状态
        if (selectedFlags.get(position)) {
            // Both branches set text color and background, so a recycled holder does not keep the
            // look of the other state.
            holder.nameView.setTextColor(Color.parseColor("#ffffff"));
            holder.containerLayout.setBackground(context.getResources().getDrawable(R.drawable.datapopfour));
        } else {
            holder.nameView.setTextColor(Color.parseColor("#303039"));
            holder.containerLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_type_normal));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ChapterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ChapterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_type, viewGroup, false));
    }

    public void setOnItemListener(OnItemListener itemListener) {
    }
}
