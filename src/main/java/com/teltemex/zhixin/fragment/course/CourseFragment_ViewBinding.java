/*
 * Binds CourseFragment's layout views into the fragment's fields and sends clicks on nine views to
 * its single onViewClicked method, then undoes both in unbind. The constructor looks up every view
 * in the given source hierarchy and fails fast if one is missing or has the wrong type. It wraps
 * each click target in a debouncing listener. Click targets are also kept in this binding's own
 * View fields, because for five of them the fragment has no field, and unbind needs them to detach
 * the listeners. unbind works once per binding; a second call throws.
 */
package com.teltemex.zhixin.fragment.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teltemex.zhixin.R;

public class CourseFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind and is null afterwards, which is how a repeated unbind
   * is detected.
   */
  public CourseFragment target;

  /**
   * Each View field here keeps one view that received a click listener, so unbind can still reach
   * it where the fragment keeps no field for it.
   */
  public View courseScreenTypeView;

  public View imgbtnView;

  public View retryView;

  public View trialRetryView;

  public View tabAuditionView;

  public View tabPlayRecordView;

  public View tabCollectView;

  public View tabDownloadView;

  public View coursePlanView;

  /**
   * Must run on the main thread, with source being an inflated root that contains every id below.
   * A missing id makes Utils throw with the quoted description naming the field or method, so
   * adding or renaming a layout id needs a matching change here.
   */
  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used where a view is both stored and clicked: the
    // untyped View gets the listener and the cast one goes into the fragment field.
    view = Utils.findRequiredView(source, R.id.tv_course_screen_type, "field 'tvCourseScreenType' and method 'onViewClicked'");
    target.tvCourseScreenType = Utils.castView(view, R.id.tv_course_screen_type, "field 'tvCourseScreenType'", TextView.class);
    courseScreenTypeView = view;
    // The debouncing listener drops further clicks until it re-enables itself on the main thread,
    // so a quick double tap reaches onViewClicked once; the fragment must tell the nine targets
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler are bound in one typed lookup; the class argument makes a
    // layout whose view has another type fail here rather than at first use.
    target.courseImg = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'courseImg'", ImageView.class);
    target.courseText = Utils.findRequiredViewAsType(source, R.id.course_text_1, "field 'courseText'", TextView.class);
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", LinearLayout.class);
    target.linTab = Utils.findRequiredViewAsType(source, R.id.lin_tab, "field 'linTab'", LinearLayout.class);
    target.llCourseFunction = Utils.findRequiredViewAsType(source, R.id.ll_course_function, "field 'llCourseFunction'", LinearLayout.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot_3, "field 'foot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view_3, "field 'mRecyclerView'", RecyclerView.class);
    target.nsCourse = Utils.findRequiredViewAsType(source, R.id.ns_course, "field 'nsCourse'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_course_go_top, "field 'imgbtn' and method 'onViewClicked'");
    target.imgbtn = Utils.castView(view, R.id.iv_course_go_top, "field 'imgbtn'", ImageView.class);
    imgbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.course_study_plan = Utils.findRequiredViewAsType(source, R.id.course_study_plan, "field 'course_study_plan'", TextView.class);
    target.course_rl = Utils.findRequiredViewAsType(source, R.id.course_rl, "field 'course_rl'", CardView.class);
    target.course_text = Utils.findRequiredViewAsType(source, R.id.course_text, "field 'course_text'", TextView.class);
    target.courseAuditionNullImg = Utils.findRequiredViewAsType(source, R.id.course_audition_null_img, "field 'courseAuditionNullImg'", ImageView.class);
    target.courseAuditionNullRl = Utils.findRequiredViewAsType(source, R.id.course_audition_null_rl, "field 'courseAuditionNullRl'", LinearLayout.class);
    target.courseAuditionNullTexta = Utils.findRequiredViewAsType(source, R.id.course_audition_null_texta, "field 'courseAuditionNullTexta'", TextView.class);
    target.courseAuditionNullTextb = Utils.findRequiredViewAsType(source, R.id.course_audition_null_textb, "field 'courseAuditionNullTextb'", TextView.class);
    target.courseAuditionNullTextc = Utils.findRequiredViewAsType(source, R.id.course_audition_null_textc, "field 'courseAuditionNullTextc'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // retry and trialRetry both call the same onViewClicked, so the fragment has to distinguish
    // them by R.id.retry versus R.id.trial_retry.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCourseError = Utils.findRequiredViewAsType(source, R.id.rl_course_error, "field 'rlCourseError'", RelativeLayout.class);
    target.llNoNet1 = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'llNoNet1'", LinearLayout.class);
    target.llNoCourse = Utils.findRequiredViewAsType(source, R.id.ll_no_course, "field 'llNoCourse'", LinearLayout.class);
    target.llCourseData = Utils.findRequiredViewAsType(source, R.id.ll_course_data_1, "field 'llCourseData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.trial_retry, "field 'trialRetry' and method 'onViewClicked'");
    target.trialRetry = Utils.castView(view, R.id.trial_retry, "field 'trialRetry'", TextView.class);
    trialRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_course_today_num = Utils.findRequiredViewAsType(source, R.id.tv_course_today_num, "field 'tv_course_today_num'", TextView.class);
    target.tv_course_all_num = Utils.findRequiredViewAsType(source, R.id.tv_course_all_num, "field 'tv_course_all_num'", TextView.class);
    target.tv_course_phone = Utils.findRequiredViewAsType(source, R.id.tv_course_phone, "field 'tv_course_phone'", TextView.class);
    target.tv_course_screen_year = Utils.findRequiredViewAsType(source, R.id.tv_course_screen_year, "field 'tv_course_screen_year'", TextView.class);
    target.cv_course = Utils.findRequiredViewAsType(source, R.id.cv_course, "field 'cv_course'", CardView.class);
    // From here on the five targets are click-only: the fragment gets no field, so these binding
    // fields are the only references kept for cleanup. Their names follow their own scheme; for
    // example, tabAuditionView holds ll_course_download and tabDownloadView holds
    // ll_course_material.
    view = Utils.findRequiredView(source, R.id.ll_course_download, "method 'onViewClicked'");
    tabAuditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course_statistics, "method 'onViewClicked'");
    tabPlayRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course_collect, "method 'onViewClicked'");
    tabCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course_material, "method 'onViewClicked'");
    tabDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_study_info, "method 'onViewClicked'");
    coursePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fragment's view fields so it holds no views once its view is gone; fragment code
   * that reads them after this sees null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying target and then nulling it first makes a second unbind throw instead of clearing
    // twice.
    CourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each assignment here must match a field bound in the constructor; a field bound there but
    // left out here keeps a stale view in the fragment.
    target.tvCourseScreenType = null;
    target.courseImg = null;
    target.courseText = null;
    target.linMain = null;
    target.linTab = null;
    target.llCourseFunction = null;
    target.foot = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.nsCourse = null;
    target.imgbtn = null;
    target.course_study_plan = null;
    target.course_rl = null;
    target.course_text = null;
    target.courseAuditionNullImg = null;
    target.courseAuditionNullRl = null;
    target.courseAuditionNullTexta = null;
    target.courseAuditionNullTextb = null;
    target.courseAuditionNullTextc = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.rlCourseError = null;
    target.llNoNet1 = null;
    target.llNoCourse = null;
    target.llCourseData = null;
    target.trialRetry = null;
    target.tv_course_today_num = null;
    target.tv_course_all_num = null;
    target.tv_course_phone = null;
    target.tv_course_screen_year = null;
    target.cv_course = null;

    // Each anonymous listener captures the fragment, so detaching them stops a view that outlives
    // the binding from keeping the fragment reachable and forwarding clicks to it.
    courseScreenTypeView.setOnClickListener(null);
    courseScreenTypeView = null;
    imgbtnView.setOnClickListener(null);
    imgbtnView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    trialRetryView.setOnClickListener(null);
    trialRetryView = null;
    tabAuditionView.setOnClickListener(null);
    tabAuditionView = null;
    tabPlayRecordView.setOnClickListener(null);
    tabPlayRecordView = null;
    tabCollectView.setOnClickListener(null);
    tabCollectView = null;
    tabDownloadView.setOnClickListener(null);
    tabDownloadView = null;
    coursePlanView.setOnClickListener(null);
    coursePlanView = null;
  }
}
