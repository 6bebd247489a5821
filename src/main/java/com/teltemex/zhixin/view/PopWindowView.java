package com.teltemex.zhixin.view;

import android.view.View;
import android.widget.PopupWindow;

/**
 * @ Name： PopWindowView
 * @ Description: 自定义popwindow
 */
public class PopWindowView extends PopupWindow {
    public boolean isDissmiss = true;

    public PopWindowView() {
        super();
    }

    public PopWindowView(View mSvGuess, int wrapContent, int wrapContent1) {
        super(mSvGuess, wrapContent, wrapContent1);
    }

    @Override
    public void dismiss() {
        if (isDissmiss) {
            super.dismiss();
        }
    }


    /**
     * Dismisses through PopupWindow directly, ignoring isDissmiss and the dismiss override.
     */
    public void close() {
        super.dismiss();
    }


    /**
     * Sets the flag checked inside the dismiss override.
     */
    public void setEditDimiss(boolean isDissmiss) {
        this.isDissmiss = isDissmiss;
    }
}
