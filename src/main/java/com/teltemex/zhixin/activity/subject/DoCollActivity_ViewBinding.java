/*
 * Butter Knife binding for DoCollActivity. The constructor finds each required view in source,
 * casts it and stores it in the activity's fields. The back button and retry are wired to
 * onViewClicked through debouncing listeners, and those two views are kept so unbind can remove
 * the listeners. unbind clears every field and throws if the bindings were already cleared.
 */
package com.teltemex.zhixin.activity.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.vod.R;
import com.teltemex.zhixin.view.library.expand.XExpandableListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DoCollActivity_ViewBinding implements Unbinder {
  public DoCollActivity target;

  public View imBackView;

  public View retryView;

  @UiThread
  public DoCollActivity_ViewBinding(final DoCollActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no im_back_1; the text names the field and method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.im_back_1, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back_1, "field 'imBack'", ImageView.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.expand = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expand'", XExpandableListView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.netLin, "field 'netLin'", LinearLayout.class);
    // iv_pp_top and iv_zhen are bound and cleared like the others, though DoCollActivity does not
    // otherwise use them.
    target.iv_pp_top = Utils.findRequiredViewAsType(source, R.id.iv_pp_top, "field 'iv_pp_top'", ImageView.class);
    target.iv_zhen = Utils.findRequiredViewAsType(source, R.id.iv_zhen, "field 'iv_zhen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoCollActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.imBack = null;
    target.expand = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.iv_pp_top = null;
    target.iv_zhen = null;

    // Removing these listeners stops the views from keeping references that lead back to the
    // destroyed activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
