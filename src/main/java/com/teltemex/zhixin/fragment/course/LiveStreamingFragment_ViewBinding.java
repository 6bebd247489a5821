/*
 * Binds the views of an inflated live-streaming layout onto the fragment's fields, then clears
 * them again. The constructor resolves each id under source with ButterKnife's
 * findRequiredViewAsType, which throws if the view is absent or of another type. unbind sets the
 * same fields back to null. The fragment's own code checks some of these fields for null to tell
 * that its view is gone. Use one instance per inflated view and call unbind exactly once.
 */
package com.teltemex.zhixin.fragment.course;

import android.view.View;
import android.widget.FrameLayout;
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

public class LiveStreamingFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  public LiveStreamingFragment target;

  @UiThread
  public LiveStreamingFragment_ViewBinding(LiveStreamingFragment target, View source) {
    this.target = target;

    // The layout id already_download_rl_1 fills the field alreadyDownloadRl, so the id and the
    // field name do not match.
    target.alreadyDownloadRl = Utils.findRequiredViewAsType(source, R.id.already_download_rl_1, "field 'alreadyDownloadRl'", RelativeLayout.class);
    target.courseAuditionRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_audition_recyclerView, "field 'courseAuditionRecyclerView'", RecyclerView.class);
    target.courseAuditionFoot = Utils.findRequiredViewAsType(source, R.id.course_audition_foot, "field 'courseAuditionFoot'", ClassicsFooter.class);
    target.courseAuditionRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_audition_refresh_layout, "field 'courseAuditionRefreshLayout'", SmartRefreshLayout.class);
    target.courseAuditionFramelayout = Utils.findRequiredViewAsType(source, R.id.course_audition_framelayout, "field 'courseAuditionFramelayout'", FrameLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveStreamingFragment target = this.target;
    // A repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, delayed callbacks in the fragment see null views and return early.
    target.alreadyDownloadRl = null;
    target.courseAuditionRecyclerView = null;
    target.courseAuditionFoot = null;
    target.courseAuditionRefreshLayout = null;
    target.courseAuditionFramelayout = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
  }
}
