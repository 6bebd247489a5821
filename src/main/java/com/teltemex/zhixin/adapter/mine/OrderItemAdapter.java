/*
 * Lists the sub-orders of one order inside that order's row. The order state and the outer row
 * position are fixed when the adapter is built. Only in state 0 does each row show a delete
 * control, and that control reports the outer position, the sub-order position and the real class
 * id to the listener passed in by OrderListAdapter.
 */
package com.teltemex.zhixin.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PercentUtil;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.my.OrderListBean;

import java.text.DecimalFormat;
import java.util.List;

public class OrderItemAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<OrderListBean.DataBean.OrderClassListBean> subOrders;
    public OrderListAdapter.OnOrderActionListener listener;
    public int state,position;
    public OrderItemAdapter(Context context, OrderListBean.DataBean data , int position, OrderListAdapter.OnOrderActionListener listener) {
        this.context = context;
        // getItemCount calls size on this list, so it must be non-null; OrderListAdapter builds
        // this adapter only when it is.
        this.subOrders = data.getSub_order_list();
       this.state = data.getState();
       // The outer row position is captured once; OrderListAdapter creates a fresh adapter on
       // every bind, so it stays current.
       this.position = position;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return subOrders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).classView.setText("班型:" + subOrders.get(position).getClass_name());
            ((ItemHolder) holder).projectView.setText("项目:" + subOrders.get(position).getProject_name());

            // The stored price is scaled by 100 through PercentUtil.div, and DecimalFormat("0.00")
            // then always prints two decimals, e.g. 5 becomes "5.00" and 0.5 becomes "0.50".
            double amount = PercentUtil.div(Double.valueOf(subOrders.get(position).getPrice()) , 100 ,  2);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            ((ItemHolder) holder).amountView.setText("金额：" + decimalFormat.format(amount));
            // Both branches set visibility because holders are recycled, and a row bound earlier
            // in state 0 would otherwise keep its delete control.
            if (state == 0) {

                ((ItemHolder) holder).deleteView.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // OrderItemAdapter.this.position is the outer order row, while the bare
                        // position is this sub-order's index inside it.
                        listener.onSubOrderClick(v , OrderItemAdapter.this.position , position,subOrders.get(position).getReal_class_id());
                    }
                });
            }else {

                ((ItemHolder) holder).deleteView.setVisibility(View.GONE);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_sub_order, parent, false);
        // Every row uses the same item_sub_order layout.
        return new ItemHolder(itemView, viewType);
    }


    /**
     * Holds the amount, class, project and delete views looked up once from item_sub_order.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        public final TextView amountView;
        public final TextView classView;
        public final TextView projectView;
        public final TextView deleteView;

        public ItemHolder(@NonNull View itemView, final int viewType) {
            super(itemView);
            amountView = itemView.findViewById(R.id.amount_view);
            classView = itemView.findViewById(R.id.class_view);
            projectView = itemView.findViewById(R.id.project_view);
            deleteView = itemView.findViewById(R.id.delete_view);
        }

    }
}
