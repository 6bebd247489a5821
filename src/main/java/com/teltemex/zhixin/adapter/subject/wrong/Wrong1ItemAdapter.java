/*
 * Binds wrong-question menu entries into rows that show a name and a count. It registers two child
 * views, a practice cell and a clear cell, so their taps reach the adapter's child-click listener,
 * where the caller tells them apart by view id.
 */
package com.teltemex.zhixin.adapter.subject.wrong;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.topic.WrongMenuChildBean;

import java.util.List;

public class Wrong1ItemAdapter extends BaseQuickAdapter<WrongMenuChildBean.Data, BaseViewHolder> {

    public Wrong1ItemAdapter(int layoutResId, @Nullable List<WrongMenuChildBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, WrongMenuChildBean.Data item) {
        // The count gets the suffix 道题, e.g. 5 shows "5道题".
        holder.setText(R.id.tv_wrong_item_name, item.getName());
        holder.setText(R.id.tv_wrong_item_count, item.getCount() + "道题");
        holder.addOnClickListener(R.id.building1_cell_practice);
        holder.addOnClickListener(R.id.building1_cell_collect_clear);
    }
}
