/*
 * Ties PlayBackListActivity's back view and two toolbar text views to its fields and sends
 * back-view clicks to onViewClicked, and unbind() reverses both. The single-argument constructor
 * binds against the activity window's decor view, which must already contain the inflated layout.
 */
package com.teltemex.zhixin.layout.live.livestreaming;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltemex.zhixin.R;

public class PlayBackListActivity_ViewBinding implements Unbinder {
  private PlayBackListActivity target;

  private View imBackClickView;

  public PlayBackListActivity_ViewBinding(PlayBackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayBackListActivity_ViewBinding(final PlayBackListActivity target, View source) {
    this.target = target;

    View view;
    // The back view is looked up first because it needs both a field and a listener. Its reference
    // is kept so that unbind() can detach that listener.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayBackListActivity target = this.target;
    // target doubles as the bound flag: once it is nulled, a repeat unbind() throws instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;

    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
  }
}
