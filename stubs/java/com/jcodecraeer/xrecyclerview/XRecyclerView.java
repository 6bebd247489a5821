// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview.XRecyclerView): a RecyclerView with a pull-to-refresh header row and a load-more footer row.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_HEADER = Integer.MIN_VALUE, TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final ArrowRefreshHeader refreshHeader;
    private final TextView footView;
    private String loadingHint = "正在加载...", noMoreHint = "没有更多了";
    private Adapter adapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true, refreshing, loadingData, noMore;
    private float lastY = -1;
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            Adapter wrapper = getAdapter();
            if (wrapper != null) wrapper.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // The library passes range changes on as range notifications; this stub turns each one
            // into notifyDataSetChanged on the wrapper.
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new ArrowRefreshHeader(context);
        footView = new TextView(context);
        footView.setGravity(Gravity.CENTER);
        footView.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public ArrowRefreshHeader getDefaultRefreshHeaderView() {
        return refreshHeader;
    }

    public void setRefreshProgressStyle(int style) {
        // This stand-in shows text rather than a progress animation, so there is no style to set.
    }

    public void setLoadingMoreProgressStyle(int style) {
        // As above: the footer is a text line.
    }

    public void setFootViewText(String loading, String noMore) {
        loadingHint = loading;
        noMoreHint = noMore;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void refreshComplete() {
        refreshing = false;
        refreshHeader.refreshComplete();
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingData = false;
        showFooter(noMore ? noMoreHint : null);
    }

    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        showFooter(noMore ? noMoreHint : null);
    }

    /** A null text collapses the footer row. */
    private void showFooter(String text) {
        footView.setText(text);
        footView.getLayoutParams().height = text == null ? 0 : LayoutParams.WRAP_CONTENT;
        footView.requestLayout();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        super.setAdapter(adapter == null ? null : new WrapAdapter());
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean onTop = refreshHeader.getParent() != null;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN || lastY == -1) lastY = e.getRawY();
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = e.getRawY() - lastY;
            lastY = e.getRawY();
            if (pullRefreshEnabled && !refreshing && onTop && (dy > 0 || refreshHeader.getVisibleHeight() > 0)) {
                refreshHeader.setVisibleHeight(refreshHeader.getVisibleHeight() + (int) (dy / 2), false);
                if (refreshHeader.getVisibleHeight() > 0) return false;
            }
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            lastY = -1;
            if (pullRefreshEnabled && !refreshing && onTop) {
                if (refreshHeader.getVisibleHeight() >= refreshHeader.getRefreshHeight()) {
                    refreshing = true;
                    refreshHeader.setVisibleHeight(refreshHeader.getRefreshHeight(), true);
                    if (loadingListener != null) loadingListener.onRefresh();
                } else {
                    refreshHeader.setVisibleHeight(0, false);
                }
            }
        }
        return super.onTouchEvent(e);
    }

    /** Asks for the next page when the list stops at its last row. */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager lm = getLayoutManager();
        // The library also watches grid and staggered-grid managers; here only a
        // LinearLayoutManager or a subclass such as GridLayoutManager can start a load more.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingData || noMore || refreshing
                || !(lm instanceof LinearLayoutManager)) {
            return;
        }
        // The footer row is collapsed, so the list is at its end when the last caller row shows.
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        if (lm.getChildCount() > 0 && last >= lm.getItemCount() - 2 && lm.getItemCount() > lm.getChildCount()) {
            loadingData = true;
            showFooter(loadingHint);
            loadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The caller's adapter between the header row (position 0) and the footer row (last). */
    private class WrapAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return adapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_HEADER;
            if (position == getItemCount() - 1) return TYPE_FOOTER;
            return adapter.getItemViewType(position - 1);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) return new ViewHolder(refreshHeader) {
            };
            if (viewType == TYPE_FOOTER) return new ViewHolder(footView) {
            };
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type != TYPE_HEADER && type != TYPE_FOOTER) adapter.onBindViewHolder(holder, position - 1);
        }
    }
}
