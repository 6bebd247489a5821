/*
 * Binds a HotListActivity to its layout and click handlers. The constructor looks up each required
 * view under the root, casts it to the field's type, and stores it in the activity. The
 * back-to-top button and the back button also get listeners that route to onViewClicked. unbind
 * reverses this once, nulling the activity's view fields and detaching both listeners.
 */
package com.teltemex.zhixin.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teltemex.zhixin.R;

public class HotListActivity_ViewBinding implements Unbinder {
  public HotListActivity target;

  /**
   * Kept so unbind can detach the listener; the same back-to-top view is also stored in
   * target.imgbtn.
   */
  public View imgbtnView;

  public View backView;

  @UiThread
  public HotListActivity_ViewBinding(final HotListActivity target, View source) {
    this.target = target;

    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecyclerView'", RecyclerView.class);
    // The view is looked up once as a plain View and then cast for the field, so one instance
    // serves both the field and the click handler.
    imgbtnView = Utils.findRequiredView(source, R.id.imgbtn, "field 'imgbtn' and method 'onViewClicked'");
    target.imgbtn = Utils.castView(imgbtnView, R.id.imgbtn, "field 'imgbtn'", ImageView.class);
    this.imgbtnView = imgbtnView;
    // The debouncing listener filters rapid repeated clicks before it calls target.onViewClicked.
    imgbtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    backView = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotListActivity target = this.target;
    // Unbinding twice throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netLin = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.foot = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.imgbtn = null;
    target.toolbarTitle = null;

    // The anonymous listeners hold the final target, so removing them releases the activity from
    // these views.
    imgbtnView.setOnClickListener(null);
    imgbtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
