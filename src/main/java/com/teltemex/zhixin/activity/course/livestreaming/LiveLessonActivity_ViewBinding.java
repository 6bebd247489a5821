/*
 * Binds LiveLessonActivity's nine @BindView fields to views in the given source and clears them
 * again in unbind. It attaches no click listeners, so it keeps no extra view references, and
 * unbind only has to null the fields.
 */
package com.teltemex.zhixin.activity.course.livestreaming;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.bokecc.vod.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class LiveLessonActivity_ViewBinding implements Unbinder {
    public LiveLessonActivity target;

    @UiThread
    public LiveLessonActivity_ViewBinding(LiveLessonActivity target, View source) {
        this.target = target;

        target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        target.courseLivelessonTabLayout = Utils.findRequiredViewAsType(source, R.id.course_livelesson_tabLayout, "field 'courseLivelessonTabLayout'", TabLayout.class);
        target.courseLivelessonRlTab = Utils.findRequiredViewAsType(source, R.id.course_livelesson_rl_tab, "field 'courseLivelessonRlTab'", RelativeLayout.class);
        target.courseLivelessonTabView = Utils.findRequiredView(source, R.id.course_livelesson_tab_view, "field 'courseLivelessonTabView'");
        target.courseLivelessonQuestionPager = Utils.findRequiredViewAsType(source, R.id.course_livelesson_question_pager, "field 'courseLivelessonQuestionPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveLessonActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imBack = null;
        target.index = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.courseLivelessonTabLayout = null;
        target.courseLivelessonRlTab = null;
        target.courseLivelessonTabView = null;
        target.courseLivelessonQuestionPager = null;

    }
}
