/*
 * Binds PlaybackFragment's two tab labels, its tab row and its content frame to their views.
 * Clicks on either label go through a debouncing listener to onViewClicked. unbind nulls the four
 * fields and removes both listeners, and throws if it is called a second time.
 */
package com.teltemex.zhixin.layout.live.livestreaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltemex.zhixin.R;

public class PlaybackFragment_ViewBinding implements Unbinder {
  private PlaybackFragment target;

  /**
   * Kept so that unbind can remove the tv_zhaosheng listener.
   */
  private View view7f0906ed;

  /**
   * Kept so that unbind can remove the tv_xiaozu listener.
   */
  private View view7f0906ea;

  public PlaybackFragment_ViewBinding(final PlaybackFragment target, View source) {
    this.target = target;

    View view;
    // Both labels share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_zhaosheng, "field 'tvZhaosheng' and method 'onViewClicked'");
    target.tvZhaosheng = Utils.castView(view, R.id.tv_zhaosheng, "field 'tvZhaosheng'", TextView.class);
    view7f0906ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaozu, "field 'tvXiaozu' and method 'onViewClicked'");
    target.tvXiaozu = Utils.castView(view, R.id.tv_xiaozu, "field 'tvXiaozu'", TextView.class);
    view7f0906ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reTab = Utils.findRequiredViewAsType(source, R.id.re_tab, "field 'reTab'", LinearLayout.class);
    target.rankMain = Utils.findRequiredViewAsType(source, R.id.rank_main, "field 'rankMain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PlaybackFragment target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZhaosheng = null;
    target.tvXiaozu = null;
    target.reTab = null;
    target.rankMain = null;

    view7f0906ed.setOnClickListener(null);
    view7f0906ed = null;
    view7f0906ea.setOnClickListener(null);
    view7f0906ea = null;
  }
}
