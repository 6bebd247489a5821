/*
 * Wires a DoExActivity to its layout for ButterKnife: the constructor looks up each bound view by
 * id in the source view, stores it in the activity's field, and routes clicks on the retry and
 * back views to onViewClicked. unbind reverses this, clearing the fields and listeners, and may
 * run only once per binding.
 */
package com.teltemex.zhixin.activity.subject;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.vod.R;
import com.teltemex.zhixin.view.LollipopFixedWebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DoExActivity_ViewBinding implements Unbinder {
    private DoExActivity target;

    @UiThread
    public DoExActivity_ViewBinding(DoExActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.Web, "field 'webView'", LollipopFixedWebView.class);
        target.dong = Utils.findRequiredViewAsType(source, R.id.dong, "field 'dong'", ImageView.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text1, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text2, "field 'textTwo'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
        retryView = view;
        // DebouncingOnClickListener drops clicks that come too close together before calling
        // onViewClicked with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
        target.reWebs = Utils.findRequiredViewAsType(source, R.id.re_webs, "field 'reWebs'", RelativeLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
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
        DoExActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.dong = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;
        target.reWebs = null;
        target.errorLayout = null;
        target.imBack = null;

        // Listeners are removed through these saved views, since the activity's fields are already
        // null.
        retryView.setOnClickListener(null);
        retryView = null;

        imBackView.setOnClickListener(null);
        imBackView = null;
    }

    /**
     * Views that carry click listeners, kept so unbind can detach them.
     */
    View retryView;
    View imBackView;
}
