package com.teltemex.zhixin.activity.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.vod.R;

import s.b_2;
import s.c_2;

/**
 * Binds UserAgreementActivity's views by id and routes clicks on im_back and index to
 * onViewClicked. The ids must match the activity's annotations.
 */
public class UserAgreementActivity_ViewBinding implements Unbinder {
  
  public UserAgreementActivity target;
  
  public View imBackView;
  
  public View indexView;
  
  @UiThread
  public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
    this.target = target;
    
    View view;
    view = c_2.b(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = c_2.a(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    // Kept so unbind can clear this view's click listener.
    imBackView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
    view = c_2.b(source, R.id.index, "field 'index' and method 'onViewClicked'");
    target.index = c_2.a(view, R.id.index, "field 'index'", TextView.class);
    indexView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = c_2.c(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = c_2.c(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    // The WebView with id web is bound to the field xie.
    target.xie = c_2.c(source, R.id.web, "field 'xie'", WebView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    UserAgreementActivity target = this.target;
    // Unbinding is allowed once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.imBack = null;
    target.index = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.xie = null;
    
    // Clearing the listeners releases the views' references to the target activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    indexView.setOnClickListener(null);
    indexView = null;
  }
}
