/*
 * Binds DoSimulatedExamActivity's view fields to the views found under source, and routes clicks
 * on retry, toolbar_right_test and im_back to onViewClicked through debouncing listeners. The
 * constructor fills the fields and keeps the three clickable views. unbind nulls all the fields
 * and detaches those listeners, and calling it a second time throws because target is already
 * null.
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

public class DoSimulatedExamActivity_ViewBinding implements Unbinder {
  public DoSimulatedExamActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * activity's fields have been cleared.
   */
  public View viewRetry;

  public View viewToolbarRightTest;

  public View viewImBack;

  @UiThread
  public DoSimulatedExamActivity_ViewBinding(final DoSimulatedExamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted description goes into that error message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_simulated_exam, "field 'webView'", LollipopFixedWebView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // The lookup and the cast are split because the same view also needs a click listener
    // attached.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    viewRetry = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // processed, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbar_right_test' and method 'onViewClicked'");
    target.toolbar_right_test = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbar_right_test'", TextView.class);
    viewToolbarRightTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'im_back' and method 'onViewClicked'");
    target.im_back = Utils.castView(view, R.id.im_back, "field 'im_back'", RelativeLayout.class);
    viewImBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reWebs = Utils.findRequiredViewAsType(source, R.id.re_webs, "field 'reWebs'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoSimulatedExamActivity target = this.target;
    // Guards against a second unbind; target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.toolbar_right_test = null;
    target.rl_toolbar = null;
    target.netLin = null;
    target.im_back = null;
    target.reWebs = null;
    target.errorLayout = null;

    // The stored views are used because the activity's fields were already set to null above.
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewToolbarRightTest.setOnClickListener(null);
    viewToolbarRightTest = null;
    viewImBack.setOnClickListener(null);
    viewImBack = null;
  }
}
