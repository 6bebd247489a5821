/*
 * Binds LiveOpenClassActivity's back icon, two tab labels, tab bar and fragment container to its
 * fields. It gives the three clickable views listeners that all call the same onViewClicked, which
 * tells them apart by id. unbind() nulls the fields and removes the three listeners, after which
 * the binding cannot be used again.
 */
package com.teltemex.zhixin.layout.live.livestreaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltemex.zhixin.R;

public class LiveOpenClassActivity_ViewBinding implements Unbinder {
  private LiveOpenClassActivity target;

  private View ivBackClickView;
  private View tvZhaoshengClickView;
  private View tvXiaozuClickView;

  public LiveOpenClassActivity_ViewBinding(LiveOpenClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveOpenClassActivity_ViewBinding(final LiveOpenClassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView splits the lookup from the type check, so the same
    // View can also be kept for its listener. A missing id or a wrong type throws
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view is reassigned for each clickable id, and the per-view field keeps each one
    // for unbind().
    view = Utils.findRequiredView(source, R.id.tv_zhaosheng, "field 'tv_zhaosheng' and method 'onViewClicked'");
    target.tv_zhaosheng = Utils.castView(view, R.id.tv_zhaosheng, "field 'tv_zhaosheng'", TextView.class);
    tvZhaoshengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaozu, "field 'tv_xiaozu' and method 'onViewClicked'");
    target.tv_xiaozu = Utils.castView(view, R.id.tv_xiaozu, "field 'tv_xiaozu'", TextView.class);
    tvXiaozuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab bar and container get no listener, so no reference to them is saved.
    target.reTab = Utils.findRequiredViewAsType(source, R.id.re_tab, "field 'reTab'", RelativeLayout.class);
    target.rankMain = Utils.findRequiredViewAsType(source, R.id.rank_main, "field 'rankMain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LiveOpenClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_zhaosheng = null;
    target.tv_xiaozu = null;
    target.reTab = null;
    target.rankMain = null;

    // Each saved view is non-null here because the constructor set all three, and the null check
    // on target above stops a second pass.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvZhaoshengClickView.setOnClickListener(null);
    tvZhaoshengClickView = null;
    tvXiaozuClickView.setOnClickListener(null);
    tvXiaozuClickView = null;
  }
}
