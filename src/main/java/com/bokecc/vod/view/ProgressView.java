/*
 * A plain View that keeps the maximum duration, minimum time and ProgressObject given to its
 * setters, and has only the layout-inflation constructor.
 */
package com.bokecc.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The player's progress indicator, configured with its longest and shortest time (ms).
 */
public class ProgressView extends View {

    private int maxDuration;
    private int minTime;
    private ProgressObject data;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }

    /**
     * The object is kept by reference, not copied.
     */
    public void setData(ProgressObject data) {
        this.data = data;
    }
}
