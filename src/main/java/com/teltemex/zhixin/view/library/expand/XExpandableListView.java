/*
 * Adds pull-to-refresh and load-more to ExpandableListView. onTouchEvent grows a zero-height
 * header row as the finger drags down at the top of the list, and sums upward travel at the
 * bottom. On release it either starts a refresh through the listener or collapses the header.
 * Load-more starts from a footer tap or a long enough pull-up, and is refused while a refresh or
 * another load is running. Both flags stay set until the owner calls stopRefresh or stopLoadMore.
 */
package com.teltemex.zhixin.view.library.expand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

/**
 * ExpandableListView with pull-down refresh through a header row and load-more through a footer
 * row. The listener is told to refresh or load; the owner ends each with stopRefresh or
 * stopLoadMore.
 */
public class XExpandableListView extends ExpandableListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public IXListViewListener listener;
    public final TextView header;
    public TextView footer;
    public boolean pullLoadEnable, refreshing, loading;
    public float lastY = -1, pullUp;
    /**
     * 60dp in pixels, so 180 at density 3.0; it is both the header height that arms a refresh and
     * the pull-up distance that starts load-more.
     */
    public final int threshold;

    public XExpandableListView(Context context) {
        this(context, null);
    }

    public XExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // The footer is built once per enable; disabling drops it, so enabling again builds a new
        // footer with padding of threshold / 4 (45 px at density 3.0).
        if (enable && footer == null) {
            footer = new TextView(getContext());
            footer.setGravity(Gravity.CENTER);
            int pad = threshold / 4;
            footer.setPadding(0, pad, 0, pad);
            footer.setText("查看更多");
            footer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
            addFooterView(footer, null, false);
        } else if (!enable && footer != null) {
            removeFooterView(footer);
            footer = null;
        }
    }

    public void stopRefresh() {
        // Clearing the flag first lets setHeaderHeight show the pull prompt rather than the
        // refreshing text.
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        // Load-more may have been disabled meanwhile, which removes the footer.
        if (footer != null) footer.setText("查看更多");
    }

    public void startLoadMore() {
        if (!pullLoadEnable || loading || refreshing) return;
        loading = true;
        footer.setText("正在加载...");
        if (listener != null) listener.onLoadMore();
    }

    public void setHeaderHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) header.getLayoutParams();
        // Heights clamp at 0; with threshold 180, height 200 shows the release prompt and 120 the
        // pull prompt.
        lp.height = Math.max(0, height);
        header.setLayoutParams(lp);
        if (refreshing) {
            header.setText("正在刷新...");
        } else {
            header.setText(lp.height >= threshold ? "松开刷新数据" : "下拉刷新");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pullUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // No DOWN has been seen since lastY was reset to -1, so this move counts as dy 0.
                if (lastY < 0) lastY = ev.getRawY();
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int current = header.getLayoutParams().height;
                // dy / 1.8 damps the drag, so 90 px of finger travel adds 50 px; returning true
                // without super keeps the list still while the header resizes.
                if (!refreshing && getFirstVisiblePosition() == 0 && (current > 0 || dy > 0)) {
                    setHeaderHeight((int) (current + dy / 1.8f));
                    return true;
                }
                if (getLastVisiblePosition() == getCount() - 1 && dy < 0) {
                    // dy is negative going up, so subtracting it adds the distance.
                    pullUp -= dy;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // refreshing is set before the resize, so the header snaps to threshold showing
                // the refreshing text.
                if (!refreshing && header.getLayoutParams().height >= threshold) {
                    refreshing = true;
                    setHeaderHeight(threshold);
                    if (listener != null) listener.onRefresh();
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                // With threshold 180, 200 px pulled up at the list end starts load-more, unless a
                // refresh began just above.
                if (pullUp > threshold) startLoadMore();
                pullUp = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }
}
