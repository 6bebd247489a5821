/*
 * Binds a TeacherListActivity to its layout. The constructor finds each required view under the
 * root by id, casts it to the field's type, and stores it in the activity, using the suffixed ids
 * foot_2, refresh_layout_2, m_recycler_view_2 and imgbtn_1. The retry, back-to-top and back
 * buttons also get debouncing listeners that call onViewClicked. unbind undoes all of this, and it
 * can run only once.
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

public class TeacherListActivity_ViewBinding implements Unbinder {
  public TeacherListActivity target;

  /**
   * The three View fields keep the clickable views so unbind can remove their listeners; the back
   * button is held only here.
   */
  public View retryView;

  public View imgbtnView;

  public View backView;

  @UiThread
  public TeacherListActivity_ViewBinding(final TeacherListActivity target, View source) {
    this.target = target;

    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    // Found as a plain View first, so the same instance is both cast into target.retry and given
    // the click listener.
    retryView = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(retryView, R.id.retry, "field 'retry'", TextView.class);
    this.retryView = retryView;
    retryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // These fields map to the suffixed ids, which match the activity's @BindView and @OnClick
    // annotations.
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot_2, "field 'foot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_2, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view_2, "field 'mRecyclerView'", RecyclerView.class);
    imgbtnView = Utils.findRequiredView(source, R.id.imgbtn_1, "field 'imgbtn' and method 'onViewClicked'");
    target.imgbtn = Utils.castView(imgbtnView, R.id.imgbtn_1, "field 'imgbtn'", ImageView.class);
    this.imgbtnView = imgbtnView;
    imgbtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    backView = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked,
    // where im_back finishes the activity.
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
    TeacherListActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the textOne check in showNetError return early after
    // unbinding.
    target.netLin = null;
    target.retry = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.foot = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.imgbtn = null;
    target.toolbarTitle = null;

    // Each listener captures target, so detaching them frees the activity from these views.
    retryView.setOnClickListener(null);
    retryView = null;
    imgbtnView.setOnClickListener(null);
    imgbtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
