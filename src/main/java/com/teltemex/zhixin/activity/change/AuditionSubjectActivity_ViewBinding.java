/*
 * Binds AuditionSubjectActivity's views in the ButterKnife style. The constructor finds each
 * required view, casts it into the activity's public fields and routes clicks on back and the
 * right toolbar text to onViewClicked through debounced listeners. Those two views are kept so
 * unbind can detach their listeners. unbind works once: it clears target and nulls every field it
 * assigned.
 */
package com.teltemex.zhixin.activity.change;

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
import com.teltemex.zhixin.view.MultiLineChooseLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuditionSubjectActivity_ViewBinding implements Unbinder {
  public AuditionSubjectActivity target;

  /**
   * Both of these fields are kept only so unbind can remove the click listeners.
   */
  public View imBackView;

  public View toolbarRightView;

  @UiThread
  public AuditionSubjectActivity_ViewBinding(AuditionSubjectActivity target, View source) {
    this.target = target;

    View view;
    target.mDong = Utils.findRequiredViewAsType(source, R.id.dong, "field 'mDong'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The listener reads target when a click happens, so clicks after unbind would find no
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightView = view;
    // Rapid repeat taps on the toolbar text are suppressed before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // floow must really be a MultiLineChooseLayout, or the typed lookup fails.
    target.floow = Utils.findRequiredViewAsType(source, R.id.floow, "field 'floow'", MultiLineChooseLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditionSubjectActivity target = this.target;
    // A second unbind throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDong = null;
    target.mRecyclerView = null;
    target.imBack = null;
    target.toolbarTitle = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.toolbarRightTest = null;
    target.floow = null;

    // Listeners are removed after the fields are nulled, using the views kept in the constructor.
    imBackView.setOnClickListener(null);
    imBackView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
  }
}
