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

public class DownloadCourseActivity_ViewBinding implements Unbinder {
  public DownloadCourseActivity target;

  @UiThread
  public DownloadCourseActivity_ViewBinding(DownloadCourseActivity target, View source) {
    this.target = target;

    target.imBack = Utils.findRequiredViewAsType(source, 2131296954, "field 'imBack'", RelativeLayout.class);
    target.index = Utils.findRequiredViewAsType(source, 2131296976, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, 2131298024, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, 2131298023, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, 2131298022, "field 'toolbarRightTest'", TextView.class);
    target.downloadCourseTabLayout = Utils.findRequiredViewAsType(source, 2131296708, "field 'downloadCourseTabLayout'", TabLayout.class);
    target.downloadCourseRlTab = Utils.findRequiredViewAsType(source, 2131296707, "field 'downloadCourseRlTab'", RelativeLayout.class);
    target.downloadCourseQuestionPager = Utils.findRequiredViewAsType(source, 2131296706, "field 'downloadCourseQuestionPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind throws instead of running twice. After unbind
    // every bound field is null, so activity code must not touch these views afterwards.
    DownloadCourseActivity target = this.target;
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
