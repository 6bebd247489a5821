/*
 * Butter Knife binding for Wrong1Acticity: the constructor looks up each annotated view by id in
 * source, casts it to the field's type and stores it on the target. unbind reverses this by
 * nulling every view field and clearing target. Binding has to happen once before the activity
 * touches its views, and unbind can succeed only once per binding.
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

public class Wrong1Acticity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the binding as cleared.
   */
  public Wrong1Acticity target;

  @UiThread
  public Wrong1Acticity_ViewBinding(Wrong1Acticity target, View source) {
    this.target = target;

    // Throws when the id is absent or the view has the wrong type, and the quoted field name goes
    // into that error message.
    target.toolbar_titles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbar_titles'", TextView.class);
    target.im_back = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'im_back'", RelativeLayout.class);
    target.cb_wrong_top = Utils.findRequiredViewAsType(source, R.id.cb_wrong_top, "field 'cb_wrong_top'", CheckBox.class);
    target.tv_wrong_today = Utils.findRequiredViewAsType(source, R.id.tv_wrong_today, "field 'tv_wrong_today'", TextView.class);
    target.tv_wrong_all = Utils.findRequiredViewAsType(source, R.id.tv_wrong_all, "field 'tv_wrong_all'", TextView.class);
    target.ll_wrong_tab = Utils.findRequiredViewAsType(source, R.id.ll_wrong_tab, "field 'll_wrong_tab'", LinearLayout.class);
    target.ll_wrong_all = Utils.findRequiredViewAsType(source, R.id.ll_wrong_all, "field 'll_wrong_all'", LinearLayout.class);
    // The field name and the layout id differ here; this is the row onResponse wires to today's
    // practice.
    target.ll_wrong_today = Utils.findRequiredViewAsType(source, R.id.ll_select_invoice_slelct_all, "field 'll_wrong_today'", LinearLayout.class);
    target.vp_wrong = Utils.findRequiredViewAsType(source, R.id.vp_wrong, "field 'vp_wrong'", NoScrollViewPager.class);
    target.hsv_wrong_tab = Utils.findRequiredViewAsType(source, R.id.hsv_wrong_tab, "field 'hsv_wrong_tab'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the field can be cleared before the views are released.
    Wrong1Acticity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are not held after unbinding.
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
