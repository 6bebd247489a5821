/*
 * Shows the user's saved addresses. Each row has a default tag when is_default is 1, the name, one
 * line made of province, city, area and detail joined with no separators, and a masked phone. The
 * edit button passes the row's position to the listener set with setOnItemClickListener.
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
import com.teltemex.zhixin.bean.my.AddressListBean;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Kept by reference, so the caller's changes show after a notify call; the row count is its
     * size.
     */
    public List<AddressListBean.DataBean> addresses;
    /**
     * Receives edit-button taps; set through setOnItemClickListener.
     */
    public AddressItemClickListener listener;

    public AddressListAdapter(Context context, List<AddressListBean.DataBean> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddressViewHolder) {
            // Only is_default 1 shows the default tag; both branches set visibility because
            // holders are reused.
            if (addresses.get(position).getIs_default() == 1) {
                ((AddressViewHolder) holder).defaultTagView.setVisibility(View.VISIBLE);
            } else {
                ((AddressViewHolder) holder).defaultTagView.setVisibility(View.GONE);
            }
            ((AddressViewHolder) holder).nameView.setText(addresses.get(position).getName());
            ((AddressViewHolder) holder).addressView.setText(addresses.get(position).getPro_name() + addresses.get(position).getCity_name() + addresses.get(position).getArea_name() + addresses.get(position).getDetail());
            String phone = addresses.get(position).getPhone();
            // Eleven-character numbers keep the first 3 and last 4 characters, e.g. 12345678901
            // shows as 123****8901; any other length is shown unchanged.
            if (phone.length() == 11) {
                String subFront = phone.substring(0, 3) + "****";
                String subBack = phone.substring(7, 11);
                ((AddressViewHolder) holder).phoneView.setText(subFront + subBack);
            } else {
                ((AddressViewHolder) holder).phoneView.setText(phone);
            }

            ((AddressViewHolder) holder).editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when this row was bound.
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout for every row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_address_list_layout, parent, false);
        return new AddressViewHolder(view, viewType);
    }

    public void setOnItemClickListener(AddressItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a tap on a row's edit button, given the view and the row position.
     */
    public interface AddressItemClickListener {
        void onItemClick(View v, int position);
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final TextView phoneView;
        public final ImageView defaultTagView;
        public final TextView editView;
        public final TextView addressView;

        public AddressViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            nameView = itemView.findViewById(R.id.address_name);
            phoneView = itemView.findViewById(R.id.address_phone);
            defaultTagView = itemView.findViewById(R.id.default_tag_img);
            editView = itemView.findViewById(R.id.address_edit);
            addressView = itemView.findViewById(R.id.address_in_the_street);
        }
    }
}
