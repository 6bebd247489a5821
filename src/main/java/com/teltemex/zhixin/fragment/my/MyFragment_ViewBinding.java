/*
 * Connects MyFragment to its inflated layout: the constructor finds each required view in the
 * source view, assigns the seven annotated fields and attaches a click forwarder to each of the
 * seventeen views listed in MyFragment's @OnClick. Every forwarder calls target.onViewClicked with
 * the tapped view, so the fragment's switch on the view id decides what happens. The binder keeps
 * its own reference to every clickable view, because unbind must later remove those listeners
 * after the fragment's fields have been cleared. unbind is meant to run once, after the views are
 * no longer used.
 */
package com.teltemex.zhixin.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltemex.zhixin.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; cleared to null in unbind, and it also serves as the marker that unbinding
   * already happened.
   */
  public MyFragment target;

  /**
   * These view references exist only so unbind can detach the click listeners; unbind clears the
   * fragment's fields first and then uses these.
   */
  public View tvMyTousuView;

  public View ivMyMessageView;

  public View updateInfoView;

  public View downloadCourseView;

  public View expressView;

  public View contractView;

  public View noteListView;

  public View courseRecordView;

  public View examinationQuestionsView;

  public View scanView;

  public View teacherView;

  public View onlineAnswerView;

  public View orderView;

  public View newView;

  public View addressView;

  public View messageNoView;

  public View settingView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view so it can be assigned to a field, cast and given
    // a listener in turn.
    View view;
    // findRequiredViewAsType fails with an exception built from the quoted description when the id
    // is missing from the layout or has another type, so a layout change that drops one of these
    // ids fails at bind time.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_tousu, "field 'tvMyTousu' and method 'onViewClicked'");
    target.tvMyTousu = Utils.castView(view, R.id.tv_my_tousu, "field 'tvMyTousu'", TextView.class);
    tvMyTousuView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks that arrive
    // before the main thread moves on, so a quick double tap opens a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_my_top_course = Utils.findRequiredViewAsType(source, R.id.tv_my_top_course, "field 'tv_my_top_course'", TextView.class);
    target.tv_my_top_subject = Utils.findRequiredViewAsType(source, R.id.tv_my_top_subject, "field 'tv_my_top_subject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_my_message, "field 'iv_my_message' and method 'onViewClicked'");
    target.iv_my_message = Utils.castView(view, R.id.iv_my_message, "field 'iv_my_message'", ImageView.class);
    ivMyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for display only; the red indicator gets no click listener, unlike the message icon
    // bound just above.
    target.redImgonline = Utils.findRequiredViewAsType(source, R.id.redImg_online, "field 'redImgonline'", ImageView.class);
    // Views bound only for their click handler are not stored on the fragment, only in this
    // binder's fields.
    view = Utils.findRequiredView(source, R.id.tv_my_update_info, "method 'onViewClicked'");
    updateInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_download_course, "method 'onViewClicked'");
    downloadCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_express, "method 'onViewClicked'");
    expressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_contract, "method 'onViewClicked'");
    contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_note_list, "method 'onViewClicked'");
    noteListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_course_record, "method 'onViewClicked'");
    courseRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_examination_questions, "method 'onViewClicked'");
    examinationQuestionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_scan, "method 'onViewClicked'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_teacher, "method 'onViewClicked'");
    teacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_answer_layout, "method 'onViewClicked'");
    onlineAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new, "method 'onViewClicked'");
    newView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_message_no, "method 'onViewClicked'");
    messageNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind finds target already null and fails fast instead of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.tvMyTousu = null;
    target.tv_my_top_course = null;
    target.tv_my_top_subject = null;
    target.iv_my_message = null;
    target.redImgonline = null;
    // Removing the listeners drops the forwarders, and through them the captured target, from
    // views that may outlive the fragment.
    tvMyTousuView.setOnClickListener(null);
    tvMyTousuView = null;
    ivMyMessageView.setOnClickListener(null);
    ivMyMessageView = null;
    updateInfoView.setOnClickListener(null);
    updateInfoView = null;
    downloadCourseView.setOnClickListener(null);
    downloadCourseView = null;
    expressView.setOnClickListener(null);
    expressView = null;
    contractView.setOnClickListener(null);
    contractView = null;
    noteListView.setOnClickListener(null);
    noteListView = null;
    courseRecordView.setOnClickListener(null);
    courseRecordView = null;
    examinationQuestionsView.setOnClickListener(null);
    examinationQuestionsView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    teacherView.setOnClickListener(null);
    teacherView = null;
    onlineAnswerView.setOnClickListener(null);
    onlineAnswerView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    newView.setOnClickListener(null);
    newView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    messageNoView.setOnClickListener(null);
    messageNoView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
