/*
 * Connects FeedActivity's annotated fields and its click handler to the views of its layout. The
 * constructor looks up each view by id in source, casts it to the field's type and stores it on
 * target. The eight clickable views are also kept in fields here and get a listener that forwards
 * to target.onViewClicked. unbind reverses all of this, clearing the fields on target, removing
 * the listeners and dropping the held views, and it may run only once.
 */
package com.teltemex.zhixin.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

public class FeedActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public FeedActivity target;

  /**
   * Kept only so unbind can remove the click listener; the other view fields below serve the same
   * purpose for their own views.
   */
  public View imBackView;

  public View toolbarRightTestView;

  public View productRecommendationsView;

  public View studyRecommendationsView;

  public View systemBugView;

  public View complaintView;

  public View otherView;

  public View submitView;

  @UiThread
  public FeedActivity_ViewBinding(final FeedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is missing
    // from the layout, so a layout without the view fails here rather than later.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // DebouncingOnClickListener debounces clicks before forwarding them, so a fast double tap does
    // not run onViewClicked twice for one press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    // Views with no click binding are only looked up and cast; this class keeps no reference of
    // its own to them.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_recommendations, "field 'productRecommendations' and method 'onViewClicked'");
    target.productRecommendations = Utils.castView(view, R.id.product_recommendations, "field 'productRecommendations'", TextView.class);
    productRecommendationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_recommendations, "field 'studyRecommendations' and method 'onViewClicked'");
    target.studyRecommendations = Utils.castView(view, R.id.study_recommendations, "field 'studyRecommendations'", TextView.class);
    studyRecommendationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_bug, "field 'systemBug' and method 'onViewClicked'");
    target.systemBug = Utils.castView(view, R.id.system_bug, "field 'systemBug'", TextView.class);
    systemBugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint, "field 'complaint' and method 'onViewClicked'");
    target.complaint = Utils.castView(view, R.id.complaint, "field 'complaint'", TextView.class);
    complaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.other, "field 'other' and method 'onViewClicked'");
    target.other = Utils.castView(view, R.id.other, "field 'other'", TextView.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    // desc and photoRecy get fields only; FeedActivity.initData attaches their listeners.
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", EditText.class);
    target.photoRecy = Utils.findRequiredViewAsType(source, R.id.photo_recy, "field 'photoRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    // Clicks on submit also go to onViewClicked, which starts the uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {

    FeedActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity stops referencing its views; FeedActivity code that
    // reads them afterwards sees null.
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.productRecommendations = null;
    target.studyRecommendations = null;
    target.systemBug = null;
    target.complaint = null;
    target.other = null;
    target.desc = null;
    target.photoRecy = null;
    target.submit = null;

    // Each listener is removed before its view reference is dropped, so the view no longer points
    // back to target.
    imBackView.setOnClickListener(null);
    imBackView = null;
    toolbarRightTestView.setOnClickListener(null);
    toolbarRightTestView = null;
    productRecommendationsView.setOnClickListener(null);
    productRecommendationsView = null;
    studyRecommendationsView.setOnClickListener(null);
    studyRecommendationsView = null;
    systemBugView.setOnClickListener(null);
    systemBugView = null;
    complaintView.setOnClickListener(null);
    complaintView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
