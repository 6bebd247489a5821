/*
 * Connects LiveListActivity's toolbar views to its fields and routes clicks on the back view to
 * onViewClicked, then undoes both in unbind(). The one-argument constructor searches the activity
 * window's decor view, so it must run after the content view is set.
 */
package com.teltemex.zhixin.layout.live.livestreaming;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltemex.zhixin.R;

public class LiveListActivity_ViewBinding implements Unbinder {
  private LiveListActivity target;

  private View imBackClickView;

  public LiveListActivity_ViewBinding(LiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveListActivity_ViewBinding(final LiveListActivity target, View source) {
    this.target = target;

    View view;
    // The back view is looked up once and kept in imBackClickView so that unbind() can remove the
    // listener it gets here.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackClickView = view;
    // DebouncingOnClickListener drops a click that follows another before clicks are re-enabled on
    // the main thread, so a rapid double tap reaches onViewClicked once.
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
    LiveListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;

    // Clearing the listener breaks the link from the view back to the activity that the anonymous
    // listener holds.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
  }
}
