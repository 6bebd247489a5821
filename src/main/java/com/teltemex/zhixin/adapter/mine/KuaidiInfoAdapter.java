/*
 * Each row shows one tracking step's description and its time, in the caller's list order. The
 * time is turned into text by one formatter shared by all rows.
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
import com.teltemex.zhixin.bean.my.KuaiDiInfoBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Tracking steps of one parcel, in the order given: description and time of each step.
 */
public class KuaidiInfoAdapter extends RecyclerView.Adapter<KuaidiInfoAdapter.TraceHolder> {

    public final Context context;
    public final List<KuaiDiInfoBean.DataBean> traces;
    /**
     * Pattern example: 2 March, 5 past 9 in the evening, shows as yyyy-MM-dd HH:mm:ss, 24-hour
     * clock; the device's default time zone applies.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public KuaidiInfoAdapter(Context context, List<KuaiDiInfoBean.DataBean> traces) {
        this.context = context;
        this.traces = traces;
    }

    @NonNull
    @Override
    public TraceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TraceHolder(LayoutInflater.from(context).inflate(R.layout.item_kuaidi_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TraceHolder holder, int position) {
        KuaiDiInfoBean.DataBean trace = traces.get(position);
        holder.descView.setText(trace.getDesc());
        // The value goes to Date(long), so it is taken as milliseconds since the epoch: 60000
        // shows one minute past the epoch in the device's time zone.
        holder.timeView.setText(format.format(new Date(trace.getTime())));
    }

    @Override
    public int getItemCount() {
        return traces.size();
    }

    public static class TraceHolder extends RecyclerView.ViewHolder {
        public final TextView descView, timeView;

        public TraceHolder(View view) {
            super(view);
            descView = view.findViewById(R.id.tv_kuaidi_desc);
            timeView = view.findViewById(R.id.tv_kuaidi_time);
        }
    }
}
