/*
 * Fills the view fields of a KuaiDiInfoActivity from a source view hierarchy. Clicks on the back,
 * refresh and copy controls all go to the activity's single onViewClicked. Field lookups run first
 * and listener setup after, and each lookup throws if its id is missing or has the wrong type.
 * unbind may run only once: it nulls the activity fields, detaches the three listeners and drops
 * its own references, and a repeated call throws.
 */
package com.teltemex.zhixin.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bokecc.vod.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class KuaiDiInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the signal used to reject a second unbind.
   */
  public KuaiDiInfoActivity target;

  /**
   * These three view fields exist only so unbind can detach the click listeners. The activity
   * keeps no field for these controls.
   */
  public View viewRefresh;

  public View viewCopy;

  public View viewImBack;

  @UiThread
  public KuaiDiInfoActivity_ViewBinding(final KuaiDiInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_kuaidi_info, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.iv_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.tv_net_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.ll_net, "field 'netLin'", LinearLayout.class);
    // Only the click method needs this view, so it is neither cast nor stored on the activity.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    viewImBack = view;
    // Each listener forwards to the same handler, which switches on the view id to decide what to
    // do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh, "method 'onViewClicked'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KuaiDiInfoActivity target = this.target;
    // Refuses a second unbind rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.mRecyclerView = null;
    target.tvTitle = null;
    target.tvNo = null;
    target.llMain = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Detaching the listeners breaks the reference each anonymous listener holds from its view
    // back to the activity.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
