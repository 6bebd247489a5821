/*
 * A ViewSwitcher holding two TextViews from makeView, driven by a main-thread Handler.
 * startCountDown resets the index and posts next, which writes the following title into the hidden
 * view, flips to it and reposts itself after delayMillis. currentIndex is shared by that loop and
 * the click listener, so a tap reports the notice shown last. It stays -1 until the first run, and
 * until then taps are ignored. A null or empty list ends the loop without reposting, so
 * setDataList must come before startCountDown.
 */
package com.teltemex.zhixin.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.teltemex.zhixin.bean.home.IndexNoticeBean;

import java.util.List;

/**
 * Rotates the home notices one title at a time. A tap reports the index of the notice on show.
 */
public class NoticesSwitcher extends ViewSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnNoticeClickListener {
        void onNoticeClick(int position);
    }

    public List<IndexNoticeBean.DataBean> dataList;
    public int currentIndex = -1;
    public long delayMillis;
    /**
     * Bound to the main looper, so the runnable touches views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (dataList == null || dataList.isEmpty()) return;
            // Wraps around. With 3 notices the index runs 0, 1, 2, 0 and so on.
            currentIndex = (currentIndex + 1) % dataList.size();
            ((TextView) getNextView()).setText(dataList.get(currentIndex).getTitle());
            // Flips to the view just filled, playing the in and out animations if they are set.
            showNext();
            handler.postDelayed(this, delayMillis);
        }
    };

    public NoticesSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the switcher build its two child views through makeView.
        setFactory(this);
    }

    public NoticesSwitcher setInAnimRes(int resId) {
        setInAnimation(AnimationUtils.loadAnimation(getContext(), resId));
        return this;
    }

    public NoticesSwitcher setOutAnimRes(int resId) {
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), resId));
        return this;
    }

    public NoticesSwitcher setDataList(List<IndexNoticeBean.DataBean> dataList) {
        this.dataList = dataList;
        return this;
    }

    /** Shows the first notice at once, then the next one every delayMillis. */
    public void startCountDown(long delayMillis) {
        this.delayMillis = delayMillis;
        // Removing the pending runnable first keeps a second call from running two loops, each
        // advancing the index.
        handler.removeCallbacks(next);
        currentIndex = -1;
        handler.post(next);
    }

    public void setClick(final OnNoticeClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentIndex >= 0) listener.onNoticeClick(currentIndex);
            }
        });
    }

    /** Stops the rotation; call from onDestroy so the handler does not outlive the screen. */
    public void stop() {
        handler.removeCallbacks(next);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // MATCH_PARENT on both axes lets the text fill the switcher and centre vertically.
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }
}
