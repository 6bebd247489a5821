/*
 * setList rebuilds the children as TextView chips in list order, so a child's index equals its
 * list position. Selection state lives only in each chip's selected flag and in its outline and
 * text colour, and setItemSelected always rebuilds these together. A tap goes through selectItem,
 * which clears every other chip, before the listener hears of it.
 */
package com.teltemex.zhixin.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.teltemex.zhixin.R;

import java.util.List;

/**
 * Wrapping rows of text chips with a single selection. A tap selects the chip and reports its
 * index and text; selectItem and setItemSelected change the selection without a callback.
 */
public class MultiLineChooseLayout extends FlexboxLayout {

    public interface OnItemClickListener {
        void onItemClick(int position, String text);
    }

    public OnItemClickListener onItemClickListener;

    public MultiLineChooseLayout(Context context) {
        this(context, null);
    }

    public MultiLineChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Wrap lets chips flow onto new rows instead of overflowing a single line.
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setList(List<String> list) {
        // Old chips go first. A null list therefore leaves the layout empty.
        removeAllViews();
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            // A final copy of the loop index, so each chip's listener reports its own position.
            final int index = i;
            final TextView chip = new TextView(getContext());
            chip.setText(list.get(i));
            chip.setGravity(Gravity.CENTER);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            int h = dp(12), v = dp(6);
            chip.setPadding(h, v, h, v);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, dp(10), dp(10));
            chip.setLayoutParams(lp);
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectItem(index);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(index, chip.getText().toString());
                    }
                }
            });
            addView(chip);
            // Each new chip starts unselected, drawn with the textgray outline and text.
            setItemSelected(i, false);
        }
    }

    public void selectItem(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A position out of range, such as -1, leaves every chip unselected.
            setItemSelected(i, i == position);
        }
    }

    public void setItemSelected(int position, boolean selected) {
        // Out-of-range positions are ignored instead of throwing.
        if (position < 0 || position >= getChildCount()) return;
        TextView chip = (TextView) getChildAt(position);
        chip.setSelected(selected);
        int color = ContextCompat.getColor(getContext(), selected ? R.color.bules : R.color.textgray);
        // Each call makes a new background, so chips never share one drawable.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(4));
        bg.setStroke(dp(1), color);
        chip.setBackground(bg);
        chip.setTextColor(color);
    }

    public int dp(int value) {
        // Converts dp to pixels, rounding to nearest. At density 2.75, 12 dp gives 12 × 2.75 + 0.5
        // = 33.5, which the cast turns into 33.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
