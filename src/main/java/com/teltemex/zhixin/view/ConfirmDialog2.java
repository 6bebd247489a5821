/*
 * Builds a ConfirmDialog with kind 0. ConfirmListener extends ConfirmDialogListener, so
 * setOnConfirmListener passes it straight to setListener.
 */
package com.teltemex.zhixin.view;

import android.app.Activity;

/**
 * ConfirmDialog under the name and listener type MyNoteListActivity uses.
 */
public class ConfirmDialog2 extends ConfirmDialog {

    public interface ConfirmListener extends ConfirmDialogListener {
    }

    public ConfirmDialog2(Activity activity, String message, String cancelText, String confirmText) {
        super(activity, message, cancelText, confirmText, 0);
    }

    public void setOnConfirmListener(ConfirmListener listener) {
        setListener(listener);
    }
}
