/*
 * Connects the views of IndexNewProjectActivity to its fields and wires three click targets: back,
 * net_lin and submit. All three forward to the activity's single onViewClicked, which then
 * dispatches on the view id. Each lookup is required, so a missing or wrongly typed view fails
 * during construction. unbind nulls the target first, then every field, then removes the three
 * listeners. A second call throws because the target is already gone.
 */
package com.teltemex.zhixin.activity.change;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

public class IndexNewProjectActivity_ViewBinding implements Unbinder {
  public IndexNewProjectActivity target;

  /**
   * Each clickable view is also kept here, because unbind needs it to remove the listener after
   * the matching target field is cleared.
   */
  public View imBackView;

  public View netLinView;

  public View submitView;

  @UiThread
  public IndexNewProjectActivity_ViewBinding(final IndexNewProjectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView gets the view first, then castView checks its type, so the same view can
    // both fill the field and receive the listener.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    // These lookups are plain required bindings without listeners; retry gets its click handler
    // from the activity itself in initData.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.dong = Utils.findRequiredViewAsType(source, R.id.dong, "field 'dong'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    // net_lin forwards clicks like the others, but the activity's switch has no case for it, so
    // those taps end in the default branch.
    view = Utils.findRequiredView(source, R.id.net_lin, "field 'netLin' and method 'onViewClicked'");
    target.netLin = Utils.castView(view, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    netLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    // The submit listener is the only way the chosen project is saved and the screen closed with a
    // result.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    // ll and rl are bound last; the activity toggles them between the list and the error panel.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexNewProjectActivity target = this.target;
    // Guards against a double unbind: the target is taken and cleared before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.dong = null;
    target.recyclerView = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.submit = null;
    target.ll = null;
    target.rl = null;

    // Clearing the listeners releases the captured target from the three views that still hold
    // them.
    imBackView.setOnClickListener(null);
    imBackView = null;
    netLinView.setOnClickListener(null);
    netLinView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
