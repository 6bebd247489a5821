/*
 * Connects PlaybackCourseNewChlidFragment to its layout. Each view is found by id and stored in
 * the fragment's field, and only retry gets a debounced click listener that forwards to
 * onViewClicked. The required lookups throw when an id is missing or the view has another type.
 * unbind clears the fields and the listener, and a second call throws IllegalStateException.
 */
package com.teltemex.zhixin.fragment.live.streaming;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class PlaybackCourseNewChlidFragment_ViewBinding implements Unbinder {
    public PlaybackCourseNewChlidFragment target;

    /**
     * Kept only so that unbind can remove the listener it added.
     */
    public View retryView;

    @UiThread
    public PlaybackCourseNewChlidFragment_ViewBinding(final PlaybackCourseNewChlidFragment target, View source) {
        this.target = target;

        target.collectCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_recycler_view_1, "field 'collectCourseRecyclerView'", RecyclerView.class);
        target.collectCourseFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_foot_1, "field 'collectCourseFoot'", ClassicsFooter.class);
        target.collectCourseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_refresh_layout, "field 'collectCourseRefreshLayout'", SmartRefreshLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        // A single lookup both fills the retry field and wires its clicks to onViewClicked.
        View view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
        retryView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a double tap on retry starts one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        PlaybackCourseNewChlidFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing textOne is what makes the fragment's showLoadError return early once the view
        // is gone.
        target.collectCourseRecyclerView = null;
        target.collectCourseFoot = null;
        target.collectCourseRefreshLayout = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;

        retryView.setOnClickListener(null);
        retryView = null;
    }
}
