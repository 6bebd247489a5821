/*
 * Fills each wrong-question bank row with the entry name and its total inside fixed text, and
 * registers the arrow view for the adapter's child-click listener. The constructor passes layout
 * id 0 and no data list.
 */
package com.teltemex.zhixin.adapter.subject.wrong;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.topic.WrongBankBean;

public class WrongItemOldAdapter extends BaseQuickAdapter<WrongBankBean.DataBean.SqListBean, BaseViewHolder> {

    protected WrongItemOldAdapter() {
        super(0, null);
    }

    @Override
    public void convert(BaseViewHolder holder, WrongBankBean.DataBean.SqListBean item) {
        holder.setText(R.id.cell_title, item.getName());
        holder.setText(R.id.cell_subtitle, "共" + item.getTotal() + "道");
        holder.addOnClickListener(R.id.cell_arrows);
    }
}
