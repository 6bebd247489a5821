/*
 * Abstract binding for a two-choice message dialog. It exposes the "No" text view and two bindable
 * strings, title and message, which the implementation writes into its views.
 */
package com.teltemex.zhixin.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogMsgBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnNo;

    public DialogMsgBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            Button btnYes,
            TextView btnNo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNo = btnNo;
    }

    /**
     * Written by the implementation's setters; the field and its setter both carry the value.
     */
    @Bindable
    public String title;
    @Bindable
    public String message;
}
