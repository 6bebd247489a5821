/*
 * Binds SettingtsActivity's fields and its onViewClicked handler to the views in source. Each id
 * is found and cast onto a target field. Six views get a debouncing click listener, each kept in a
 * view* field. Five of these are also stored on the target, while account_cancellation has no
 * field and is kept only so its listener can be removed. unbind nulls the target's fields, clears
 * the six listeners, and throws if called a second time.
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
import com.teltemex.zhixin.R;

public class SettingtsActivity_ViewBinding implements Unbinder {
    public SettingtsActivity target;

    public View viewImBack;

    public View viewUpdatePwsRe;

    public View viewClearCacheRe;

    public View viewAboutRe;

    public View viewExitLogin;

    public View viewAccountCancellation;

    @UiThread
    public SettingtsActivity_ViewBinding(final SettingtsActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredView call throws when source lacks the id, so the layout must contain
        // every id listed here, including account_cancellation.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        this.viewImBack = view;
        // Every listener forwards to the same onViewClicked, which tells the rows apart by view
        // id; the debounce ignores taps until a re-enable posted to the main thread has run, so a
        // quick double tap on exit_login opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and cast in one call and need no kept reference, since
        // unbind only nulls their fields.
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        target.updatePws = Utils.findRequiredViewAsType(source, R.id.update_pws, "field 'updatePws'", TextView.class);
        view = Utils.findRequiredView(source, R.id.update_pws_re, "field 'updatePwsRe' and method 'onViewClicked'");
        target.updatePwsRe = Utils.castView(view, R.id.update_pws_re, "field 'updatePwsRe'", RelativeLayout.class);
        this.viewUpdatePwsRe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cacheTest = Utils.findRequiredViewAsType(source, R.id.cache_test, "field 'cacheTest'", TextView.class);
        view = Utils.findRequiredView(source, R.id.clear_cache_re, "field 'clearCacheRe' and method 'onViewClicked'");
        target.clearCacheRe = Utils.castView(view, R.id.clear_cache_re, "field 'clearCacheRe'", RelativeLayout.class);
        this.viewClearCacheRe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
        view = Utils.findRequiredView(source, R.id.about_re, "field 'aboutRe' and method 'onViewClicked'");
        target.aboutRe = Utils.castView(view, R.id.about_re, "field 'aboutRe'", RelativeLayout.class);
        this.viewAboutRe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exit_login, "field 'exitLogin' and method 'onViewClicked'");
        target.exitLogin = Utils.castView(view, R.id.exit_login, "field 'exitLogin'", TextView.class);
        this.viewExitLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The description names only the method, because this view is assigned to no field of the
        // target.
        view = Utils.findRequiredView(source, R.id.account_cancellation, "method 'onViewClicked'");
        this.viewAccountCancellation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingtsActivity target = this.target;
        // A null target marks the binding as already cleared; it is set to null before the fields,
        // so a repeat call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.index = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.updatePws = null;
        target.updatePwsRe = null;
        target.cacheTest = null;
        target.clearCacheRe = null;
        target.version = null;
        target.aboutRe = null;
        target.exitLogin = null;

        // Listeners are removed through the kept references, since the target's fields were nulled
        // above and account_cancellation never had a target field.
        viewImBack.setOnClickListener(null);
        this.viewImBack = null;
        viewUpdatePwsRe.setOnClickListener(null);
        this.viewUpdatePwsRe = null;
        viewClearCacheRe.setOnClickListener(null);
        this.viewClearCacheRe = null;
        viewAboutRe.setOnClickListener(null);
        this.viewAboutRe = null;
        viewExitLogin.setOnClickListener(null);
        this.viewExitLogin = null;
        viewAccountCancellation.setOnClickListener(null);
        this.viewAccountCancellation = null;
    }
}
