/*
 * Binds OpenLiveClassActivity's view fields and sends clicks on both tabs and on the back button
 * to its single onViewClicked(View), which tells them apart by id. Each clickable view is also
 * stored here so unbind can remove its listener.
 */
package com.teltemex.zhixin.activity.course.livestreaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.vod.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OpenLiveClassActivity_ViewBinding implements Unbinder {
    public OpenLiveClassActivity target;

    public View zhaoshengView;
    public View xiaozuView;
    public View backView;

    @UiThread
    public OpenLiveClassActivity_ViewBinding(final OpenLiveClassActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_zhaosheng, "field 'tv_zhaosheng' and method 'onViewClicked'");
        target.tv_zhaosheng = Utils.castView(view, R.id.tv_zhaosheng, "field 'tv_zhaosheng'", TextView.class);
        zhaoshengView = view;
        // Debouncing listeners ignore repeat clicks until the next frame, so a quick double tap on
        // a tab switches fragments once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xiaozu, "field 'tv_xiaozu' and method 'onViewClicked'");
        target.tv_xiaozu = Utils.castView(view, R.id.tv_xiaozu, "field 'tv_xiaozu'", TextView.class);
        xiaozuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.view_LineZhaoSheng = Utils.findRequiredView(source, R.id.view_LineZhaoSheng, "field 'view_LineZhaoSheng'");
        target.view_LineXiaoZu = Utils.findRequiredView(source, R.id.view_LineXiaoZu, "field 'view_LineXiaoZu'");
        target.rankMain = Utils.findRequiredViewAsType(source, R.id.rank_main, "field 'rankMain'", FrameLayout.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
        backView = view;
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
        OpenLiveClassActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_zhaosheng = null;
        target.tv_xiaozu = null;
        target.view_LineZhaoSheng = null;
        target.view_LineXiaoZu = null;
        target.rankMain = null;
        target.toolbarTitles = null;

        zhaoshengView.setOnClickListener(null);
        zhaoshengView = null;
        xiaozuView.setOnClickListener(null);
        xiaozuView = null;
        backView.setOnClickListener(null);
        backView = null;

    }
}
