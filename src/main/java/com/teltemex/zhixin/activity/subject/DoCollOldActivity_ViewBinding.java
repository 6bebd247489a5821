/*
 * Connects DoCollOldActivity's public view fields to the inflated layout in the ButterKnife
 * pattern. The constructor looks up each required view by id, casts it into the matching field,
 * and routes back and retry taps to onViewClicked through debounced listeners. unbind undoes this
 * once: it nulls the activity's fields and detaches those two listeners.
 */
package com.teltemex.zhixin.activity.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;
import com.teltemex.zhixin.view.library.expand.XExpandableListView;

public class DoCollOldActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind is detected.
   */
  public DoCollOldActivity target;

  public View imBackView;

  public View retryView;

  @UiThread
  public DoCollOldActivity_ViewBinding(final DoCollOldActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the layout lacks the id, so a layout missing any of
    // these views fails here at bind time.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    // Kept separately so unbind can still detach the listener after target.imBack has been nulled.
    imBackView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.expand = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expand'", XExpandableListView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // The same view serves as the retry field and the click source. Its id sends it to the retry
    // case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.iv_pp_top = Utils.findRequiredViewAsType(source, R.id.iv_pp_top, "field 'iv_pp_top'", ImageView.class);
    target.iv_zhen = Utils.findRequiredViewAsType(source, R.id.iv_zhen, "field 'iv_zhen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoCollOldActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Listeners are removed through the stored views, because the activity's fields were already
    // cleared above.
    imBackView.setOnClickListener(null);
    imBackView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
