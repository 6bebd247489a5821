/*
 * A RelativeLayout subclass with only the layout-inflation constructor and no behavior of its own.
 */
package com.bokecc.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The player's in-video question panel.
 */
public class QAView extends RelativeLayout {

    public QAView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
