/*
 * Connects CourseRecodeInfoActivity's annotated fields to views found under a layout root and
 * sends back-button clicks to onViewClicked. The constructor must run before the activity touches
 * those fields. unbind reverses it by nulling the fields and detaching the back listener, and it
 * works only once.
 */
package com.teltemex.zhixin.activity.course;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.vod.R;
import com.teltemex.zhixin.view.NoScrollViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CourseRecodeInfoActivity_ViewBinding implements Unbinder {
  public CourseRecodeInfoActivity target;

  public View backView;

  @UiThread
  public CourseRecodeInfoActivity_ViewBinding(final CourseRecodeInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, so a layout mismatch
    // fails here instead of later.
    target.tv_recode_info_class = Utils.findRequiredViewAsType(source, R.id.tv_recode_info_class, "field 'tv_recode_info_class'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.tvRcRili = Utils.findRequiredViewAsType(source, R.id.tv_rc_rili, "field 'tvRcRili'", TextView.class);
    target.rlRcRili = Utils.findRequiredViewAsType(source, R.id.rl_rc_rili, "field 'rlRcRili'", RelativeLayout.class);
    target.tvRcData = Utils.findRequiredViewAsType(source, R.id.tv_rc_data, "field 'tvRcData'", TextView.class);
    target.rlRcData = Utils.findRequiredViewAsType(source, R.id.rl_rc_data, "field 'rlRcData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.base_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops clicks until a reset posted by the previous click has run,
    // so a quick double tap calls finish once.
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
    CourseRecodeInfoActivity target = this.target;
    // Clearing target right after this check makes a second unbind throw instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_recode_info_class = null;
    target.viewpager = null;
    target.tvRcRili = null;
    target.rlRcRili = null;
    target.tvRcData = null;
    target.rlRcData = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
