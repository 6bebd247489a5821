package com.teltemex.zhixin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltemex.zhixin.bean.my.OrderInfo;

/**
 * Fills two text views per order item, from cla_cname and cla_pname.
 */
public class OrderItemAdapter extends BaseQuickAdapter<OrderInfo.orderBean, BaseViewHolder> {

    protected OrderItemAdapter() {
        super(0, null);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderInfo.orderBean item) {
        helper.setText(2131297538,item.getCla_cname());
        helper.setText(2131296540,item.getCla_pname());
    }
}
