/*
 * Binds each OrderInfo.orderBean into an item_order_info row, writing getCla_cname and
 * getCla_pname into two text views.
 */
package com.teltemex.zhixin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.my.OrderInfo;

public class OrderItemAdapter extends BaseQuickAdapter<OrderInfo.orderBean, BaseViewHolder> {

    /**
     * Starts with no data list; items are supplied through BaseQuickAdapter afterwards.
     */
    protected OrderItemAdapter() {
        super(R.layout.item_order_info, null);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderInfo.orderBean item) {
        helper.setText(R.id.tv_order_item_cname,item.getCla_cname());
        // The cla_pname value is shown in the view with id clear_cache_re.
        helper.setText(R.id.clear_cache_re,item.getCla_pname());
    }
}
