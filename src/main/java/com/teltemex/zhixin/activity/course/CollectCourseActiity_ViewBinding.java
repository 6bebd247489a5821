/*
 * Binds CollectCourseActiity's fields to the views under a root view and forwards taps on im_back,
 * collect_course_null_btn and retry to onViewClicked. The constructor looks up every field by id
 * and casts it, and keeps the three clickable views so unbind() can detach their listeners.
 * unbind() nulls every bound field and kept view, and may run only once. net_lin is bound as a
 * plain field with no listener.
 */
package com.teltemex.zhixin.activity.course;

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

public class CollectCourseActiity_ViewBinding implements Unbinder {
  /**
   * Holds the target until unbind() and is null afterwards, which makes a repeated unbind() throw.
   */
  public CollectCourseActiity activity;

  public View imBackView;

  /**
   * The collect_course_null_btn view, kept so that unbind() can remove its listener.
   */
  public View nullBtnView;

  public View retryView;

  @UiThread
  public CollectCourseActiity_ViewBinding(final CollectCourseActiity target, View source) {
    this.activity = target;

    View view;
    // Each required lookup throws, with a message naming the field, when the id is missing under
    // source, and castView throws when the type does not match. A layout without one of these ids
    // therefore fails here and not at a later use.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // A tap passes through DebouncingOnClickListener, which lets only the first of several rapid
    // taps through. It then reaches onViewClicked with the tapped view, whose id selects the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.collectCourseNullImg = Utils.findRequiredViewAsType(source, R.id.collect_course_null_img, "field 'collectCourseNullImg'", ImageView.class);
    target.collectCourseNullText = Utils.findRequiredViewAsType(source, R.id.collect_course_null_text, "field 'collectCourseNullText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collect_course_null_btn, "field 'collectCourseNullBtn' and method 'onViewClicked'");
    target.collectCourseNullBtn = Utils.castView(view, R.id.collect_course_null_btn, "field 'collectCourseNullBtn'", TextView.class);
    nullBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.collectCourseNull = Utils.findRequiredViewAsType(source, R.id.collect_course_null, "field 'collectCourseNull'", RelativeLayout.class);
    target.collectCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_recyclerView, "field 'collectCourseRecyclerView'", RecyclerView.class);
    // The refresh library's ClassicsFooter and SmartRefreshLayout are looked up and cast in the
    // same way as platform views.
    target.collectCourseFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_foot, "field 'collectCourseFoot'", ClassicsFooter.class);
    target.collectCourseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_refreshLayout, "field 'collectCourseRefreshLayout'", SmartRefreshLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // retry is both a field and a click source, which is what lets onViewClicked switch on its
    // label.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectCourseActiity target = this.activity;
    // Guards against a second call, since activity is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling these fields is what the activity's null checks on textOne and
    // collectCourseRefreshLayout detect.
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.collectCourseNullImg = null;
    target.collectCourseNullText = null;
    target.collectCourseNullBtn = null;
    target.collectCourseNull = null;
    target.collectCourseRecyclerView = null;
    target.collectCourseFoot = null;
    target.collectCourseRefreshLayout = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Listeners are detached from the kept views because each anonymous listener holds a reference
    // to target.
    imBackView.setOnClickListener(null);
    imBackView = null;
    nullBtnView.setOnClickListener(null);
    nullBtnView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
