/*
 * Binds the back button, the title and the account_cancel button of the cancellation layout to an
 * AccountCancellationActivity, and sends both button clicks to its onViewClicked(View). Each view
 * is found by id and cast to its field's type. The two clickable views are also held here so
 * unbind can remove their listeners after it has nulled the target's fields.
 */
package com.teltemex.zhixin.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

public class AccountCancellationActivity_ViewBinding  implements Unbinder {
    public AccountCancellationActivity target;

    public View imBackView;
    /**
     * Holds the raw View of the cancel button; it shares its name with the target's TextView field
     * but is a separate field of this binder.
     */
    public View account_cancel;

    @UiThread
    public AccountCancellationActivity_ViewBinding(final AccountCancellationActivity target, View source) {
        this.target = target;

        View view;
        // Throws if im_back is missing from source; the description string is used in the
        // exception message.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        // The cancel button's click reaches onViewClicked, which opens the confirmation dialog.
        view = Utils.findRequiredView(source, R.id.account_cancel, "field 'account_cancel' and method 'onViewClicked'");
        target.account_cancel = Utils.castView(view, R.id.account_cancel, "field 'account_cancel'", TextView.class);
        account_cancel = view;
        // Debouncing drops a rapid second tap, so two confirmation dialogs are not stacked from
        // one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountCancellationActivity target = this.target;
        // A repeated unbind throws IllegalStateException instead of running a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.toolbarTitle = null;
        target.account_cancel = null;

        // Listeners are removed through the binder's own references, since the target's fields
        // were nulled just above.
        imBackView.setOnClickListener(null);
        imBackView = null;
        account_cancel.setOnClickListener(null);
        account_cancel = null;
    }
}
