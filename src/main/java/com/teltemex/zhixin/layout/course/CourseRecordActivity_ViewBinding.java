/*
 * Connects CourseRecordActivity's view fields and its click method to the views in its layout, and
 * undoes this in unbind. The constructor finds each id under the root view and casts it to the
 * field's type. It gives the three clickable views a listener that forwards to onViewClicked, and
 * keeps those views in its own fields. unbind sets every target field to null, which is what the
 * activity's null checks on netLin and textOne detect. unbind then removes the listeners through
 * the kept views.
 */
package com.teltemex.zhixin.layout.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltemex.zhixin.R;

public class CourseRecordActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; once it is null, a second unbind throws.
     */
    private CourseRecordActivity target;

    /**
     * Keeps the tv_zhaosheng view so unbind can remove its listener after target.tv_zhaosheng has
     * been cleared; the next two fields do the same for tv_xiaozu and iv_back.
     */
    private View view7f0906ed;

    private View view7f0906ea;

    private View view7f0902e6;

    public CourseRecordActivity_ViewBinding(CourseRecordActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the activity, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public CourseRecordActivity_ViewBinding(final CourseRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and its message quotes this description
        // string; castView then checks the view against the declared type.
        view = Utils.findRequiredView(source, R.id.tv_zhaosheng, "field 'tv_zhaosheng' and method 'onViewClicked'");
        target.tv_zhaosheng = Utils.castView(view, R.id.tv_zhaosheng, "field 'tv_zhaosheng'", TextView.class);
        view7f0906ed = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xiaozu, "field 'tv_xiaozu' and method 'onViewClicked'");
        target.tv_xiaozu = Utils.castView(view, R.id.tv_xiaozu, "field 'tv_xiaozu'", TextView.class);
        view7f0906ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in one call.
        target.rankMain = Utils.findRequiredViewAsType(source, R.id.rank_main, "field 'rankMain'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f0902e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.eoDay = Utils.findRequiredViewAsType(source, R.id.eo_day, "field 'eoDay'", TextView.class);
        target.courseMinute = Utils.findRequiredViewAsType(source, R.id.course_minute, "field 'courseMinute'", LinearLayout.class);
        target.dayCo = Utils.findRequiredViewAsType(source, R.id.day_co, "field 'dayCo'", TextView.class);
        target.courseDay = Utils.findRequiredViewAsType(source, R.id.course_day, "field 'courseDay'", LinearLayout.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.courseAddupMinute = Utils.findRequiredViewAsType(source, R.id.course_addup_minute, "field 'courseAddupMinute'", LinearLayout.class);
        target.courseTopline = Utils.findRequiredViewAsType(source, R.id.course_topline, "field 'courseTopline'", LinearLayout.class);
        target.courseZhu = Utils.findRequiredViewAsType(source, R.id.course_zhu, "field 'courseZhu'", TextView.class);
        target.courseTimeRl = Utils.findRequiredViewAsType(source, R.id.course_time_rl, "field 'courseTimeRl'", RelativeLayout.class);
        target.courseToplineToptext = Utils.findRequiredViewAsType(source, R.id.course_topline_toptext, "field 'courseToplineToptext'", TextView.class);
        target.courseToplineButtontext = Utils.findRequiredViewAsType(source, R.id.course_topline_buttontext, "field 'courseToplineButtontext'", TextView.class);
        target.courseToprl = Utils.findRequiredViewAsType(source, R.id.course_toprl, "field 'courseToprl'", RelativeLayout.class);
        target.reTab = Utils.findRequiredViewAsType(source, R.id.re_tab, "field 'reTab'", RelativeLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CourseRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so any later call fails at the check
        // above.
        this.target = null;

        // After these assignments the activity's callbacks see null views and return early instead
        // of updating a detached layout.
        target.tv_zhaosheng = null;
        target.tv_xiaozu = null;
        target.rankMain = null;
        target.ivBack = null;
        target.eoDay = null;
        target.courseMinute = null;
        target.dayCo = null;
        target.courseDay = null;
        target.count = null;
        target.courseAddupMinute = null;
        target.courseTopline = null;
        target.courseZhu = null;
        target.courseTimeRl = null;
        target.courseToplineToptext = null;
        target.courseToplineButtontext = null;
        target.courseToprl = null;
        target.reTab = null;
        target.ll = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;

        // The listeners are removed through the kept views, since the target's own fields are
        // already null here.
        view7f0906ed.setOnClickListener(null);
        view7f0906ed = null;
        view7f0906ea.setOnClickListener(null);
        view7f0906ea = null;
        view7f0902e6.setOnClickListener(null);
        view7f0902e6 = null;
    }
}
