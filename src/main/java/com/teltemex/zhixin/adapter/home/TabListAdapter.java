/*
 * Renders home tab shortcuts as cells showing an icon and a name taken from each item's fun
 * object, sized so that at most four fit across the screen. The width is applied in a posted
 * runnable after the cell has its layout params. Taps go to the listener registered through
 * setListener, together with the bound item and its position. setOnItemClickListener accepts the
 * empty ItemEventListener and stores nothing.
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

import app.util.ImageLoader2;
import app.util.StatusBarUtil;

import com.bokecc.livemodule.utils.DensityUtil;
import com.bumptech.glide.Glide;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.home.IndexTabBean;

import java.util.List;

public class TabListAdapter extends RecyclerView.Adapter{

    public List<IndexTabBean.DataBean> items;
    public Context context;
    public OnItemClickListener   listener;
    public TabListAdapter(List<IndexTabBean.DataBean> items, Context context) {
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
        TabViewHolder viewHolder = (TabViewHolder) holder;

        // Posting defers the resize until the cell has layout params to change.
        viewHolder.itemView.post(new Runnable() {
            @Override
            public void run() {
                int width= StatusBarUtil.getScreenWidth(context);
                // Divides the screen width, less a 38dp margin, by the item count capped at four.
                // If the margin comes to 114px on a 1080px-wide screen, four or more items give
                // 966/4 = 241px per cell and two items give 483px.
                int count=items.size()<4?items.size():4;
                int itemW=(width- DensityUtil.dp2px(context,38))/count;
                ViewGroup.LayoutParams params=viewHolder.itemView.getLayoutParams();
                params.width=itemW;
                viewHolder.itemView.setLayoutParams(params);
            }
        });

        IndexTabBean.DataBean bean=items.get(position);
        // Clears the icon and the name first, so a recycled cell whose item has no fun object or
        // no icon shows blank.
        Glide.with(context).clear(viewHolder.icon);
        viewHolder.nameText.setText("");
        // 加载fun对象的icon属性作为图标
        if (bean.getFun()!=null){
            if (!TextUtils.isEmpty(bean.getFun().getIcon())) {
                ImageLoader2.load(context, bean.getFun().getIcon(), viewHolder.icon);
                // The name is set only when an icon URL exists; an item with a name but no icon
                // keeps the cleared empty text.
                viewHolder.nameText.setText(bean.getFun().getName());
            }
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bean captured at bind time.
                listener.onItemClick(bean,position);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_tab, parent, false);
        return new TabViewHolder(view);
    }

    public interface ItemEventListener {

    }

    public void setOnItemClickListener(ItemEventListener listener){
    }
    /**
     * Returns this so it can be chained right after construction.
     */
    public TabListAdapter setListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 自定义Holder
     */
    public final class TabViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameText;

        public TabViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.icon);
            this.nameText = view.findViewById(R.id.text_name);
        }
    }

    // 定义点击事件接口
    public interface OnItemClickListener {
        void onItemClick(IndexTabBean.DataBean tab, int position);
    }
}
