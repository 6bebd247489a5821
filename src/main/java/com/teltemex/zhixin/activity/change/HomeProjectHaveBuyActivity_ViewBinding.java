/*
 * Assigns HomeProjectHaveBuyActivity's view fields from an inflated layout, including the
 * MultiLineChooseLayout, and routes back button clicks to onViewClicked with the clicked view. The
 * constructor fills the fields and sets the listener. unbind clears both again and may run only
 * once.
 */
package com.teltemex.zhixin.activity.change;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.view.MultiLineChooseLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeProjectHaveBuyActivity_ViewBinding implements Unbinder {
  public HomeProjectHaveBuyActivity target;

  /**
   * Held only so that unbind can detach the listener set on the back button.
   */
  public View imBackView;

  @UiThread
  public HomeProjectHaveBuyActivity_ViewBinding(final HomeProjectHaveBuyActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes the lookup throw, with the quoted field name
    // in the message.
    target.mDong = Utils.findRequiredViewAsType(source, R.id.m_dong, "field 'mDong'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener ignores a click that arrives right after another, so one burst of
    // taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is passed on because onViewClicked chooses its action from the view's id.
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.floow = Utils.findRequiredViewAsType(source, R.id.floow, "field 'floow'", MultiLineChooseLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeProjectHaveBuyActivity target = this.target;
    // Fails on a repeated call, since this.target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDong = null;
    target.imBack = null;
    target.toolbarTitle = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.floow = null;

    // Detaching the listener keeps a later click from reaching the released activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
