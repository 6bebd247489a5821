package com.teltemex.zhixin.fragment.course.audition;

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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the trial-course layout's views onto the fragment's fields and wires the catalogue button
 * to onViewClicked. The constructor resolves every required id and throws if one is absent or of
 * the wrong type. unbind nulls the fields, detaches the click listener and throws if it is called
 * a second time. One instance belongs to one inflated view.
 */
public class AuditionIndexCourseFragment_ViewBinding implements Unbinder {
  public AuditionIndexCourseFragment target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  public View clickTarget;

  @UiThread
  public AuditionIndexCourseFragment_ViewBinding(final AuditionIndexCourseFragment target,
      View source) {
    this.target = target;

    target.courseRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_record_recycler_view, "field 'courseRecordRecyclerView'", RecyclerView.class);
    target.courseRecordRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_record_refresh_layout, "field 'courseRecordRefreshLayout'", SmartRefreshLayout.class);
    target.courseRecordEmptyRl = Utils.findRequiredViewAsType(source, R.id.course_record_empty_rl, "field 'courseRecordEmptyRl'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'rl'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    // Resolved as a plain View because only its click is bound, not a field.
    clickTarget = Utils.findRequiredView(source, R.id.tv_catalogue, "method 'onViewClicked'");
    // The debouncing listener suppresses rapid repeat taps, so a double tap starts the home screen
    // once.
    clickTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditionIndexCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseRecordRecyclerView = null;
    target.courseRecordRefreshLayout = null;
    target.courseRecordEmptyRl = null;
    target.rl = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // The anonymous listener holds the fragment, so detaching it stops the view from keeping the
    // fragment alive after unbind.
    clickTarget.setOnClickListener(null);
    clickTarget = null;
  }
}
