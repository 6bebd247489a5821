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

import s.b_2;
import s.c_2;

public class InformationActivity_ViewBinding implements Unbinder {
  public InformationActivity target;

  public View imBackView;

  public View openView;

  public View imgCloseView;

  public View retryView;

  @UiThread
  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    view = c_2.b(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = c_2.a(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    // Clickable views are kept so unbind() can detach their listeners.
    imBackView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
    target.index = c_2.c(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = c_2.c(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = c_2.c(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = c_2.c(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.collectCourseRecyclerView = c_2.c(source, R.id.collect_course_recycler_view, "field 'collectCourseRecyclerView'", RecyclerView.class);
    target.collectCourseRefreshLayout = c_2.c(source, R.id.collect_course_refresh_layout, "field 'collectCourseRefreshLayout'", SmartRefreshLayout.class);
    // The class passed here must match the field type declared in InformationActivity.
    target.collectCourseFragment = c_2.c(source, R.id.collect_course_Fragment, "field 'collectCourseFragment'", RelativeLayout.class);
    view = c_2.b(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = c_2.a(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
    view = c_2.b(source, R.id.open, "field 'open' and method 'onViewClicked'");
    target.open = c_2.a(view, R.id.open, "field 'open'", TextView.class);
    openView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
    target.reNoti = c_2.c(source, R.id.re_noti, "field 'reNoti'", RelativeLayout.class);
    target.imgNet = c_2.c(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = c_2.c(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = c_2.c(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = c_2.b(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = c_2.a(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
    target.netLin = c_2.c(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    // unbind() may run only once. target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbinding.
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

    // The anonymous listeners capture target. Clearing them stops the views from keeping the
    // activity reachable.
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
