/*
 * Binds PlaybackFragment's six view fields and routes clicks on both tab labels to onViewClicked.
 * unbind, which may run only once, nulls the fields and removes both listeners.
 */
package com.teltemex.zhixin.fragment.live.streaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.vod.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlaybackFragment_ViewBinding implements Unbinder {
    public PlaybackFragment target;

    /**
     * Both label views are stored so unbind can detach their listeners after the target fields are
     * cleared.
     */
    public View tvZhaoshengView;
    public View tvXiaozuView;

    @UiThread
    public PlaybackFragment_ViewBinding(final PlaybackFragment target, View source) {
        this.target = target;

        View view;
        // The lookup message names both the field and the click method, since this one view serves
        // both.
        view = Utils.findRequiredView(source, R.id.tv_zhaosheng, "field 'tvZhaosheng' and method 'onViewClicked'");
        target.tvZhaosheng = Utils.castView(view, R.id.tv_zhaosheng, "field 'tvZhaosheng'", TextView.class);
        tvZhaoshengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The indicator views are bound as plain View, so no cast is needed.
        target.viewPlayBackTime = Utils.findRequiredView(source, R.id.view_play_back_time, "field 'viewPlayBackTime'");
        view = Utils.findRequiredView(source, R.id.tv_xiaozu, "field 'tvXiaozu' and method 'onViewClicked'");
        target.tvXiaozu = Utils.castView(view, R.id.tv_xiaozu, "field 'tvXiaozu'", TextView.class);
        tvXiaozuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewPlayBackCourse = Utils.findRequiredView(source, R.id.view_play_back_course, "field 'viewPlayBackCourse'");
        target.reTab = Utils.findRequiredViewAsType(source, R.id.reTab, "field 'reTab'", LinearLayout.class);
        target.rankMain = Utils.findRequiredViewAsType(source, R.id.rank_main, "field 'rankMain'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaybackFragment target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvZhaosheng = null;
        target.viewPlayBackTime = null;
        target.tvXiaozu = null;
        target.viewPlayBackCourse = null;
        target.reTab = null;
        target.rankMain = null;

        // Listeners are removed through the stored views, since the matching target fields were
        // already nulled above.
        tvZhaoshengView.setOnClickListener(null);
        tvZhaoshengView = null;
        tvXiaozuView.setOnClickListener(null);
        tvXiaozuView = null;
    }
}
