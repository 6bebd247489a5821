package com.teltemex.zhixin.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.teltemex.zhixin.R;

/**
 * Two-button confirmation dialog on the dialog_common layout. The buttons only report to the
 * listener; the listener decides whether to dismiss.
 */
public class ConfirmDialog extends Dialog {

    public interface ConfirmDialogListener {
        void onCancel();

        void onConfirm();
    }

    public ConfirmDialogListener listener;

    /** The last argument is the dialog kind passed by callers; every kind looks the same. */
    public ConfirmDialog(Activity activity, String message, String cancelText, String confirmText, int type) {
        super(activity);
        setContentView(R.layout.dialog_common);
        setCancelable(false);
        if (getWindow() != null) getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        findViewById(R.id.tv_dialog_title).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(message);
        TextView cancel = findViewById(R.id.btn_cancel);
        TextView confirm = findViewById(R.id.btn_confirm);
        cancel.setText(cancelText);
        confirm.setText(confirmText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onConfirm();
            }
        });
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }
}
