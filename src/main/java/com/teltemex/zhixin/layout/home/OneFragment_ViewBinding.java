/*
 * Connects a home-screen fragment to its inflated layout using the Butter Knife library. The
 * constructor looks up each required view by resource id in the given source view and stores it in
 * a field on the target. Seven of those views also get a click listener that forwards to the
 * target's onViewClicked. unbind() later clears every stored view and detaches the listeners, and
 * may be called only once per binding.
 */
package com.teltemex.zhixin.layout.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltemex.zhixin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class OneFragment_ViewBinding implements Unbinder {
  private OneFragment target;

  /**
   * Each of these seven View fields holds a view that received a click listener here, so unbind
   * can detach that listener even after the target's own typed fields have been nulled.
   */
  private View informationLinView;

  private View rlRecodeView;

  private View rlWrongView;

  private View rlRecordView;

  private View rlFavoriteView;

  private View tvLiveMoreView;

  private View tvVideoMoreView;

  /**
   * source must contain every id below. findRequiredView fails when an id is absent, and castView
   * fails when a view has the wrong type. The quoted description strings only name the field or
   * method in that failure message.
   */
  public OneFragment_ViewBinding(OneFragment target, View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.linHead = Utils.findRequiredViewAsType(source, R.id.lin_head, "field 'linHead'", LinearLayout.class);
    // view is reused for each clickable lookup: fetched untyped, cast into the target's field,
    // remembered in the matching *View field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.information_lin, "field 'information_lin' and method 'onViewClicked'");
    target.information_lin = Utils.castView(view, R.id.information_lin, "field 'information_lin'", RelativeLayout.class);
    informationLinView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been released, so rapid taps across these views reach onViewClicked once. The clicked view
    // is passed through so the target can tell which of the seven fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.redImg = Utils.findRequiredViewAsType(source, R.id.red_img, "field 'redImg'", ImageView.class);
    target.distanceText = Utils.findRequiredViewAsType(source, R.id.distance_text, "field 'distanceText'", TextView.class);
    target.distanceText1 = Utils.findRequiredViewAsType(source, R.id.distance_text1, "field 'distanceText1'", TextView.class);
    target.ll_one_countdown = Utils.findRequiredViewAsType(source, R.id.ll_one_countdown, "field 'll_one_countdown'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_recode, "field 'rlRecode' and method 'onViewClicked'");
    target.rlRecode = Utils.castView(view, R.id.rl_recode, "field 'rlRecode'", LinearLayout.class);
    rlRecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wrong, "field 'rlWrong' and method 'onViewClicked'");
    target.rlWrong = Utils.castView(view, R.id.rl_wrong, "field 'rlWrong'", LinearLayout.class);
    rlWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_record, "field 'rlRecord' and method 'onViewClicked'");
    target.rlRecord = Utils.castView(view, R.id.rl_record, "field 'rlRecord'", LinearLayout.class);
    rlRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_favorite, "field 'rlFavorite' and method 'onViewClicked'");
    target.rlFavorite = Utils.castView(view, R.id.rl_favorite, "field 'rlFavorite'", LinearLayout.class);
    rlFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_more, "field 'tvLiveMore' and method 'onViewClicked'");
    target.tvLiveMore = Utils.castView(view, R.id.tv_live_more, "field 'tvLiveMore'", TextView.class);
    tvLiveMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_more, "field 'tvVideoMore' and method 'onViewClicked'");
    target.tvVideoMore = Utils.castView(view, R.id.tv_video_more, "field 'tvVideoMore'", TextView.class);
    tvVideoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views are bound without listeners, so they need no saved reference for
    // unbinding.
    target.flLiveMore = Utils.findRequiredViewAsType(source, R.id.fl_live_more, "field 'flLiveMore'", FrameLayout.class);
    target.flVideoMore = Utils.findRequiredViewAsType(source, R.id.fl_video_more, "field 'flVideoMore'", FrameLayout.class);
    target.rvLive = Utils.findRequiredViewAsType(source, R.id.rv_live_more, "field 'rvLive'", RecyclerView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video_more, "field 'rvVideo'", RecyclerView.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before anything else makes a second unbind
    // throw IllegalStateException rather than run the cleanup again.
    OneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields means the target no longer holds these views once bindings are
    // cleared.
    target.head = null;
    target.name = null;
    target.linHead = null;
    target.information_lin = null;
    target.redImg = null;
    target.distanceText = null;
    target.distanceText1 = null;
    target.ll_one_countdown = null;
    target.rlRecode = null;
    target.rlWrong = null;
    target.rlRecord = null;
    target.rlFavorite = null;
    target.tvLiveMore = null;
    target.tvVideoMore = null;
    target.flLiveMore = null;
    target.flVideoMore = null;
    target.rvLive = null;
    target.rvVideo = null;
    target.foot = null;
    target.refreshLayout = null;

    // Listeners are removed through the saved references because the target's fields were already
    // nulled above. Each saved reference is then dropped as well, so this binder keeps no views
    // after unbinding.
    informationLinView.setOnClickListener(null);
    informationLinView = null;
    rlRecodeView.setOnClickListener(null);
    rlRecodeView = null;
    rlWrongView.setOnClickListener(null);
    rlWrongView = null;
    rlRecordView.setOnClickListener(null);
    rlRecordView = null;
    rlFavoriteView.setOnClickListener(null);
    rlFavoriteView = null;
    tvLiveMoreView.setOnClickListener(null);
    tvLiveMoreView = null;
    tvVideoMoreView.setOnClickListener(null);
    tvVideoMoreView = null;
  }
}
