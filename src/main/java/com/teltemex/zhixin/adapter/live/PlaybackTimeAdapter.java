/*
 * Shows live replays grouped by day, with one row per day and a nested list of that day's
 * sessions. setItems groups the full list on a worker thread through the shared TimeGroupHelper,
 * then replaces days on the UI thread. updateItems computes a diff on a worker thread and applies
 * its insert and change notifications on the main looper. The loading flag keeps updateItems from
 * starting while another run is marked in progress. Each day row owns one PlaybackTimeTwoAdapter,
 * which receives the day's items in bind.
 */
package com.teltemex.zhixin.adapter.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemCallback;
import app.util.DateUtil;
import app.util.TimeGroupHelper;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.live.LivePlayBackTimeListBean;
import com.teltemex.zhixin.bean.live.LiveTimeItemBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PlaybackTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<LivePlayBackTimeListBean> days = new ArrayList<>();
    //每组item缓存与diff
    private final TimeGroupHelper helper  = new TimeGroupHelper();
    /**
     * Set before each worker starts and cleared at the end of each run; it is volatile because
     * worker threads write it and callers read it on their own thread.
     */
    private volatile boolean loading = false;
    public interface PlaybackTimeListener{

    }
    private Activity activity;

    public PlaybackTimeAdapter(Activity activity) {
        this.activity=activity;
        // Stable ids come from getItemId, so each day's group key must be unique among the rows.
        setHasStableIds(true);
    }

    private void buildGroups(List<LiveTimeItemBean> items) {
            final List<LivePlayBackTimeListBean> grouped;
            // The helper is reset and regrouped under its own lock so that one grouping run does
            // not interleave with another.
            synchronized (helper) {
                helper.reset();
                grouped = helper.groupItems(items);
            }
            //强制刷新UI（必须主线程）
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The list is swapped and the whole adapter refreshed in one UI-thread step,
                    // so days does not change between a count and a bind.
                    days.clear();
                    days.addAll(grouped);
                    notifyDataSetChanged();
                }
            });
            loading = false;
    }

    private void applyChanges(TimeGroupHelper.DiffResult diff) {
        if (diff.hasChanges()) {
            // The HashSet drops repeated changed positions so each one is notified only once.
            Set<Integer> changed = new HashSet<>(diff.changedPositions);
            for (int pos : diff.insertedPositions) {
                notifyItemInserted(pos);
            }
            for (int pos : changed) {
                notifyItemChanged(pos);
            }
        }
        // The rows are then replaced by the helper's current groups.
        days.clear();
        days.addAll(helper.getGroups());
        loading = false;
    }
    /**
     * The diff is computed on the calling worker thread, and only its application is posted to the
     * main looper, where adapter notifications belong.
     */
    private void prepareChanges(List<LiveTimeItemBean> items) {
        TimeGroupHelper.DiffResult diff = helper.computeDiff(items);
        new Handler(Looper.getMainLooper()).post(() -> applyChanges(diff));
    }

    public void setItems(List<LiveTimeItemBean> items) {
        // A null or empty list leaves the current rows untouched.
        if (items == null || items.isEmpty()) return;
        loading = true;
        //后台线程处理
        new Thread(() -> buildGroups(items)).start();

    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public long getItemId(int position) {
        // The day's group key doubles as the stable id.
        return days.get(position).getDayGroupKey();
    }
    public void updateItems(List<LiveTimeItemBean> newItems) {
        // Returns without effect while loading is set, and also for a null or empty list.
        if (loading || newItems == null || newItems.isEmpty()) return;
        loading = true;
        new Thread(() -> prepareChanges(newItems)).start();
    }
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DayViewHolder myViewHolder=(DayViewHolder)holder;
        String formattedDate = days.get(position).getFormattedDate();
        List<LiveTimeItemBean> list = days.get(position).getList();
        try {
            // The first part from splitChineseDate goes to dateText and the second to
            // subtitleText; any exception, such as a missing second part, is only logged and
            // binding continues.
            String[] parts = DateUtil.splitChineseDate(formattedDate);
            myViewHolder.subtitleText.setText(parts[1]);
            myViewHolder.dateText.setText(parts[0]);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Rows without a session list do not rebind their inner adapter.
        if(list!=null) {
            myViewHolder.bind(days.get(position),position);
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_time_layout,parent,false);
        return new DayViewHolder(view);
    }

    public void setOnItemClickListener(PlaybackTimeListener listener) {
    }

    /**
     * Builds its inner vertical list once per holder; nested scrolling is off so the day lists
     * scroll with the outer list.
     */
    final class DayViewHolder extends RecyclerView.ViewHolder{
        private TextView subtitleText;
        private TextView dateText;
        private RecyclerView innerList;
        private final PlaybackTimeTwoAdapter innerAdapter;
        public DayViewHolder(@NonNull View itemView) {
            super(itemView);
            subtitleText=itemView.findViewById(R.id.subtitleText);
            dateText=itemView.findViewById(R.id.dateText);
            innerList=itemView.findViewById(R.id.innerList);
            LinearLayoutManager lm = new LinearLayoutManager(itemView.getContext());
            lm.setOrientation(RecyclerView.VERTICAL);
            innerList.setLayoutManager(lm);
            innerList.setHasFixedSize(true);
            innerList.setNestedScrollingEnabled(false);
            // 每个 day 维护自己的 adapter
            innerAdapter = new PlaybackTimeTwoAdapter(activity);
            innerList.setAdapter(innerAdapter);
            innerAdapter.setItemCallback(new ItemCallback() {
                @Override
                public void getItemView(View view,boolean isLast) {


                }
            });
        }

        void bind(LivePlayBackTimeListBean day,int position) {
            // Passes the day's sessions and the outer row position to this holder's own inner
            // adapter.
            innerAdapter.setData(day.getList(), position);
        }
    }
}
