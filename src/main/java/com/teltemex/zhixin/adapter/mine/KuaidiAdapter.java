/*
 * Single-choice list: selected holds the chosen row's position. onBindViewHolder draws the checked
 * or unchecked mark by comparing each position with it. A tap updates selected, rebinds every row
 * and then passes the new position to the listener.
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
import com.teltemex.zhixin.bean.my.KuaiDiListBean;

import java.util.List;

/**
 * Shipped study materials with their tracking numbers, one of them chosen (the first at start).
 * A tap moves the choice and reports the row.
 */
public class KuaidiAdapter extends RecyclerView.Adapter<KuaidiAdapter.ParcelHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final Context context;
    public final List<KuaiDiListBean.DataBean> parcels;
    public OnItemClickListener listener;
    /**
     * A position, not an id, of the chosen parcel; it starts at 0, so the first row is checked
     * before any tap, and it is not moved when the list changes.
     */
    public int selected = 0;

    public KuaidiAdapter(Context context, List<KuaiDiListBean.DataBean> parcels) {
        this.context = context;
        this.parcels = parcels;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ParcelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ParcelHolder(LayoutInflater.from(context).inflate(R.layout.item_kuaidi_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ParcelHolder holder, int position) {
        KuaiDiListBean.DataBean parcel = parcels.get(position);
        holder.contentView.setText(parcel.getExpress_content());
        holder.numberView.setText("快递单号:" + parcel.getExpress_no());
        // Every row is set to one of the two images, so a recycled row never keeps a stale check
        // mark.
        holder.checkView.setImageResource(position == selected ? R.mipmap.cb_address_checked : R.mipmap.cb_address_unchecked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time; if the holder has none it is -1, and then no
                // row shows as checked.
                selected = holder.getAdapterPosition();
                // A full refresh is used because two rows change at once: the newly chosen one and
                // the one checked before.
                notifyDataSetChanged();
                // The listener runs after the refresh, so the list already shows the new choice
                // when it is called.
                if (listener != null) listener.onItemClick(selected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return parcels.size();
    }

    public static class ParcelHolder extends RecyclerView.ViewHolder {
        public final TextView contentView, numberView;
        public final ImageView checkView;

        public ParcelHolder(View view) {
            super(view);
            contentView = view.findViewById(R.id.tv_kuaidi_content);
            numberView = view.findViewById(R.id.tv_kuaidi_no);
            checkView = view.findViewById(R.id.iv_kuaidi_check);
        }
    }
}
