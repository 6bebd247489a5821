/*
 * Lists contracts with their class name, bill number and a signing-status label, and shows an
 * action button only for status 2, whose tap goes to a ContractItemClickListener. Status codes 1
 * to 5 and 7 each map to a fixed label, and any other value maps to the unknown label. The list
 * passed in is kept by reference, and getItemCount reads it directly, so it must not be null.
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
import com.teltemex.zhixin.bean.topic.ContractBean;

import java.util.List;

public class ContractListAdapter extends RecyclerView.Adapter{

    public Context context;
    public List<ContractBean.DataList> contracts;
    public ContractItemClickListener listener;

    public ContractListAdapter(Context context, List<ContractBean.DataList> dataList, String money) {
        this.context = context;
        contracts = dataList;

    }

    public static ContractItemClickListener getListener(ContractListAdapter adapter) {
        return adapter.listener;
    }


    @Override
    public int getItemCount() {

        return contracts.size();

    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder myholder, final int position) {

        // The instanceof check lets this untyped adapter skip any holder it did not create;
        // onCreateViewHolder only ever makes a ContractViewHolder, so every row passes.
        if (myholder instanceof ContractViewHolder) {

            ContractViewHolder holder = (ContractViewHolder) myholder;
            ContractBean.DataList item = contracts.get(position);
            holder.classNameText.setText(item.getClass_name());
            holder.billNumberText.setText("合同编号:"+item.getBill_number());

            // Code 6 has no branch of its own and falls through to the final label, like 0 or any
            // other unlisted value.
            int status = item.getSign_state();
            if (status == 1) {
                holder.statusText.setText("未签署");
            }else if (status == 2) {
                holder.statusText.setText("已签署");
            }else if (status == 3) {
                holder.statusText.setText("合同解约中");
            }else if (status == 4) {
                holder.statusText.setText("合同已解约");
            }else if (status == 5) {
                holder.statusText.setText("签署中");
            }else if (status == 7) {
                holder.statusText.setText("已拒签");
            }else {
                holder.statusText.setText("未知");
            }

            // Visibility is set in both branches because holders are recycled: a holder that once
            // showed the button must hide it when rebound to a contract in another status.
            if (status == 2 ) {
                // 已签署
                holder.signButton.setVisibility(View.VISIBLE);
                holder.signButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap needs setOnItemClickListener to have run first, since listener is
                        // called without a check; the position passed is the one from this bind.
                        listener.onItemClick(v, position);
                    }
                });
            }else {
                holder.signButton.setVisibility(View.GONE);
            }

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.layout_contract_item, parent, false);
        return new ContractViewHolder(convertView,viewType);

    }

    public class ContractViewHolder extends RecyclerView.ViewHolder {

        public TextView classNameText, billNumberText , statusText, signButton;

        public ContractViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            classNameText = itemView.findViewById(R.id.txt_class_value);
            billNumberText = itemView.findViewById(R.id.txt_bill_value);
            statusText = itemView.findViewById(R.id.txt_status_value);
            // Bound as a TextView, so the view with id layout_appointment must be a TextView or a
            // subclass of it in the layout.
            signButton = itemView.findViewById(R.id.layout_appointment);

        }

    }

    public void setOnItemClickListener(ContractItemClickListener listener) {

        this.listener = listener;

    }

    public interface ContractItemClickListener{

        void onItemClick(View view, int position);

    }

}
