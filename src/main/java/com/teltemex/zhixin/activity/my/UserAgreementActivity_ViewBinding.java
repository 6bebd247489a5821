/*
 * Looks up the agreement screen's views by id, puts them into the activity's fields and routes
 * taps on the back and index views to onViewClicked; unbind reverses this. A missing id or a view
 * of the wrong class makes the lookup throw.
 */
package com.teltemex.zhixin.activity.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.vod.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  
  /**
   * Cleared by unbind; a second unbind then finds null and throws IllegalStateException.
   */
  public UserAgreementActivity target;
  
  public View imBackView;
  
  /**
   * Kept so unbind can detach the listener from the index view; the other three bound views have
   * no listener and only need their fields cleared.
   */
  public View indexView;
  
  @UiThread
  public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
    this.target = target;
    
    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.index, "field 'index' and method 'onViewClicked'");
    target.index = Utils.castView(view, R.id.index, "field 'index'", TextView.class);
    indexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.xie = Utils.findRequiredViewAsType(source, R.id.web, "field 'xie'", WebView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    UserAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.imBack = null;
    target.index = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.xie = null;
    
    // Listeners are removed after the activity's fields are nulled; the views are still reachable
    // here through imBackView and indexView.
    imBackView.setOnClickListener(null);
    imBackView = null;
    indexView.setOnClickListener(null);
    indexView = null;
  }
}
