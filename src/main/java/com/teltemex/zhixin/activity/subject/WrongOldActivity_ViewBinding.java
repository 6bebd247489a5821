/*
 * Connects WrongOldActivity's annotated fields and click handler to views found in the given root
 * view, and undoes that in unbind. The constructor looks up each required view, casts it to the
 * field's type, and wires the back and retry views to onViewClicked through a debouncing listener.
 * unbind nulls the activity's view fields and listeners, and it can run only once per binding.
 */
package com.teltemex.zhixin.activity.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;
import com.teltemex.zhixin.view.library.expand.XExpandableListView;

public class WrongOldActivity_ViewBinding implements Unbinder {
    public WrongOldActivity target;

    /**
     * Kept so unbind can remove the click listeners it set.
     */
    public View imBackView;
    public View retryView;

    @UiThread
    public WrongOldActivity_ViewBinding(final WrongOldActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method to report if the view is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        imBackView = view;
        // DebouncingOnClickListener forwards a click to onViewClicked while filtering rapid repeat
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.expand = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expand'", XExpandableListView.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WrongOldActivity target = this.target;
        // A second unbind throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.expand = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        imBackView.setOnClickListener(null);
        imBackView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
