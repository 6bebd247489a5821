/*
 * Binds a list of orders. Each row totals its sub-order prices, shows the order number, the total
 * and a status image, and nests an OrderItemAdapter for the sub-orders. States 1 and 2 hide the
 * pay button and action area; any other state shows them, and a pay tap with a positive total
 * reports the row position and total to the OnOrderActionListener. The same listener is handed to
 * every nested adapter, so sub-order delete taps reach it too, and it must be set through
 * setOnItemClickListener before rows are bound or tapped.
 */
package com.teltemex.zhixin.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PercentUtil;
import app.util.ToastUtil;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.my.OrderListBean;

import java.text.DecimalFormat;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<OrderListBean.DataBean> orders;
    public OnOrderActionListener listener;
    public OrderListAdapter(Context context, List<OrderListBean.DataBean> orders) {
        this.context = context;
        this.orders = orders;
    }


    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Declared final so the click listeners can capture it; each branch below assigns it
        // exactly once.
        final double payAmount;
        if (holder instanceof OrderHolder) {
            OrderListBean.DataBean bean = orders.get(position);
            ((OrderHolder) holder).orderNumView.setText("订单编号:" + bean.getOrder_num());
            // The loop reads getSub_order_list directly, so the list must be non-null at this
            // point; prices are summed as raw ints before any scaling.
            int amount = 0;
            for (int i = 0; i < bean.getSub_order_list().size(); i++) {
                int price = bean.getSub_order_list().get(i).getPrice();
                amount+=price;
            }
            // A total of zero or less skips the division and shows "0.00" with payAmount 0; state
            // 0 labels the amount as due and other states as paid.
            if (amount > 0) {
                payAmount = PercentUtil.div(amount , 100 ,  2);

                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String amountStr = decimalFormat.format(payAmount);
                ((OrderHolder) holder).amountView.setText((bean.getState() == 0 ? "需支付： " : "支付金额： ") + amountStr);
            }else {
                payAmount = 0;
                ((OrderHolder) holder).amountView.setText((bean.getState() == 0 ? "需支付： " : "支付金额： ") + "0.00");
            }
            ((OrderHolder) holder).payButton.setVisibility(View.VISIBLE);

            ((OrderHolder) holder).payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // In states 1 and 2 the button is hidden below, and in every other state this
                   // listener is replaced by one that checks the amount.
                   listener.onPayClick(v , position , payAmount);
                }
            });

            OrderItemAdapter subAdapter = null;
            // A new nested adapter and LayoutManager are created on each bind, so a recycled row
            // never shows another order's sub-orders.
            if (bean.getSub_order_list() != null) {
                 subAdapter = new OrderItemAdapter(context , bean , position , listener);
                ((OrderHolder) holder).subRecycler.setLayoutManager(new LinearLayoutManager(context));
                ((OrderHolder) holder).subRecycler.setAdapter(subAdapter);
            }

           // State 1 and state 2 each set their own status image and hide both pay controls; every
           // other value falls to the pending-payment branch.
           if (bean.getState() == 1) {
               ((OrderHolder) holder).statusImage.setImageResource(R.drawable.bg_order_pay_status);
               ((OrderHolder) holder).payButton.setVisibility(View.GONE);
               ((OrderHolder) holder).actionView.setVisibility(View.GONE);
           }else if (bean.getState() == 2) {
               ((OrderHolder) holder).statusImage.setImageResource(R.drawable.bg_order_close_status);
               ((OrderHolder) holder).payButton.setVisibility(View.GONE);
               ((OrderHolder) holder).actionView.setVisibility(View.GONE);
           }else {
               ((OrderHolder) holder).statusImage.setImageResource(R.drawable.bg_order_pending_payment);
               ((OrderHolder) holder).actionView.setVisibility(View.VISIBLE);
               ((OrderHolder) holder).payButton.setVisibility(View.VISIBLE);
               ((OrderHolder) holder).payButton.setOnClickListener(new View.OnClickListener() {
                                                               @Override
                                                               public void onClick(View v) {
                                                                   // Only a positive total reaches onPayClick; zero
                                                                   // shows a toast instead.
                                                                   if (payAmount > 0) {
                                                                       listener.onPayClick(v , position , payAmount );
                                                                   }else {
                                                                       ToastUtil.show(context , "价格不能小于0");
                                                                   }
                                                               }
                                                           });
           }
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row use the parent's layout params
        // without being attached twice.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new OrderHolder(itemView, viewType);
    }

    public class OrderHolder extends RecyclerView.ViewHolder {


        public final TextView amountView;
        public final TextView orderNumView;
        public final TextView payButton;
        public final RecyclerView subRecycler;
        public final ImageView statusImage;
        public final View actionView;

        public OrderHolder(@NonNull View itemView, final int viewType) {
            super(itemView);
            subRecycler = itemView.findViewById(R.id.sub_recycler);
            orderNumView = itemView.findViewById(R.id.order_num_view);
            payButton = itemView.findViewById(R.id.pay_button);
            amountView = itemView.findViewById(R.id.amount_view);
            actionView = itemView.findViewById(R.id.action_view);
            statusImage = itemView.findViewById(R.id.status_image);
        }
    }

    /**
     * The stored listener is also passed to each nested adapter at bind time, so setting it after
     * rows are bound leaves those nested adapters with the earlier value.
     */
    public void setOnItemClickListener(OnOrderActionListener listener){
    this.listener = listener;

    }


    /**
     * onSubOrderClick receives the order row, the sub-order index and the real class id;
     * onPayClick receives the order row and the total amount.
     */
    public interface OnOrderActionListener{

        void onSubOrderClick(View view , int position , int pos , int id);
        void onPayClick(View view , int position ,double amount);
    }
}
