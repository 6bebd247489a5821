/*
 * Binds the views of a KuaiDiListActivity from a source view: toolbar title, list, refresh layout
 * and footer, empty-state views, and the search control. Clicks on the search control and the back
 * control go to the activity's onViewClicked. Each lookup throws when its id is missing or of the
 * wrong type, so the layout must contain all of them. unbind works once: it nulls the fields,
 * detaches both listeners and drops its references, and a second call throws.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class KuaiDiListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the bindings are already cleared.
   */
  public KuaiDiListActivity target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  public View viewSearch;

  public View viewImBack;

  @UiThread
  public KuaiDiListActivity_ViewBinding(final KuaiDiListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_kuaidi, "field 'mRecyclerView'", RecyclerView.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.classics_footer, "field 'foot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tv_search is both a field and a click target. It is found once, cast to TextView for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.iv_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.tv_net_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.ll_net, "field 'netLin'", LinearLayout.class);
    // The back control has no activity field; it is looked up only for its click listener.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    viewImBack = view;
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
    KuaiDiListActivity target = this.target;
    // A second unbind throws here instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.mRecyclerView = null;
    target.foot = null;
    target.refreshLayout = null;
    target.tvSearch = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Removing the listeners stops the views from referring back to the activity through the
    // anonymous listeners.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewImBack.setOnClickListener(null);
    viewImBack = null;
  }
}
