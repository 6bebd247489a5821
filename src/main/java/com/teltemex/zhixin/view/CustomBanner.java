package com.teltemex.zhixin.view;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * The home and class banners: a Banner whose title bar can be hidden after start().
 */
public class CustomBanner extends Banner {

    public CustomBanner(Context context) {
        super(context);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows or hides the bottom title bar, e.g. View.GONE for banners whose titles are placeholders.
     */
    public void setTitleViewVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }
}
