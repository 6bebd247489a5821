/*
 * Binds home-page hot items into rows showing a title, a description, a formatted creation time
 * and a cover image, and reports taps with the item and its position. The tap listener is
 * registered through setListener, which returns the adapter for chaining. setOnItemClickListener
 * takes the empty ItemEventListener interface and stores nothing, so only setListener affects what
 * the click handler calls.
 */
package com.teltemex.zhixin.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtil;
import app.util.ImageLoader2;

import com.bumptech.glide.Glide;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.home.IndexHotBean;

import java.util.List;

public class HotListAdapter extends RecyclerView.Adapter{

    public List<IndexHotBean.DataBean> items;
    public Context context;
    public OnItemClickListener   listener;
    public HotListAdapter(List<IndexHotBean.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HotViewHolder viewHolder = (HotViewHolder) holder;
        IndexHotBean.DataBean  item=items.get(position);
        viewHolder.titleText.setText(item.getTitle());
        viewHolder.descText.setText(item.getDesc());
        // create_at must be a decimal integer string, since parseInt throws on anything else. When
        // it is null or empty, the date text is cleared.
        if (!TextUtils.isEmpty(item.getCreate_at())){
            viewHolder.dateText.setText(DateUtil.formatDateTimeMinute(Integer.parseInt(item.getCreate_at())));
        } else {
            viewHolder.dateText.setText("");
        }
        // When there is no image URL, clearing the recycled ImageView through Glide stops a
        // pending load and removes another row's cover.
        if (!TextUtils.isEmpty(item.getImg_url())){
            ImageLoader2.load(context,item.getImg_url(),viewHolder.cover);
        } else {
            Glide.with(context).clear(viewHolder.cover);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item object captured at bind time, not a fresh lookup by position.
                listener.onItemClick(item,position);
            }
        });
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_hot_list, parent, false);
        return new HotViewHolder(view);
    }
    public interface ItemEventListener {

    }

    /**
     * Takes an empty interface and has no body; taps reach only the listener given to setListener.
     */
    public void setOnItemClickListener(ItemEventListener listener){
    }
    /**
     * Returns this so it can be chained right after construction.
     */
    public HotListAdapter setListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }
    /**
     * 自定义Holder
     */
    public final class HotViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText,descText,dateText;
        public ImageView cover;

        public HotViewHolder(View view) {
            super(view);
            this.cover = view.findViewById(R.id.image_cover);
            this.titleText = view.findViewById(R.id.text_title);
            this.descText = view.findViewById(R.id.text_desc);
            this.dateText = view.findViewById(R.id.text_date);
        }
    }

    // 定义点击事件接口
    public interface OnItemClickListener {
        void onItemClick(IndexHotBean.DataBean  item, int position);
    }
}
