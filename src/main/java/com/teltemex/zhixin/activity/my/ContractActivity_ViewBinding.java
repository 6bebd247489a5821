/*
 * Connects ContractActivity to its inflated layout. The constructor looks up each view by id in
 * source, casts it to the field's type and stores it on the activity. It also gives retry, net_lin
 * and im_back debounced click listeners that forward to onViewClicked. unbind clears the fields
 * and listeners, and a second call throws IllegalStateException because target is already null.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ContractActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the activity is not kept alive by this object afterwards.
   */
  public ContractActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  public View retryView;

  public View netLinView;

  public View imBackView;

  @UiThread
  public ContractActivity_ViewBinding(final ContractActivity target, View source) {
    this.target = target;

    View view;
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // A required view missing from the layout makes the lookup throw, with this description in the
    // message; castView throws likewise if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    // The debouncing listener drops further clicks until its posted reset runs, so a double tap on
    // retry starts one reload, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.net_lin, "field 'netLin' and method 'onViewClicked'");
    target.netLin = Utils.castView(view, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    netLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so any later unbind call fails at the null check above.
    this.target = null;

    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.toolbarTitle = null;
    target.imBack = null;
    target.recyclerView = null;
    target.foot = null;
    target.refreshLayout = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // click classes.
    retryView.setOnClickListener(null);
    retryView = null;
    netLinView.setOnClickListener(null);
    netLinView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
