/*
 * Connects ChangePhoneActivity's annotated fields and click handler to the views of its layout.
 * The constructor finds each view by id in source and stores it in the matching activity field.
 * For the six clickable views it also installs a listener that forwards to onViewClicked, and it
 * keeps each of those views so the listener can be removed later. unbind reverses all of this: it
 * drops the target, nulls every bound field, and detaches and forgets each listener; a second call
 * throws.
 */
package com.teltemex.zhixin.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the bindings as already released.
   */
  public ChangePhoneActivity target;

  /**
   * Kept only so unbind can detach the click listeners these views received.
   */
  public View rlView;
  public View tvRpOldCodeView;
  public View ivNewCloseView;
  public View tvRpNewCodeView;
  public View btSubmitView;
  public View loginCantGetCodeView;

  /**
   * Must run on the UI thread after the layout is inflated; the lookups fail with the quoted
   * description if a view is missing or has the wrong type.
   */
  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    // One local variable is reused for every view that needs both a field and a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    rlView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, then forwards the
    // rest to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in one call.
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.tvOldAccount = Utils.findRequiredViewAsType(source, R.id.tv_old_account, "field 'tvOldAccount'", TextView.class);
    target.etRpOldCode = Utils.findRequiredViewAsType(source, R.id.et_rp_old_code, "field 'etRpOldCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rp_old_code, "field 'tvRpOldCode' and method 'onViewClicked'");
    target.tvRpOldCode = Utils.castView(view, R.id.tv_rp_old_code, "field 'tvRpOldCode'", TextView.class);
    tvRpOldCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNewAccount = Utils.findRequiredViewAsType(source, R.id.et_new_account, "field 'etNewAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_new_close, "field 'ivNewClose' and method 'onViewClicked'");
    target.ivNewClose = Utils.castView(view, R.id.iv_new_close, "field 'ivNewClose'", ImageView.class);
    ivNewCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRpNewCode = Utils.findRequiredViewAsType(source, R.id.et_rp_new_code, "field 'etRpNewCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rp_new_code, "field 'tvRpNewCode' and method 'onViewClicked'");
    target.tvRpNewCode = Utils.castView(view, R.id.tv_rp_new_code, "field 'tvRpNewCode'", TextView.class);
    tvRpNewCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", TextView.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode' and method 'onViewClicked'");
    target.loginCantGetVerificationCode = Utils.castView(view, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode'", TextView.class);
    loginCantGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_cp_old_phone = Utils.findRequiredViewAsType(source, R.id.ll_cp_old_phone, "field 'll_cp_old_phone'", LinearLayout.class);
    target.ll_cp_new_phone = Utils.findRequiredViewAsType(source, R.id.ll_cp_new_phone, "field 'll_cp_new_phone'", LinearLayout.class);
    target.ll_cp_old_code = Utils.findRequiredViewAsType(source, R.id.ll_cp_old_code, "field 'll_cp_old_code'", LinearLayout.class);
    target.ll_cp_new_code = Utils.findRequiredViewAsType(source, R.id.ll_cp_new_code, "field 'll_cp_new_code'", LinearLayout.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Guards against a second unbind, which would otherwise call methods on view references
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields is what the null checks in the countdown timers detect.
    target.rl = null;
    target.lin = null;
    target.tvOldAccount = null;
    target.etRpOldCode = null;
    target.tvRpOldCode = null;
    target.etNewAccount = null;
    target.ivNewClose = null;
    target.etRpNewCode = null;
    target.tvRpNewCode = null;
    target.btSubmit = null;
    target.loginCantGetVerificationCode = null;
    target.ll_cp_old_phone = null;
    target.ll_cp_new_phone = null;
    target.ll_cp_old_code = null;
    target.ll_cp_new_code = null;
    target.toolbarTitles = null;

    // Listeners are removed from the kept views so those views no longer hold a reference to the
    // activity.
    rlView.setOnClickListener(null);
    rlView = null;
    tvRpOldCodeView.setOnClickListener(null);
    tvRpOldCodeView = null;
    ivNewCloseView.setOnClickListener(null);
    ivNewCloseView = null;
    tvRpNewCodeView.setOnClickListener(null);
    tvRpNewCodeView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    loginCantGetCodeView.setOnClickListener(null);
    loginCantGetCodeView = null;
  }
}
