/*
 * Looks up each required view of an InformationListActivity layout inside a source view, checks
 * its type, and stores it in the activity's fields. Clicks on the back control and on the retry
 * text both go to the activity's onViewClicked. The constructor has to run after the layout
 * exists, because every lookup throws when its id is absent or of the wrong type. unbind reverses
 * all of this exactly once: it clears the activity fields, detaches both listeners and drops its
 * own references, and a second call throws.
 */
package com.teltemex.zhixin.activity.my;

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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InformationListActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  public InformationListActivity target;

  /**
   * Kept only so unbind can remove the listener set on the back control.
   */
  public View viewImBack;

  public View viewRetry;

  @UiThread
  public InformationListActivity_ViewBinding(final InformationListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is not found, so the message names
    // both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    // castView checks that the view is a RelativeLayout before it is stored, so a type mismatch in
    // the layout fails here at bind time.
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so one double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Both click targets share this one handler, which tells them apart by view id.
        target.onViewClicked(view);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.indexs, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_title_s, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightTest'", TextView.class);
    target.collectCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_recycler_view, "field 'collectCourseRecyclerView'", RecyclerView.class);
    target.collectCourseFoot = Utils.findRequiredViewAsType(source, R.id.classics_foot, "field 'collectCourseFoot'", ClassicsFooter.class);
    target.collectCourseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_refresh_layout, "field 'collectCourseRefreshLayout'", SmartRefreshLayout.class);
    target.collectCourseFragment = Utils.findRequiredViewAsType(source, R.id.layout_fragment, "field 'collectCourseFragment'", FrameLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.iv_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.tv_net_two, "field 'textTwo'", TextView.class);
    // The retry view gets the same two steps as the back control: it is stored as a field and
    // given the shared click handler.
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.tv_retry, "field 'retry'", TextView.class);
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.ll_net, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationListActivity target = this.target;
    // A second unbind fails loudly here instead of silently nulling an activity whose bindings are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.collectCourseRecyclerView = null;
    target.collectCourseFoot = null;
    target.collectCourseRefreshLayout = null;
    target.collectCourseFragment = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Listeners are removed as well as fields nulled, so the views no longer reach the activity
    // through the anonymous listeners.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
