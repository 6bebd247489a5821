/*
 * A SeekBar subclass with only the layout-inflation constructor and no behavior of its own.
 */
package com.bokecc.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The player's seek bar.
 */
public class HotspotSeekBar extends SeekBar {

    public HotspotSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
