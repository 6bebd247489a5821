package com.teltemex.zhixin.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.my.PendingInvoiceListBean;

import java.util.ArrayList;

/**
 * Lists orders pending an invoice, showing each one's bill number and real price with fixed
 * Chinese labels, one layout per row.
 */
public class ApplyInvoiceAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, so changes the caller makes show after a notify call.
     */
    public ArrayList<PendingInvoiceListBean.DataBean> invoices;
    public Context context;

    public ApplyInvoiceAdapter(Context context, ArrayList<PendingInvoiceListBean.DataBean> invoices) {
        this.context = context;
        this.invoices = invoices;
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InvoiceViewHolder) {
            // Each row shows only the order number and the invoice amount; other fields of the
            // item are not displayed.
            PendingInvoiceListBean.DataBean dataBean = invoices.get(position);
            ((InvoiceViewHolder) holder).orderNoView.setText("订单编号:" + dataBean.getBill_no());
            ((InvoiceViewHolder) holder).amountView.setText("开票金额:" + dataBean.getReal_price());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout and viewType is not checked.
        View view = LayoutInflater.from(context).inflate(R.layout.item_apply_invoice_layout, parent, false);
        return new InvoiceViewHolder(view, viewType);
    }

    /**
     * Holds the two text views, found once when the holder is created.
     */
    public class InvoiceViewHolder extends RecyclerView.ViewHolder {

        public final TextView orderNoView;
        public final TextView amountView;

        public InvoiceViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            orderNoView = itemView.findViewById(R.id.apply_invoice_order_number);
            amountView = itemView.findViewById(R.id.apply_invoice_amount);
        }
    }
}
