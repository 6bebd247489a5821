/*
 * Connects AuditionCourseActivity to its layout. The constructor finds each required view in
 * source by id, casts it to the field's type and stores it in the activity's matching field. The
 * back and retry views also get debouncing click listeners that forward to onViewClicked. unbind
 * reverses this: it clears those fields, detaches both listeners and refuses to run twice.
 */
package com.teltemex.zhixin.activity.course.audition;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

public class AuditionCourseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  public AuditionCourseActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  public View imBackView;

  public View trialRetryView;

  @UiThread
  public AuditionCourseActivity_ViewBinding(final AuditionCourseActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception Utils throws when the
    // layout lacks this id.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // Ignores rapid repeated clicks and hands the rest to onViewClicked, which switches on the
    // view id to tell back from retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looks the view up and casts it to TextView in one step, failing with the field name if
    // either step does not match.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.llCourseAuditionTab = Utils.findRequiredViewAsType(source, R.id.ll_course_audition_tab, "field 'llCourseAuditionTab'", LinearLayout.class);
    target.courseAuditionRl = Utils.findRequiredViewAsType(source, R.id.course_audition_rl, "field 'courseAuditionRl'", LinearLayout.class);
    target.hsv_course_audition_tab = Utils.findRequiredViewAsType(source, R.id.hsv_course_audition_tab, "field 'hsv_course_audition_tab'", HorizontalScrollView.class);
    target.vp_audition = Utils.findRequiredViewAsType(source, R.id.vp_audition, "field 'vp_audition'", ViewPager.class);
    target.courseAuditionNullRl = Utils.findRequiredViewAsType(source, R.id.course_audition_null_rl, "field 'courseAuditionNullRl'", RelativeLayout.class);
    target.courseAuditionNullImg = Utils.findRequiredViewAsType(source, R.id.course_audition_null_img, "field 'courseAuditionNullImg'", ImageView.class);
    target.courseAuditionNullTexta = Utils.findRequiredViewAsType(source, R.id.course_audition_null_texta, "field 'courseAuditionNullTexta'", TextView.class);
    target.courseAuditionNullTextb = Utils.findRequiredViewAsType(source, R.id.course_audition_null_textb, "field 'courseAuditionNullTextb'", TextView.class);
    target.courseAuditionNullTextc = Utils.findRequiredViewAsType(source, R.id.course_audition_null_textc, "field 'courseAuditionNullTextc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trial_retry, "field 'trialRetry' and method 'onViewClicked'");
    target.trialRetry = Utils.castView(view, R.id.trial_retry, "field 'trialRetry'", TextView.class);
    trialRetryView = view;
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
    AuditionCourseActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call hits the check above.
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.llCourseAuditionTab = null;
    target.courseAuditionRl = null;
    target.hsv_course_audition_tab = null;
    target.vp_audition = null;
    target.courseAuditionNullRl = null;
    target.courseAuditionNullImg = null;
    target.courseAuditionNullTexta = null;
    target.courseAuditionNullTextb = null;
    target.courseAuditionNullTextc = null;
    target.trialRetry = null;

    // Detaching the listeners removes the views' references to the anonymous listeners, which hold
    // target.
    imBackView.setOnClickListener(null);
    imBackView = null;
    trialRetryView.setOnClickListener(null);
    trialRetryView = null;
  }
}
