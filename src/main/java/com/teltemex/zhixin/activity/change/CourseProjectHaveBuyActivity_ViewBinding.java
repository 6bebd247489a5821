/*
 * Connects the views of CourseProjectHaveBuyActivity to its fields. The constructor looks up each
 * view in the source view by id, casts it to the field's type and stores it on the target. The
 * back and retry views also get click listeners that forward to target.onViewClicked. unbind
 * undoes this: it drops the target, nulls every field and removes both listeners. unbind may run
 * only once after construction, and a second call throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;
import com.teltemex.zhixin.view.MultiLineChooseLayout;

public class CourseProjectHaveBuyActivity_ViewBinding implements Unbinder {
  public CourseProjectHaveBuyActivity target;

  /**
   * Holds the back view itself, so unbind can still remove its listener after target.imBack has
   * been nulled.
   */
  public View imBackView;

  /**
   * Holds the retry view for the same reason: its listener is removed in unbind after target.retry
   * is cleared.
   */
  public View retryView;

  @UiThread
  public CourseProjectHaveBuyActivity_ViewBinding(final CourseProjectHaveBuyActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the layout has no view with this id or the view is
    // not an ImageView, instead of leaving the field null.
    target.mDong = Utils.findRequiredViewAsType(source, R.id.dong, "field 'mDong'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener ignores a tap that comes straight after another, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.floow = Utils.findRequiredViewAsType(source, R.id.floow, "field 'floow'", MultiLineChooseLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseProjectHaveBuyActivity target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of doing
    // nothing.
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

    // Removing the listener drops the anonymous class, which captured the target, so the view no
    // longer holds the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
