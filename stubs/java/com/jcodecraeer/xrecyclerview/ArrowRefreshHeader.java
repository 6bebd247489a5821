// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview.ArrowRefreshHeader): the pull-to-refresh header row, grown while pulling.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ArrowRefreshHeader extends LinearLayout {
    private final TextView statusView;
    private final TextView timeView;
    private final int refreshHeight;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        statusView = new TextView(context);
        timeView = new TextView(context);
        timeView.setVisibility(GONE);
        addView(statusView);
        addView(timeView);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setRefreshTimeVisible(boolean show) {
        timeView.setVisibility(show ? VISIBLE : GONE);
    }

    int getRefreshHeight() {
        return refreshHeight;
    }

    int getVisibleHeight() {
        return getLayoutParams().height;
    }

    /** Shows the header at the given height with the text for a pull, a release or a refresh. */
    void setVisibleHeight(int height, boolean refreshing) {
        getLayoutParams().height = Math.max(0, height);
        statusView.setText(refreshing ? "正在刷新..." : height >= refreshHeight ? "释放立即刷新" : "下拉刷新");
        requestLayout();
    }

    /**
     * XRecyclerView shows a done state and closes the header after a short delay; this stub hides
     * it at once, and shows a clock time rather than a relative one.
     */
    void refreshComplete() {
        timeView.setText("上次更新时间：" + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
        setVisibleHeight(0, false);
    }
}
