/*
 * Binds the views of InformationActivity's layout to its fields and sends clicks on the back
 * button, the banner's close and open controls, and the retry button to onViewClicked; unbind
 * undoes both. Each of the four clickable views is kept in a field of its own so that unbind can
 * remove its listener. The constructor must run on the UI thread after the layout exists under
 * source, and unbind works only once.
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InformationActivity_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind; null means the bindings have been cleared.
   */
  public InformationActivity target;

  public View imBackView;

  public View openView;

  public View imgCloseView;

  public View retryView;

  @UiThread
  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if source lacks this id, and its message uses the quoted field and
    // method text; castView then checks the expected widget type.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // Every listener forwards to the single onViewClicked, which switches on the view id, so a new
    // clickable view needs both a listener here and a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    // These three fields are the list, its pull-to-refresh wrapper, and the container that
    // showNetError and onDataLoaded hide or show.
    target.collectCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_recycler_view, "field 'collectCourseRecyclerView'", RecyclerView.class);
    target.collectCourseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_refresh_layout, "field 'collectCourseRefreshLayout'", SmartRefreshLayout.class);
    target.collectCourseFragment = Utils.findRequiredViewAsType(source, R.id.collect_course_Fragment, "field 'collectCourseFragment'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onViewClicked'");
    target.open = Utils.castView(view, R.id.open, "field 'open'", TextView.class);
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // reNoti gets no listener of its own; the activity only ever hides it.
    target.reNoti = Utils.findRequiredViewAsType(source, R.id.re_noti, "field 'reNoti'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    // Nulling target first makes a repeated unbind throw here rather than run on fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared, the activity's null checks on textOne and collectCourseRefreshLayout
    // catch callbacks that arrive after unbind.
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.collectCourseRecyclerView = null;
    target.collectCourseRefreshLayout = null;
    target.collectCourseFragment = null;
    target.imgClose = null;
    target.open = null;
    target.reNoti = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views stop
    // referencing the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    openView.setOnClickListener(null);
    openView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
