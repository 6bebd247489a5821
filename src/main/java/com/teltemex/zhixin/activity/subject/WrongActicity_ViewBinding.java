/*
 * Butterknife binder for WrongActicity. The constructor looks up ten views by id in source and
 * stores each in the matching activity field. unbind sets them all back to null and clears target.
 * Unlike the exam screen's binder it attaches no click listeners, because WrongActicity sets the
 * back button's listener itself.
 */
package com.teltemex.zhixin.activity.subject;

import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.vod.R;
import com.teltemex.zhixin.view.NoScrollViewPager;

import butterknife.internal.Utils;

public class WrongActicity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second call finds null and throws IllegalStateException.
   */
  public WrongActicity target;

  @UiThread
  public WrongActicity_ViewBinding(WrongActicity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another type, and the
    // message names the field.
    target.toolbar_titles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbar_titles'", TextView.class);
    target.im_back = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'im_back'", RelativeLayout.class);
    target.cb_wrong_top = Utils.findRequiredViewAsType(source, R.id.cb_wrong_top, "field 'cb_wrong_top'", CheckBox.class);
    target.tv_wrong_today = Utils.findRequiredViewAsType(source, R.id.tv_wrong_today, "field 'tv_wrong_today'", TextView.class);
    target.tv_wrong_all = Utils.findRequiredViewAsType(source, R.id.tv_wrong_all, "field 'tv_wrong_all'", TextView.class);
    target.ll_wrong_tab = Utils.findRequiredViewAsType(source, R.id.ll_wrong_tab, "field 'll_wrong_tab'", LinearLayout.class);
    target.ll_wrong_all = Utils.findRequiredViewAsType(source, R.id.ll_wrong_all, "field 'll_wrong_all'", LinearLayout.class);
    target.ll_wrong_today = Utils.findRequiredViewAsType(source, R.id.ll_wrong_today, "field 'll_wrong_today'", LinearLayout.class);
    target.vp_wrong = Utils.findRequiredViewAsType(source, R.id.vp_wrong, "field 'vp_wrong'", NoScrollViewPager.class);
    target.hsv_wrong_tab = Utils.findRequiredViewAsType(source, R.id.hsv_wrong_tab, "field 'hsv_wrong_tab'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongActicity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it holds no views after unbinding. Code that runs later
    // has to check them for null.
    target.toolbar_titles = null;
    target.im_back = null;
    target.cb_wrong_top = null;
    target.tv_wrong_today = null;
    target.tv_wrong_all = null;
    target.ll_wrong_tab = null;
    target.ll_wrong_all = null;
    target.ll_wrong_today = null;
    target.vp_wrong = null;
    target.hsv_wrong_tab = null;
  }
}
