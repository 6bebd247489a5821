/*
 * Binds a LiteratureListActivity to its layout. The constructor finds each required view under the
 * root, casts it, stores it in the activity's fields, and hooks the retry and back buttons to
 * onViewClicked through debouncing listeners. unbind may run once; it nulls the activity's view
 * fields and removes both listeners so the views no longer reference the activity.
 */
package com.teltemex.zhixin.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.view.rec.ExpandableRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiteratureListActivity_ViewBinding implements Unbinder {
  public LiteratureListActivity target;

  /**
   * Held so unbind can remove the retry listener; the same view is also target.retry.
   */
  public View retryView;

  public View backView;

  @UiThread
  public LiteratureListActivity_ViewBinding(final LiteratureListActivity target, View source) {
    this.target = target;

    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    retryView = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(retryView, R.id.retry, "field 'retry'", TextView.class);
    this.retryView = retryView;
    retryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.el_literature = Utils.findRequiredViewAsType(source, R.id.el_literature, "field 'el_literature'", ExpandableRecyclerView.class);
    // The back button has no field in the activity, so only this binding keeps a reference to it.
    backView = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiteratureListActivity target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netLin = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.toolbarTitle = null;
    target.retry = null;
    target.el_literature = null;

    // Removing the listeners drops the references they hold to the activity.
    retryView.setOnClickListener(null);
    retryView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
