/*
 * Binds the six views of WrongTabFragment by id in the constructor and clears them in unbind(). A
 * lookup throws if a view is missing or has another class, and a second unbind() throws because
 * target is already null. No listeners are attached here, so unbind() only nulls fields, and
 * WrongTabFragment checks expand and textOne for null.
 */
package com.teltemex.zhixin.fragment.subject;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.vod.R;

import butterknife.internal.Utils;

public class WrongTabFragment_ViewBinding implements Unbinder {
  public WrongTabFragment target;

  @UiThread
  public WrongTabFragment_ViewBinding(WrongTabFragment target, View source) {
    this.target = target;

    target.expand = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expand'", ExpandableListView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a repeated call fail at once instead of nulling the
    // fields again.
    WrongTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expand = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
  }
}
