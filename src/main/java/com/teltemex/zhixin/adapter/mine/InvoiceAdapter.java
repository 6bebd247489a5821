/*
 * Display-only adapter with no click handling: each row shows four fields of one invoice, each
 * behind a fixed label. The rows follow the order of the caller's list.
 */
package com.teltemex.zhixin.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.my.InvoiceListBean;

import java.util.List;

/**
 * Invoices already applied for: title, amount, e-mail and application time.
 */
public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.InvoiceHolder> {

    public final Context context;
    /**
     * The caller's list is read on every bind and count, so changes show after the caller notifies
     * the adapter.
     */
    public final List<InvoiceListBean.DataBean> invoices;

    public InvoiceAdapter(Context context, List<InvoiceListBean.DataBean> invoices) {
        this.context = context;
        this.invoices = invoices;
    }

    @NonNull
    @Override
    public InvoiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InvoiceHolder(LayoutInflater.from(context).inflate(R.layout.item_invoice_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceHolder holder, int position) {
        InvoiceListBean.DataBean invoice = invoices.get(position);
        // Each label is joined to the raw field by string concatenation, so a null field shows as
        // the text null, and the amount and time appear exactly as the bean returns them.
        holder.riseView.setText("发票抬头:" + invoice.getRise());
        holder.priceView.setText("开票金额:" + invoice.getReal_price());
        holder.emailView.setText("接收邮箱:" + invoice.getEmail());
        holder.timeView.setText("申请时间:" + invoice.getCreated_at());
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    public static class InvoiceHolder extends RecyclerView.ViewHolder {
        public final TextView riseView, priceView, emailView, timeView;

        public InvoiceHolder(View view) {
            super(view);
            riseView = view.findViewById(R.id.tv_invoice_rise);
            priceView = view.findViewById(R.id.tv_invoice_price);
            emailView = view.findViewById(R.id.tv_invoice_email);
            timeView = view.findViewById(R.id.tv_invoice_time);
        }
    }
}
