/*
 * Fills each row with the entry name and a total wrapped in fixed text, and registers the arrow
 * view so its taps reach the adapter's child-click listener. The constructor passes layout id 0
 * and no data list.
 */
package com.teltemex.zhixin.adapter.subject.coll;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.topic.CollBankBean;

public class DoCollOldItemAdapter extends BaseQuickAdapter<CollBankBean.DataBean.SqListBean, BaseViewHolder> {

    protected DoCollOldItemAdapter() {
        super(0, null);
    }

    @Override
    public void convert(BaseViewHolder holder, CollBankBean.DataBean.SqListBean item) {
        holder.setText(R.id.cell_title, item.getName());
        holder.setText(R.id.cell_subtitle, "共" + item.getTotal() + "题");
        holder.addOnClickListener(R.id.cell_arrows);
    }
}
