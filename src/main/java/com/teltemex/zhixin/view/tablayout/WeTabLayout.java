/*
 * Builds one TextView tab per title in a horizontal LinearLayout inside a scroll view, and keeps
 * the index of the highlighted tab in current. A tap calls onPageSelected to move the highlight
 * and centre the tab, then tells the listener about the old tab, if any, and the new one. Calling
 * onPageSelected directly, as from a pager, moves the highlight without any listener call.
 */
package com.teltemex.zhixin.view.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltemex.zhixin.R;

import java.util.List;

import listener.TabSelectedListener;

/**
 * Horizontally scrolling row of text tabs. A tap on another tab reports the old and the new tab;
 * onPageSelected only moves the highlight.
 */
public class WeTabLayout extends HorizontalScrollView {

    public final LinearLayout container;
    public TabSelectedListener listener;
    /**
     * -1 until a tab is selected, and again after each setTabTitles.
     */
    public int current = -1;

    public WeTabLayout(Context context) {
        this(context, null);
    }

    public WeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabSelectedListener(TabSelectedListener listener) {
        this.listener = listener;
    }

    public void setTabTitles(List<String> titles) {
        container.removeAllViews();
        current = -1;
        // 12dp side padding per tab, 36 px at density 3.0.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // previous is read before onPageSelected overwrites current, so the unselect
                    // callback gets the tab that was lit before the tap.
                    if (position == current) return;
                    int previous = current;
                    onPageSelected(position);
                    if (listener != null) {
                        if (previous >= 0) listener.onTabUnselected(container.getChildAt(previous), previous);
                        listener.onTabSelected(v, position);
                    }
                }
            });
            container.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            style(tab, false);
        }
    }

    public void onPageSelected(int position) {
        // Out-of-range positions are ignored, including any call made before setTabTitles.
        if (position < 0 || position >= container.getChildCount()) return;
        if (current >= 0 && current < container.getChildCount()) style((TextView) container.getChildAt(current), false);
        current = position;
        final View tab = container.getChildAt(position);
        style((TextView) tab, true);
        // Posted so the tab is laid out and its left and width are known; the scroll centres it,
        // so tab left 600, width 200 and view width 1000 give 600 - 400 = 200.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
    }

    /**
     * Selected tabs are 16sp bold in bules; others are 14sp regular in textgray.
     */
    public void style(TextView tab, boolean selected) {
        tab.setSelected(selected);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 16 : 14);
        tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tab.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.bules : R.color.textgray));
    }
}
