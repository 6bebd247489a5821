/*
 * Connects PayActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view id in source, casts the view to the field's type and stores it on
 * target. Five of those views also get a click listener that forwards to onViewClicked, and each
 * is kept in a view* field. unbind reverses this by nulling the target's fields and removing those
 * listeners, and it may run only once per binding.
 */
package com.teltemex.zhixin.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teltemex.zhixin.R;

public class PayActivity_ViewBinding implements Unbinder {
    public PayActivity target;

    public View viewImBack;

    public View viewZhifubao;

    public View viewSubmit;

    public View viewLinWx;

    public View viewLinZhi;

    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source lacks the id, so the layout must contain every bound
        // id; the string names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        this.viewImBack = view;
        // The debouncing listener ignores further clicks until a re-enable posted to the main
        // thread has run, so very rapid repeated taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one call and need no kept reference,
        // since unbind only has to null their target fields.
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.chZhifu = Utils.findRequiredViewAsType(source, R.id.ch_zhifu, "field 'chZhifu'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.zhifubao, "field 'zhifubao' and method 'onViewClicked'");
        target.zhifubao = Utils.castView(view, R.id.zhifubao, "field 'zhifubao'", ImageView.class);
        this.viewZhifubao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        this.viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_wx, "field 'linWx' and method 'onViewClicked'");
        target.linWx = Utils.castView(view, R.id.lin_wx, "field 'linWx'", LinearLayout.class);
        this.viewLinWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_zhi, "field 'linZhi' and method 'onViewClicked'");
        target.linZhi = Utils.castView(view, R.id.lin_zhi, "field 'linZhi'", LinearLayout.class);
        this.viewLinZhi = view;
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
        PayActivity target = this.target;
        // target doubles as the bound flag: clearing it first makes a second unbind throw instead
        // of running against views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.index = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.money = null;
        target.chZhifu = null;
        target.zhifubao = null;
        target.submit = null;
        target.linWx = null;
        target.linZhi = null;

        // Listeners are removed through the kept references because the target's fields were
        // already nulled above.
        viewImBack.setOnClickListener(null);
        this.viewImBack = null;
        viewZhifubao.setOnClickListener(null);
        this.viewZhifubao = null;
        viewSubmit.setOnClickListener(null);
        this.viewSubmit = null;
        viewLinWx.setOnClickListener(null);
        this.viewLinWx = null;
        viewLinZhi.setOnClickListener(null);
        this.viewLinZhi = null;


    }
}
