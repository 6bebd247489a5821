/*
 * A PopupWindow whose dismiss can be switched off: while isDissmiss is false, every dismiss call
 * does nothing, including the framework's own calls on outside touch. close always removes the
 * popup.
 */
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

    public PopWindowView(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void dismiss() {
        if (isDissmiss) {
            super.dismiss();
        }
    }


    public void close() {
        super.dismiss();
    }


    public void setEditDimiss(boolean isDissmiss) {
        this.isDissmiss = isDissmiss;
    }
}
