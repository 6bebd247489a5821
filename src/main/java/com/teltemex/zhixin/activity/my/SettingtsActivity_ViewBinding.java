package com.teltemex.zhixin.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds SettingtsActivity's fields to views under source. Clicks on six views go to onViewClicked,
 * which switches on the view id.
 */
public class SettingtsActivity_ViewBinding implements Unbinder {
    public SettingtsActivity target;

    public View viewImBack;

    public View viewUpdatePwsRe;

    public View viewClearCacheRe;

    public View viewAboutRe;

    public View viewExitLogin;

    /**
     * This view has no field on the activity. It is held only here so unbind can detach its
     * listener.
     */
    public View viewAccountCancellation;

    @UiThread
    public SettingtsActivity_ViewBinding(final SettingtsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, 2131296954, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, 2131296954, "field 'imBack'", RelativeLayout.class);
        this.viewImBack = view;
        // The listener captures target, so each clickable view holds the activity until unbind
        // removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are only assigned to the activity and get no listener.
        target.index = Utils.findRequiredViewAsType(source, 2131296976, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, 2131298024, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, 2131298023, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, 2131298022, "field 'toolbarRightTest'", TextView.class);
        target.updatePws = Utils.findRequiredViewAsType(source, 2131298563, "field 'updatePws'", TextView.class);
        view = Utils.findRequiredView(source, 2131298564, "field 'updatePwsRe' and method 'onViewClicked'");
        target.updatePwsRe = Utils.castView(view, 2131298564, "field 'updatePwsRe'", RelativeLayout.class);
        this.viewUpdatePwsRe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cacheTest = Utils.findRequiredViewAsType(source, 2131296474, "field 'cacheTest'", TextView.class);
        view = Utils.findRequiredView(source, 2131296540, "field 'clearCacheRe' and method 'onViewClicked'");
        target.clearCacheRe = Utils.castView(view, 2131296540, "field 'clearCacheRe'", RelativeLayout.class);
        this.viewClearCacheRe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.version = Utils.findRequiredViewAsType(source, 2131298579, "field 'version'", TextView.class);
        view = Utils.findRequiredView(source, 2131296316, "field 'aboutRe' and method 'onViewClicked'");
        target.aboutRe = Utils.castView(view, 2131296316, "field 'aboutRe'", RelativeLayout.class);
        this.viewAboutRe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296790, "field 'exitLogin' and method 'onViewClicked'");
        target.exitLogin = Utils.castView(view, 2131296790, "field 'exitLogin'", TextView.class);
        this.viewExitLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for clicks only, so nothing is assigned on the activity and unbind clears no
        // activity field for it.
        view = Utils.findRequiredView(source, 2131296353, "method 'onViewClicked'");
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
        // A second unbind throws, because target is cleared on the first call.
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

        // Detaching the listeners stops the views from referencing the activity through the
        // captured target.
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
