package com.teltemex.zhixin.layout.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltemex.zhixin.R;

/**
 * ButterKnife binding for FourFragment. It assigns the view fields and routes every clickable view
 * to onViewClicked. One instance serves one bind, and unbind may be called only once.
 */
public class FourFragment_ViewBinding implements Unbinder {
  private FourFragment target;

  /**
   * These keep the clickable views so unbind can detach their listeners after the target's fields
   * are nulled.
   */
  private View clickHead;
  private View clickName;
  private View clickLinHead;
  private View clickScanLin;
  private View clickTopLin;
  private View clickEditLin;
  private View clickTeacherLin;
  private View clickOnlineLin;
  private View clickStudyLin;
  private View clickOrderLin;
  private View clickFeedLin;
  private View clickAddressLin;
  private View clickRelationLin;
  private View clickSetLin;

  public FourFragment_ViewBinding(FourFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the message names the field and
    // method. fragment_new_four must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", ImageView.class);
    clickHead = view;
    // The debouncing listener ignores further clicks until the current one has been posted, so a
    // quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    clickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_head, "field 'linHead' and method 'onViewClicked'");
    target.linHead = Utils.castView(view, R.id.lin_head, "field 'linHead'", LinearLayout.class);
    clickLinHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // scan gets no listener; taps on it go to the scanLin click handler.
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.scan_lin, "field 'scanLin' and method 'onViewClicked'");
    target.scanLin = Utils.castView(view, R.id.scan_lin, "field 'scanLin'", RelativeLayout.class);
    clickScanLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_lin, "field 'topLin' and method 'onViewClicked'");
    target.topLin = Utils.castView(view, R.id.top_lin, "field 'topLin'", LinearLayout.class);
    clickTopLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_lin, "field 'editLin' and method 'onViewClicked'");
    target.editLin = Utils.castView(view, R.id.edit_lin, "field 'editLin'", ImageView.class);
    clickEditLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_lin, "field 'teacherLin' and method 'onViewClicked'");
    target.teacherLin = Utils.castView(view, R.id.teacher_lin, "field 'teacherLin'", LinearLayout.class);
    clickTeacherLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_lin, "field 'onlineLin' and method 'onViewClicked'");
    target.onlineLin = Utils.castView(view, R.id.online_lin, "field 'onlineLin'", LinearLayout.class);
    clickOnlineLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_lin, "field 'studyLin' and method 'onViewClicked'");
    target.studyLin = Utils.castView(view, R.id.study_lin, "field 'studyLin'", LinearLayout.class);
    clickStudyLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_lin, "field 'orderLin' and method 'onViewClicked'");
    target.orderLin = Utils.castView(view, R.id.order_lin, "field 'orderLin'", LinearLayout.class);
    clickOrderLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_lin, "field 'feedLin' and method 'onViewClicked'");
    target.feedLin = Utils.castView(view, R.id.feed_lin, "field 'feedLin'", LinearLayout.class);
    clickFeedLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_lin, "field 'addressLin' and method 'onViewClicked'");
    target.addressLin = Utils.castView(view, R.id.address_lin, "field 'addressLin'", LinearLayout.class);
    clickAddressLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_lin, "field 'relationLin' and method 'onViewClicked'");
    target.relationLin = Utils.castView(view, R.id.relation_lin, "field 'relationLin'", LinearLayout.class);
    clickRelationLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_lin, "field 'setLin' and method 'onViewClicked'");
    target.setLin = Utils.castView(view, R.id.set_lin, "field 'setLin'", LinearLayout.class);
    clickSetLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are display-only and have no click handler.
    target.redImgonline = Utils.findRequiredViewAsType(source, R.id.red_imgonline, "field 'redImgonline'", ImageView.class);
    target.eoDay = Utils.findRequiredViewAsType(source, R.id.eo_day, "field 'eoDay'", TextView.class);
    target.dayCo = Utils.findRequiredViewAsType(source, R.id.day_co, "field 'dayCo'", TextView.class);
    target.counts = Utils.findRequiredViewAsType(source, R.id.count, "field 'counts'", TextView.class);
    target.courseTopline = Utils.findRequiredViewAsType(source, R.id.course_topline, "field 'courseTopline'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FourFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what the null checks on counts and name in onScuess depend on when a
    // response arrives after unbinding.
    target.head = null;
    target.name = null;
    target.linHead = null;
    target.scan = null;
    target.scanLin = null;
    target.topLin = null;
    target.editLin = null;
    target.teacherLin = null;
    target.onlineLin = null;
    target.studyLin = null;
    target.orderLin = null;
    target.feedLin = null;
    target.addressLin = null;
    target.relationLin = null;
    target.setLin = null;
    target.redImgonline = null;
    target.eoDay = null;
    target.dayCo = null;
    target.counts = null;
    target.courseTopline = null;

    // Listeners are removed so the views no longer hold the fragment through target.
    clickHead.setOnClickListener(null);
    clickHead = null;
    clickName.setOnClickListener(null);
    clickName = null;
    clickLinHead.setOnClickListener(null);
    clickLinHead = null;
    clickScanLin.setOnClickListener(null);
    clickScanLin = null;
    clickTopLin.setOnClickListener(null);
    clickTopLin = null;
    clickEditLin.setOnClickListener(null);
    clickEditLin = null;
    clickTeacherLin.setOnClickListener(null);
    clickTeacherLin = null;
    clickOnlineLin.setOnClickListener(null);
    clickOnlineLin = null;
    clickStudyLin.setOnClickListener(null);
    clickStudyLin = null;
    clickOrderLin.setOnClickListener(null);
    clickOrderLin = null;
    clickFeedLin.setOnClickListener(null);
    clickFeedLin = null;
    clickAddressLin.setOnClickListener(null);
    clickAddressLin = null;
    clickRelationLin.setOnClickListener(null);
    clickRelationLin = null;
    clickSetLin.setOnClickListener(null);
    clickSetLin = null;
  }
}
