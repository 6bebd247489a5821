/*
 * Lists video downloads and re-reads them every second while the fragment is resumed. A
 * main-thread Handler reposts refresher, and each run calls refresh(). refresh() swaps in a fresh
 * list from the overridable loadInfos() and rebinds DownloadAdapter, which always reads the shared
 * infos field. Row taps go to onItemClick, which either deletes the task or hands it to the
 * download SDK's operator for that video id, depending on the editing flag. Subclasses change the
 * source and the tap action by overriding loadInfos() and onItemClick().
 */
package com.teltemex.zhixin.fragment.course.download;

import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.sdk.mobile.download.DownloadOperator;
import com.bokecc.sdk.mobile.download.VodDownloadManager;
import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载中：未完成的下载（DataSet 中状态不是 400 的记录），每秒刷新。点击暂停/继续；
 * 编辑模式（setEditButton 传入的按钮切换）下点击删除任务和文件。
 */
public class DownloadingFragment extends BaseFragment {
    /**
     * Stays null until initView runs. refresh() and onResume() treat null as "views not created
     * yet".
     */
    public RecyclerView recyclerView;
    public View emptyView;
    public boolean editing;
    /**
     * Replaced wholesale on each refresh, never edited in place; the adapter reads positions
     * against whichever list is current.
     */
    public List<DownloadInfo> infos = new ArrayList<>();
    public final DownloadAdapter adapter = new DownloadAdapter();
    /**
     * Bound to the main looper, so refresher runs on the UI thread, where adapter notifications
     * and view changes are allowed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each run reschedules itself 1000 ms later, forming a loop that only removeCallbacks stops.
     * Posting it twice would run two interleaved loops.
     */
    public final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            refresh();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_downloading;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.downloading_recycler_view);
        emptyView = view.findViewById(R.id.downloading_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing any pending run first keeps at most one loop alive across repeated resumes.
        handler.removeCallbacks(refresher);
        // Before initView there are no views to update, so the loop is not started.
        if (recyclerView != null) {
            handler.post(refresher);
        }
    }

    @Override
    public void onPause() {
        // Stops the loop before pausing, so no tick touches the list while the fragment is not
        // visible.
        handler.removeCallbacks(refresher);
        super.onPause();
    }

    /**
     * The default source keeps every DataSet record except those with status 400, the code
     * statusText labels as finished. Waiting, paused and failed tasks all stay listed.
     */
    public List<DownloadInfo> loadInfos() {
        List<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo info : DataSet.getDownloadInfos()) {
            if (info.getStatus() != 400) {
                list.add(info);
            }
        }
        return list;
    }

    public void refresh() {
        // Guards against calls before the views exist, for example an onItemClick from a subclass
        // or a stray tick.
        if (recyclerView == null) {
            return;
        }
        infos = loadInfos();
        adapter.notifyDataSetChanged();
        // The empty view is shown exactly when the freshly loaded list has no entries.
        emptyView.setVisibility(infos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 宿主工具栏的“编辑”按钮
     */
    public void setEditButton(final TextView button) {
        // The click toggles editing and relabels the host's button. notifyDataSetChanged then
        // makes every row show or hide its delete icon at once.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editing = !editing;
                button.setText(editing ? "完成" : "编辑");
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void onItemClick(DownloadInfo info) {
        // Looked up before branching because both modes may use it. The result is null when the
        // SDK manager holds no operator for this video id.
        DownloadOperator operator = findOperator(info.getVideoId());
        if (editing) {
            if (operator != null) {
                // With a live operator the task is deleted through it. Otherwise, below, the
                // stored DownloadInfo record is deleted directly, so tasks without an operator can
                // still be removed.
                DownloadController.deleteDownloadingInfo(operator, true);
            } else {
                DownloadController.deleteDownloadingInfo(info, true);
            }
        } else if (operator != null) {
            DownloadController.parseItemClick(operator);
        }
        // Refreshing right away shows the new state without waiting up to a second for the next
        // tick.
        refresh();
    }

    /**
     * Does a linear scan over the SDK's operators and returns the first whose video id equals the
     * argument. A null videoId never matches and yields null, as does an empty operator list.
     */
    public static DownloadOperator findOperator(String videoId) {
        for (DownloadOperator operator : VodDownloadManager.getInstance().getDownloadOperators()) {
            if (videoId != null && videoId.equals(operator.getVodDownloadBean().getVideoId())) {
                return operator;
            }
        }
        return null;
    }

    /**
     * Maps download status codes to labels: 100 waiting, 200 downloading, 300 paused, 400 done.
     * Any other value, including 0, is shown as failed.
     */
    public static String statusText(int status) {
        switch (status) {
            case 100:
                return "等待下载";
            case 200:
                return "下载中";
            case 300:
                return "已暂停";
            case 400:
                return "已下载";
            default:
                return "下载失败";
        }
    }

    public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloading, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final DownloadInfo info = infos.get(position);
            long end = info.getEnd();
            holder.title.setText(info.getTitle());
            holder.status.setText(statusText(info.getStatus()));
            // Percent progress from bytes done over total. A start of 25,000,000 with an end of
            // 100,000,000 gives 25. When end is 0 or negative the bar shows 0, so no division by
            // zero happens.
            holder.progress.setProgress(end > 0 ? (int) (info.getStart() * 100 / end) : 0);
            // Shows done/total sizes formatted by Formatter.formatFileSize for the row's context,
            // and leaves the text blank while the total is unknown.
            holder.size.setText(end > 0 ? Formatter.formatFileSize(holder.itemView.getContext(), info.getStart())
                    + "/" + Formatter.formatFileSize(holder.itemView.getContext(), end) : "");
            holder.delete.setVisibility(editing ? View.VISIBLE : View.GONE);
            // The listener captures the info bound here, so a tap acts on that item even if a
            // later refresh has already swapped infos.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(info);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Must report the size of the same list the last notification announced, or
            // RecyclerView may bind stale positions.
            return infos.size();
        }

        /**
         * Caches the row's views once at creation, so binding on every tick skips findViewById
         * lookups.
         */
        public class Holder extends RecyclerView.ViewHolder {
            public final TextView title, status, size;
            public final ProgressBar progress;
            public final View delete;

            public Holder(View view) {
                super(view);
                title = view.findViewById(R.id.tv_download_title);
                status = view.findViewById(R.id.tv_download_status);
                size = view.findViewById(R.id.tv_download_size);
                progress = view.findViewById(R.id.pb_download_progress);
                delete = view.findViewById(R.id.iv_download_delete);
            }
        }
    }
}
