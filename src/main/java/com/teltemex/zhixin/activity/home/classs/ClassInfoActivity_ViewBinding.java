/*
 * Connects ClassInfoActivity's annotated fields to the views in its layout and routes taps on the
 * back button, both tabs and the enroll button to onViewClicked. The constructor resolves each
 * required id, casts it to the field's type and installs a debouncing click listener, keeping each
 * clicked view so unbind can remove its listener later. unbind may be called once; it nulls every
 * bound field and listener, and throws if the bindings were already cleared.
 */
package com.teltemex.zhixin.activity.home.classs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.vod.R;
import com.teltemex.zhixin.view.CustomBanner;
import com.teltemex.zhixin.view.CustomTouchViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ClassInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is also how a second unbind is detected.
   */
  public ClassInfoActivity target;

  /**
   * Clickable views kept only so unbind can detach their click listeners.
   */
  public View imBackView;

  public View classTabView;

  public View teacherTabView;

  public View enrollView;

  @UiThread
  public ClassInfoActivity_ViewBinding(final ClassInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener collapses rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.bannerTop = Utils.findRequiredViewAsType(source, R.id.banner_top, "field 'bannerTop'", CustomBanner.class);
    target.tv_class_info_title = Utils.findRequiredViewAsType(source, R.id.tv_class_info_title, "field 'tv_class_info_title'", TextView.class);
    target.tv_class_info_price = Utils.findRequiredViewAsType(source, R.id.tv_class_info_price, "field 'tv_class_info_price'", TextView.class);
    target.tv_class_info_content = Utils.findRequiredViewAsType(source, R.id.tv_class_info_content, "field 'tv_class_info_content'", TextView.class);
    target.tv_class_info_time = Utils.findRequiredViewAsType(source, R.id.tv_class_info_time, "field 'tv_class_info_time'", TextView.class);
    target.tv_class_info_long = Utils.findRequiredViewAsType(source, R.id.tv_class_info_long, "field 'tv_class_info_long'", TextView.class);
    target.tv_class_info_type = Utils.findRequiredViewAsType(source, R.id.tv_class_info_type, "field 'tv_class_info_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_class_info_class, "field 'tv_class_info_class' and method 'onViewClicked'");
    target.tv_class_info_class = Utils.castView(view, R.id.tv_class_info_class, "field 'tv_class_info_class'", TextView.class);
    classTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class_info_teacher, "field 'tv_class_info_teacher' and method 'onViewClicked'");
    target.tv_class_info_teacher = Utils.castView(view, R.id.tv_class_info_teacher, "field 'tv_class_info_teacher'", TextView.class);
    teacherTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vp_class_info = Utils.findRequiredViewAsType(source, R.id.vp_class_info, "field 'vp_class_info'", CustomTouchViewPager.class);
    // The enroll button has no field on the activity; it is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_class_info_enroll, "method 'onViewClicked'");
    enrollView = view;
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
    ClassInfoActivity target = this.target;
    // Guards against double unbinding, since the target has already been nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.bannerTop = null;
    target.tv_class_info_title = null;
    target.tv_class_info_price = null;
    target.tv_class_info_content = null;
    target.tv_class_info_time = null;
    target.tv_class_info_long = null;
    target.tv_class_info_type = null;
    target.tv_class_info_class = null;
    target.tv_class_info_teacher = null;
    target.vp_class_info = null;

    // Detaching listeners drops their references to the activity, so the views no longer keep it
    // reachable.
    imBackView.setOnClickListener(null);
    imBackView = null;
    classTabView.setOnClickListener(null);
    classTabView = null;
    teacherTabView.setOnClickListener(null);
    teacherTabView = null;
    enrollView.setOnClickListener(null);
    enrollView = null;
  }
}
