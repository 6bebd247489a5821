/*
 * Lists recordings from ClassAllRecodeBean child items. Each item fills one item_livetape row with
 * its name, its completion rate and its duration. onCreateViewHolder always returns a
 * RecodeViewHolder, so every holder this adapter creates passes the instanceof check when it is
 * bound.
 */
package com.teltemex.zhixin.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtil;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.course.ClassAllRecodeBean;

import java.util.List;

public class LiveRecodeListAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, so getItemCount reflects later changes to the list.
     */
    public List<ClassAllRecodeBean.Data.DataChild> dataList;
    public Context context;

    public LiveRecodeListAdapter(List<ClassAllRecodeBean.Data.DataChild> dataList, Context context) {
        this.dataList = dataList;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecodeViewHolder) {
            RecodeViewHolder recodeHolder = (RecodeViewHolder) holder;
            ClassAllRecodeBean.Data.DataChild child = dataList.get(position);
            recodeHolder.nameView.setText(child.getName());
            // The rate is shown as given with a percent sign, so a done_rate of 85 displays as
            // "完播率：85%".
            recodeHolder.rateView.setText("完播率：" + child.getDone_rate() + "%");
            // The raw seconds value is turned into display text by DateUtil.formatDurationChinese
            // before the label is prefixed.
            String formattedDuration = DateUtil.formatDurationChinese(child.getSeconds());
            recodeHolder.secondsView.setText("时长：" + formattedDuration);

            //设置item 点击事件，如果有的话

            recodeHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 暂无点击处理
                }
            });
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_livetape,parent,false);
        return new RecodeViewHolder(view);
    }
    /**
     * The three text views are looked up once per holder and reused each time the holder is
     * rebound.
     */
    public final class RecodeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView,secondsView,rateView;
        public RecodeViewHolder(View view) {
            super(view);
            nameView=view.findViewById(R.id.tape_name);
            secondsView=view.findViewById(R.id.tape_seconds);
            rateView=view.findViewById(R.id.tape_rate);
        }
    }

    public interface OnRecodeClickListener {
    }

    public void setOnItemClickListener(OnRecodeClickListener itemClickListener) {
    }

}
