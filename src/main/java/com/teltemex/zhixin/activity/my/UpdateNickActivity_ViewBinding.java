/*
 * Connects UpdateNickActivity's layout views to its @BindView fields and sends clicks on the back
 * button, the save text and the clear icon to its onViewClicked. Each clickable view is looked up
 * by ID, cast to its field's type, kept in a field here and given a DebouncingOnClickListener. The
 * other views are looked up and cast in one step. unbind may run once: it nulls the activity's
 * fields, then removes the three listeners through the kept views.
 */
package com.teltemex.zhixin.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltemex.zhixin.R;

public class UpdateNickActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null afterwards marks the bindings as cleared.
   */
  public UpdateNickActivity target;

  public View viewImBack;

  public View viewToolbarRightTest;

  public View viewClose;

  @UiThread
  public UpdateNickActivity_ViewBinding(UpdateNickActivity target, View source) {
    this.target = target;

    View viewIm_back = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(viewIm_back, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    this.viewImBack = viewIm_back;
    viewIm_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The save text is bound as a clickable view, so a toolbar_right_test that is missing or is
    // not a TextView fails here, at bind time.
    View viewToolbar_right_test = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(viewToolbar_right_test, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    this.viewToolbarRightTest = viewToolbar_right_test;
    viewToolbar_right_test.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    // The clear icon must be an ImageView, since UpdateNickActivity later switches its visibility
    // as the input changes.
    View viewCloseButton = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(viewCloseButton, R.id.close, "field 'close'", ImageView.class);
    this.viewClose = viewCloseButton;
    viewCloseButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    UpdateNickActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.name = null;
    target.close = null;

    // The kept references are the only way left to reach the clickable views, because the
    // activity's fields were nulled above.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewToolbarRightTest.setOnClickListener(null);
    viewToolbarRightTest = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
