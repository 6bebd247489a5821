/*
 * Shows pending invoices as a multi-select list. The selection lives in selectedItems, keyed by
 * adapter position in a TreeMap, so iteration follows ascending position. A row tap toggles one
 * entry and updates its check image in place, while selectAll and clearSelection change the whole
 * map and rebind every row. Each change calls onSelectionChanged, so a listener must be set before
 * any selection happens.
 */
package com.teltemex.zhixin.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.my.PendingInvoiceListBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PendingInvoiceAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<PendingInvoiceListBean.DataBean> invoices;
    /**
     * Keys are adapter positions, so an entry stays tied to its position, not to an invoice, if
     * the invoices list is replaced or reordered.
     */
    public Map<Integer, PendingInvoiceListBean.DataBean> selectedItems = new TreeMap<>();
    public OnSelectionChangedListener listener;

    public PendingInvoiceAdapter(Context context, List<PendingInvoiceListBean.DataBean> invoices) {
        this.context = context;
        this.invoices = invoices;
    }


    /**
     * Calls the listener directly, so setOnItemClickListener must have been called first.
     */
    public void clearSelection() {
        selectedItems.clear();
        listener.onSelectionChanged();
        notifyDataSetChanged();
    }

    public Map<Integer, PendingInvoiceListBean.DataBean> getSelectedItems() {
        // Returns the live map, so the caller sees later toggles and any change it makes alters
        // the adapter's selection.
        return selectedItems;
    }

    public void selectAll() {
        for (int i = 0; i < invoices.size(); i++) {
            // put overwrites existing keys, so calling selectAll twice leaves the same map; an
            // empty list selects nothing but still notifies.
            selectedItems.put(i, invoices.get(i));
        }
        listener.onSelectionChanged();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof InvoiceHolder) {
            final PendingInvoiceListBean.DataBean invoice = invoices.get(position);
            // The check image is set from the map on every bind because recycled holders keep the
            // image of the row they showed before.
            if (selectedItems.containsKey(position)) {
                ((InvoiceHolder) holder).checkImage.setImageResource(R.drawable.bg_pending_invoice_select);
            } else {
                ((InvoiceHolder) holder).checkImage.setImageResource(R.drawable.bg_pending_invoice_unselect);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedItems.containsKey(position)) {
                        // The position is boxed to match the Integer keys of the map.
                        selectedItems.remove((Integer) position);
                        ((InvoiceHolder) holder).checkImage.setImageResource(R.drawable.bg_pending_invoice_unselect);
                    } else {
                        // Stores the invoice captured at bind time for this position.
                        selectedItems.put(position, invoice);
                        ((InvoiceHolder) holder).checkImage.setImageResource(R.drawable.bg_pending_invoice_select);
                    }
                    // Reached for both select and deselect, so the listener sees every single-row
                    // change.
                    listener.onSelectionChanged();
                }
            });
            ((InvoiceHolder) holder).projectNameView.setText("项目名称:" + invoice.getP_name());
            ((InvoiceHolder) holder).classView.setText("班    型:" + invoice.getClass_name());

            ((InvoiceHolder) holder).billNoView.setText("订单编号:" + invoice.getBill_no());

            ((InvoiceHolder) holder).amountView.setText("开票金额:" + invoice.getReal_price());
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_pending_invoice, parent, false);
        return new InvoiceHolder(itemView, viewType);
    }

    /**
     * Holds the check image and the four text views of item_pending_invoice.
     */
    public class InvoiceHolder extends RecyclerView.ViewHolder {


        public final TextView amountView, billNoView, classView, projectNameView;
        public final ImageView checkImage;

        public InvoiceHolder(@NonNull View itemView, final int viewType) {
            super(itemView);
            checkImage = itemView.findViewById(R.id.check_image);
            projectNameView = itemView.findViewById(R.id.project_name_view);
            classView = itemView.findViewById(R.id.class_view);
            billNoView = itemView.findViewById(R.id.bill_no_view);
            amountView = itemView.findViewById(R.id.amount_view);
        }
    }

    public void setOnItemClickListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

}
