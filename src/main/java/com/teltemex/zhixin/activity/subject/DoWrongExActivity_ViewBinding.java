/*
 * Binds the layout's views to DoWrongExActivity's fields. Each view is looked up by id and its
 * type checked, and the field name goes into the error if a view is missing or of the wrong kind.
 * The retry and im_back views also get debounced click listeners that forward to onViewClicked,
 * and both are kept so unbind can detach them. unbind clears every bound field and both listeners
 * and may run once; a second call throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;
import com.teltemex.zhixin.view.LollipopFixedWebView;

public class DoWrongExActivity_ViewBinding implements Unbinder {
  public DoWrongExActivity target;

  public View retryView;

  public View imBackView;

  @UiThread
  public DoWrongExActivity_ViewBinding(final DoWrongExActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", LollipopFixedWebView.class);
    target.dong = Utils.findRequiredViewAsType(source, R.id.dong, "field 'dong'", ImageView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.iv_net_img, "field 'imgNet'", ImageView.class);
    target.iv_doex_back = Utils.findRequiredViewAsType(source, R.id.iv_doex_back, "field 'iv_doex_back'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // Looked up as a plain View first so the same instance can be cast for the field and kept in
    // retryView for unbind.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_link, "field 'netLin'", LinearLayout.class);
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
    DoWrongExActivity target = this.target;
    // target doubles as the bound flag; it is cleared first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.dong = null;
    target.imgNet = null;
    target.iv_doex_back = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.reWebs = null;
    target.errorLayout = null;
    target.imBack = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbinding.
    retryView.setOnClickListener(null);
    retryView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
