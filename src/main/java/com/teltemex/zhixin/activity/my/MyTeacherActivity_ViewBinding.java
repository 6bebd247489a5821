/*
 * Binds the views of an inflated MyTeacherActivity layout to that activity's fields and sends
 * clicks on four of them (im_back, phones, retry_1, go_evalute) to its onViewClicked. The
 * constructor looks up each id under source, checks its type and assigns it to target. It also
 * keeps the four clickable views in its own fields. unbind reverses this once: it nulls every
 * bound field of the activity, then removes the four click listeners, and a second call throws.
 */
package com.teltemex.zhixin.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bokecc.vod.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as the sign that the bindings were
   * already cleared.
   */
  public MyTeacherActivity target;

  /**
   * Held apart from target.imBack because unbind nulls the activity's field before it removes this
   * view's listener.
   */
  public View viewImBack;

  public View viewPhones;

  public View viewRetry;

  public View viewGoEvalute;

  @UiThread
  public MyTeacherActivity_ViewBinding(final MyTeacherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    // The listener captures the constructor's final target, not this.target, and stops reaching
    // the activity only when unbind detaches it. The debouncing base drops repeat clicks that
    // arrive before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgKong = Utils.findRequiredViewAsType(source, R.id.img_kong, "field 'imgKong'", ImageView.class);
    target.classTeacher = Utils.findRequiredViewAsType(source, R.id.class_teacher, "field 'classTeacher'", TextView.class);
    target.zixun = Utils.findRequiredViewAsType(source, R.id.zixun, "field 'zixun'", TextView.class);
    target.kong = Utils.findRequiredViewAsType(source, R.id.kong, "field 'kong'", RelativeLayout.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phones, "field 'phones' and method 'onViewClicked'");
    target.phones = Utils.castView(view, R.id.phones, "field 'phones'", TextView.class);
    viewPhones = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    // The layout id is retry_1 while the field is retry; the field gets whatever view carries that
    // id.
    view = Utils.findRequiredView(source, R.id.retry_1, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry_1, "field 'retry'", TextView.class);
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.go_evalute, "field 'go_evalute' and method 'onViewClicked'");
    target.go_evalute = Utils.castView(view, R.id.go_evalute, "field 'go_evalute'", TextView.class);
    viewGoEvalute = view;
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
    // Reading and then clearing target means a second unbind finds null and throws instead of
    // running again.
    MyTeacherActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.imgKong = null;
    target.classTeacher = null;
    target.zixun = null;
    target.kong = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarRightTest = null;
    target.phones = null;
    target.recy = null;
    target.retry = null;
    target.lin = null;
    target.go_evalute = null;

    // Removing each stored view's listener means the view no longer holds a listener that refers
    // to the activity.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewPhones.setOnClickListener(null);
    viewPhones = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewGoEvalute.setOnClickListener(null);
    viewGoEvalute = null;
  }
}
