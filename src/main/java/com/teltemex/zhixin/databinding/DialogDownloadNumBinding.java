/*
 * Abstract binding base for the dialog layout with a radio group and a button; its constructor
 * passes the binding component, the root view and the local field count up to ViewDataBinding.
 */
package com.teltemex.zhixin.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class DialogDownloadNumBinding extends ViewDataBinding {

    public DialogDownloadNumBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            Button button,
            RadioGroup listRadioGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
