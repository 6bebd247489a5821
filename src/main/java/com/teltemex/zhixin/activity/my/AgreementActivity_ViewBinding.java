/*
 * Binds the agreement layout's back button, title views and LollipopFixedWebView to the fields of
 * an AgreementActivity. Only the back button gets a listener, and its click calls the activity's
 * no-argument onViewClicked(). The back button's View is also kept here so unbind can remove its
 * listener after it has nulled the target's fields.
 */
package com.teltemex.zhixin.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.vod.R;
import com.teltemex.zhixin.view.LollipopFixedWebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AgreementActivity_ViewBinding implements Unbinder {

    public AgreementActivity target;

    /**
     * The only clickable view, held separately because unbind nulls target.imBack before it
     * detaches the listener.
     */
    public View imBackView;

    @UiThread
    public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        // The debouncing listener drops a rapid second tap, so a double tap calls finish() only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other screens, the handler takes no view argument, because back is
                // the only bound click.
                target.onViewClicked();
            }
        });
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbarTitles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbarRightTest, "field 'toolbarRightTest'", TextView.class);

        // The cast requires the layout's webview element to be a LollipopFixedWebView, otherwise
        // construction throws.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LollipopFixedWebView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AgreementActivity target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.index = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.webview = null;

        // The listener is removed through the binder's reference, since target.imBack is already
        // null here.
        imBackView.setOnClickListener(null);
        imBackView = null;
    }
}
