/*
 * Binds PlaybackTimeFragment's view fields to views in its layout and clears them again. The
 * constructor looks up each id in the given root view and stores the view on the target; unbind
 * nulls the same fields and drops the target reference. The fragment's null checks on textOne
 * depend on this clearing to detect that its views are gone.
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

import butterknife.internal.Utils;

/**
 * PlaybackTimeFragment ViewBinding
 * 对应布局文件 fragment_course_record.xml
 */
public class PlaybackTimeFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    public PlaybackTimeFragment target;

    @UiThread
    public PlaybackTimeFragment_ViewBinding(PlaybackTimeFragment target, View source) {
        // Utils.findRequiredViewAsType throws if an id is missing from source or the view is not
        // of the expected class, and the description string names the field in that error, so each
        // id bound below must exist in the layout with the matching type.
        this.target = target;

        // 对应: @BindView(R.id.course_record_recyclerView)
        target.courseRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_record_recyclerView, "field 'courseRecordRecyclerView'", RecyclerView.class);
        // 对应: @BindView(R.id.course_record_foot)
        target.courseRecordFoot = Utils.findRequiredViewAsType(source, R.id.course_record_foot, "field 'courseRecordFoot'", ClassicsFooter.class);
        // 对应: @BindView(R.id.course_record_refreshLayout)
        target.courseRecordRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_record_refreshLayout, "field 'courseRecordRefreshLayout'", SmartRefreshLayout.class);
        // 对应: @BindView(R.id.course_record_empty_text)
        target.courseRecordEmptyText = Utils.findRequiredViewAsType(source, R.id.course_record_empty_text, "field 'courseRecordEmptyText'", TextView.class);
        // 对应: @BindView(R.id.course_record_empty_rl)
        target.courseRecordEmptyRl = Utils.findRequiredViewAsType(source, R.id.course_record_empty_rl, "field 'courseRecordEmptyRl'", RelativeLayout.class);
        // 对应: @BindView(R.id.rl)
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        // 对应: @BindView(R.id.img_net)
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        // 对应: @BindView(R.id.text_one)
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        // 对应: @BindView(R.id.text_two)
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        // 对应: @BindView(R.id.retry)
        target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
        // 对应: @BindView(R.id.net_lin)
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PlaybackTimeFragment target = this.target;
        // Unbinding twice is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields; each view field on the target is then set to null so the
        // fragment keeps no references to the layout's views.
        this.target = null;

        target.courseRecordRecyclerView = null;
        target.courseRecordFoot = null;
        target.courseRecordRefreshLayout = null;
        target.courseRecordEmptyText = null;
        target.courseRecordEmptyRl = null;
        target.rl = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;
    }
}
