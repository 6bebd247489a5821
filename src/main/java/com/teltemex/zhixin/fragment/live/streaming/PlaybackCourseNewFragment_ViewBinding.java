/*
 * Connects PlaybackCourseNewFragment's annotated fields to views in the given layout and routes
 * retry clicks to onViewClicked. unbind undoes all of it. The constructor looks up each id as a
 * required view cast to the field's type, and unbind nulls those fields and detaches the click
 * listener; it may run only once per binding.
 */
package com.teltemex.zhixin.fragment.live.streaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.vod.R;
import com.teltemex.zhixin.view.tablayout.WeTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlaybackCourseNewFragment_ViewBinding implements Unbinder {
    public PlaybackCourseNewFragment target;

    /**
     * The retry view is kept here so unbind can remove the listener from that exact view after the
     * target's field is nulled.
     */
    public View retryView;

    @UiThread
    public PlaybackCourseNewFragment_ViewBinding(final PlaybackCourseNewFragment target, View source) {
        this.target = target;

        View view;
        // Butter Knife's required lookups throw if the id is absent from source or the view is of
        // a different type.
        target.weTabLayout = Utils.findRequiredViewAsType(source, R.id.weTabLayout, "field 'weTabLayout'", WeTabLayout.class);
        target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
        target.collectCourseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collectCourseRefreshLayout, "field 'collectCourseRefreshLayout'", SmartRefreshLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.textOne, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.textTwo, "field 'textTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
        retryView = view;
        // The debouncing listener ignores a repeated tap that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.netLin = Utils.findRequiredViewAsType(source, R.id.netLin, "field 'netLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaybackCourseNewFragment target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields are null, which showLoadError checks through
        // textOne before touching any view.
        target.weTabLayout = null;
        target.fragment = null;
        target.collectCourseRefreshLayout = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;

        retryView.setOnClickListener(null);
        retryView = null;
    }
}
