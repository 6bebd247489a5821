/*
 * Lists records in a RecyclerView; each row shows a formatted time, a name, and one subtitle
 * string shared by all rows. Rows are bound from the records list by position. A tap on a row's
 * container is forwarded to the OnItemClickListener with that position, so the host can look the
 * record up in the same list. setRecords swaps in another list and redraws every row. The list
 * must be non-null, because getItemCount reads its size.
 */
package com.teltemex.zhixin.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.bean.topic.RecodeBean;

import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter type, so onBindViewHolder receives a plain ViewHolder and
 * has to check and cast it to RecodeViewHolder.
 */
public class RecodeAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<RecodeBean.DataBean.TTnlogListBean> records;
    /**
     * Fixed when the adapter is constructed and shown unchanged on every row.
     */
    private String  subtitle; // 默认子标题内容

    /**
     * Keeps the given list reference and redraws all rows, so later changes to that list show up
     * only on the next notify.
     */
    public void setRecords(List<RecodeBean.DataBean.TTnlogListBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    public RecodeAdapter(Context mContext,List<RecodeBean.DataBean.TTnlogListBean> records,String subtitle){
        this.context=mContext;
        this.records=records;
        this.subtitle=subtitle;
    }

    @Override
    public int getItemCount() {
        return  records.size();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only RecodeViewHolder is ever created in onCreateViewHolder; the check guards the casts
        // that follow.
        if (holder instanceof RecodeViewHolder){
            ((RecodeViewHolder) holder).timeView.setText(DateUtil.formatDateTimeMinute(records.get(position).getAt()));
            ((RecodeViewHolder) holder).nameView.setText(records.get(position).getSname());
            ((RecodeViewHolder) holder).subtitleView.setText(subtitle);
            records.get(position).getType_id();
            // 设置点击事件
            ((RecodeViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                // A new listener is attached on every bind, so a recycled container always reports
                // the position it was last bound to, not an earlier one.
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, so it must be set before any
                    // row can be tapped.
                    itemClickListener.onItemClick(v,position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_recode, parent,false);
        // Every row uses the same layout whatever viewType is.
        return  new RecodeViewHolder(view,viewType);
    }

    public class RecodeViewHolder extends RecyclerView.ViewHolder{
        private final TextView timeView;
        private final TextView subtitleView;
        private final TextView nameView;
        private final LinearLayout container;
        public RecodeViewHolder(@NonNull View itemView,int viewType) {
            super(itemView);
            timeView=itemView.findViewById(R.id.test_date);
            subtitleView = itemView.findViewById(R.id.test_subtitle);
            nameView=itemView.findViewById(R.id.test_name);
            container = itemView.findViewById(R.id.recode_item_container);
        }
    }
    // 点击监听器
    public interface OnItemClickListener{
        void onItemClick(View v, int pos);
    }
    /**
     * Shared by all rows and read at click time, so replacing it takes effect without a rebind.
     */
    private OnItemClickListener itemClickListener ;
    // 添加设置监听器的方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
