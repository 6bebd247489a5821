package com.teltemex.zhixin.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The refresh layout of the topic record list; it behaves as SmartRefreshLayout.
 */
public class SmartRefresh1Layout extends SmartRefreshLayout {

    public SmartRefresh1Layout(Context context) {
        super(context);
    }

    public SmartRefresh1Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
