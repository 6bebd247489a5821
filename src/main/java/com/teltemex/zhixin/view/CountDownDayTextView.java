/*
 * Lays out a string as a horizontal row with one TextView per character, each with its own
 * background, so a countdown's digits appear as separate tiles. Every call to setDigits rebuilds
 * the whole row.
 */
package com.teltemex.zhixin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.StatusBarUtil;

/**
 * Describe: TextView 单个显示数字
 *
 */
public class CountDownDayTextView extends LinearLayout {
    public Context context;

    public CountDownDayTextView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CountDownDayTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CountDownDayTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 每个字符显示
     *
     * @param text         要显示的内容
     * @param bgRes        背景
     * @param textColor    字体颜色
     * @param textSizeInPx 字体大小
     */
    public void setDigits(String text, int bgRes, int textColor, int textSizeInPx) {
        // The value StatusBarUtil.dpToPx returns for 2.0f serves both as each tile's horizontal
        // padding and as the gap between tiles.
        int padding = StatusBarUtil.dpToPx(context, 2.0f);
        // Clearing the old tiles first makes repeated calls replace the row instead of appending
        // to it.
        removeAllViews();
        for (int i = 0; i < text.length(); i++) {
            String sign = text.substring(i, i + 1);
            TextView tv = new TextView(context);
            tv.setText(sign);
            tv.setTextColor(textColor);
            // TextView.setTextSize(float) treats its argument as sp units.
            tv.setTextSize(textSizeInPx);
            tv.setPadding(padding, 0, padding, 0);  //内边距
            tv.setBackgroundResource(bgRes);  //背景
            // Only tiles after the first get a left margin, so "007" produces three tiles with two
            // gaps and no leading gap.
            if (getChildCount() > 0) {
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(padding, 0, 0, 0);  //外边距
                tv.setLayoutParams(layoutParams);
            }
            addView(tv);
        }
    }
}
