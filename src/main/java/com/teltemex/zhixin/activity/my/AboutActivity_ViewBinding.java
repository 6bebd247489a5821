/*
 * Binds the about layout's views to the fields of an AboutActivity and sends clicks on three of
 * them (back, the version row and the privacy row) to the activity's onViewClicked(View). Each
 * view is found by id in the source tree and cast to its field's type, and a missing id or a wrong
 * type throws during construction. The three clickable views are also held in this binder's own
 * fields so unbind can remove their listeners after it has nulled the target's fields.
 */
package com.teltemex.zhixin.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

public class AboutActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which makes any later unbind call throw.
     */
    public AboutActivity target;

    /**
     * Separate handles to the clickable views, kept because unbind nulls the target's fields
     * before it removes the listeners.
     */
    public View imBackView;
    public View reView;
    public View reYinsiView;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // Lookup and listener for im_back; a missing id fails here, with the description string
        // used in the exception message.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        // The debouncing listener ignores a rapid second tap before the first has been handled, so
        // finish() or the version check is not triggered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These header, image and text views are bound as fields only, with no click handling.
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbarTitles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbarRightTest, "field 'toolbarRightTest'", TextView.class);
        target.loginHead = Utils.findRequiredViewAsType(source, R.id.login_head, "field 'loginHead'", ImageView.class);
        target.yuxue = Utils.findRequiredViewAsType(source, R.id.yuxue, "field 'yuxue'", TextView.class);
        target.jiancha = Utils.findRequiredViewAsType(source, R.id.jiancha, "field 'jiancha'", TextView.class);
        // The version row, whose click the activity turns into a SettingsPresenter version check.
        view = Utils.findRequiredView(source, R.id.re, "field 're' and method 'onViewClicked'");
        target.re = Utils.castView(view, R.id.re, "field 're'", RelativeLayout.class);
        reView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.yinsi = Utils.findRequiredViewAsType(source, R.id.yinsi, "field 'yinsi'", TextView.class);
        // The privacy row, whose click the activity turns into navigation to WebViewActivity.
        view = Utils.findRequiredView(source, R.id.re_yinsi, "field 'reYinsi' and method 'onViewClicked'");
        target.reYinsi = Utils.castView(view, R.id.re_yinsi, "field 'reYinsi'", RelativeLayout.class);
        reYinsiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // str_copyright keeps the underscore name of its field on AboutActivity; it must be bound
        // before initData writes to it.
        target.str_copyright = Utils.findRequiredViewAsType(source, R.id.str_copyright, "field 'str_copyright'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind throws IllegalStateException instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.index = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.loginHead = null;
        target.yuxue = null;
        target.jiancha = null;
        target.re = null;
        target.yinsi = null;
        target.reYinsi = null;
        target.str_copyright = null;

        // The listeners are detached through the binder's own references, since the target's
        // fields are already null at this point.
        imBackView.setOnClickListener(null);
        imBackView = null;
        reView.setOnClickListener(null);
        reView = null;
        reYinsiView.setOnClickListener(null);
        reYinsiView = null;
    }
}
