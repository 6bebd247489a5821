/*
 * Binds DownloadCourseActivity's eight annotated view fields to views found in the given root and
 * clears them again on unbind. It attaches no click listeners, so the back button is wired by the
 * activity's own setImBackClickListener.
 */
package com.teltemex.zhixin.activity.course;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;
import com.teltemex.zhixin.R;

public class DownloadCourseActivity_ViewBinding implements Unbinder {
  public DownloadCourseActivity target;

  @UiThread
  public DownloadCourseActivity_ViewBinding(DownloadCourseActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. findRequiredViewAsType
    // throws, quoting the field description, if the id is missing from the layout or the view has
    // another type.
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.downloadCourseTabLayout = Utils.findRequiredViewAsType(source, R.id.download_course_tabLayout, "field 'downloadCourseTabLayout'", TabLayout.class);
    target.downloadCourseRlTab = Utils.findRequiredViewAsType(source, R.id.download_course_rl_tab, "field 'downloadCourseRlTab'", RelativeLayout.class);
    target.downloadCourseQuestionPager = Utils.findRequiredViewAsType(source, R.id.download_course_question_pager, "field 'downloadCourseQuestionPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadCourseActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail here rather than act on
    // a stale activity. After unbinding, every view field is null, so activity code that runs
    // later must not touch them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.downloadCourseTabLayout = null;
    target.downloadCourseRlTab = null;
    target.downloadCourseQuestionPager = null;
  }
}
