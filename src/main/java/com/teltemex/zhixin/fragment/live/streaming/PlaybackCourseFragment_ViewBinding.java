/*
 * Connects PlaybackCourseFragment to its layout. The constructor looks up each view by id in
 * source and stores it in the matching fragment field, and unbind reverses this. The required
 * lookups throw when an id is missing or the view has another type, so the layout must contain
 * every id listed. Only text_two and retry get click listeners, and both forward to onViewClicked.
 */
package com.teltemex.zhixin.fragment.live.streaming;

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

public class PlaybackCourseFragment_ViewBinding implements Unbinder {
    public PlaybackCourseFragment target;

    /**
     * Kept so that unbind can remove the click listeners added in the constructor.
     */
    public View textTwoView;
    public View retryView;

    @UiThread
    public PlaybackCourseFragment_ViewBinding(final PlaybackCourseFragment target, View source) {
        this.target = target;

        target.collectCourseNullText = Utils.findRequiredViewAsType(source, R.id.collect_course_null_text, "field 'collectCourseNullText'", TextView.class);
        target.collectCourseNull = Utils.findRequiredViewAsType(source, R.id.collect_course_null, "field 'collectCourseNull'", RelativeLayout.class);
        target.collectCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_recycler_view, "field 'collectCourseRecyclerView'", RecyclerView.class);
        target.collectCourseFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_foot, "field 'collectCourseFoot'", ClassicsFooter.class);
        target.collectCourseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_refresh_layout_1, "field 'collectCourseRefreshLayout'", SmartRefreshLayout.class);

        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        // One lookup serves both the field and the click wiring; the description names both so
        // that a missing id reports the field and the method.
        View view = Utils.findRequiredView(source, R.id.text_two, "field 'textTwo' and method 'onViewClicked'");
        target.textTwo = Utils.castView(view, R.id.text_two, "field 'textTwo'", TextView.class);
        textTwoView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled on the main thread, so a quick double tap starts one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
        target.retry = Utils.castView(view1, R.id.retry, "field 'retry'", TextView.class);
        retryView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws IllegalStateException. After the first call the fragment's view
        // fields are null, which the fragment's own null checks depend on.
        PlaybackCourseFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.collectCourseNullText = null;
        target.collectCourseNull = null;
        target.collectCourseRecyclerView = null;
        target.collectCourseFoot = null;
        target.collectCourseRefreshLayout = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;

        // Removing the listeners means the views no longer hold a reference back to the fragment
        // through onViewClicked.
        textTwoView.setOnClickListener(null);
        textTwoView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
