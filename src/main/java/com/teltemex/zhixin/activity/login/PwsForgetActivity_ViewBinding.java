/*
 * Wires the views of a password-recovery screen into PwsForgetActivity. The constructor looks up
 * each view in the given layout by id and stores it in a field of the target. For five of those
 * views it also attaches a click listener that forwards to the target's onViewClicked. unbind
 * undoes this by nulling the twelve target fields and detaching the five listeners, so the binding
 * should be built with a layout that contains every id and unbound at most once.
 */
package com.teltemex.zhixin.activity.login;

import android.view.View;
import android.widget.CheckBox;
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

public class PwsForgetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public PwsForgetActivity target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can still detach
   * their listeners after it has nulled those fields.
   */
  public View rlClickView;

  public View loginEliminateClickView;

  public View tvCheckCodeClickView;

  public View btSubmitClickView;

  public View loginCantGetVerificationCodeClickView;

  @UiThread
  public PwsForgetActivity_ViewBinding(PwsForgetActivity target, View source) {
    this.target = target;

    // Required lookups throw an exception naming the field when the id is absent from source, so a
    // layout missing any of these views stops construction.
    target.loginForgetPasswordLeftarrows = Utils.findRequiredViewAsType(source, R.id.login_forget_password_leftarrows, "field 'loginForgetPasswordLeftarrows'", ImageView.class);
    View view;
    // One lookup feeds the field and registers the click handler, and the same View is kept in
    // rlClickView for unbind.
    view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    rlClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of taps reaches the shared
    // onViewClicked once. onViewClicked tells the five sources apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_eliminate, "field 'loginEliminate' and method 'onViewClicked'");
    target.loginEliminate = Utils.castView(view, R.id.login_eliminate, "field 'loginEliminate'", ImageView.class);
    loginEliminateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'etCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_check_code, "field 'tvCheckCode' and method 'onViewClicked'");
    target.tvCheckCode = Utils.castView(view, R.id.tv_check_code, "field 'tvCheckCode'", TextView.class);
    tvCheckCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", TextView.class);
    btSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode' and method 'onViewClicked'");
    target.loginCantGetVerificationCode = Utils.castView(view, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode'", TextView.class);
    loginCantGetVerificationCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views get no click listener, so they only need to exist in the layout and have
    // the right type.
    target.newPws = Utils.findRequiredViewAsType(source, R.id.new_pws, "field 'newPws'", EditText.class);
    target.chPws = Utils.findRequiredViewAsType(source, R.id.ch_pws, "field 'chPws'", CheckBox.class);
    target.sureNewPws = Utils.findRequiredViewAsType(source, R.id.sure_new_pws, "field 'sureNewPws'", EditText.class);
    target.sureChPws = Utils.findRequiredViewAsType(source, R.id.sure_ch_pws, "field 'sureChPws'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and then nulled before anything else, so a second unbind call finds null
    // and throws instead of clearing twice.
    PwsForgetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginForgetPasswordLeftarrows = null;
    target.rl = null;
    target.etAccount = null;
    target.loginEliminate = null;
    target.etCheckCode = null;
    target.tvCheckCode = null;
    target.btSubmit = null;
    target.loginCantGetVerificationCode = null;
    target.newPws = null;
    target.chPws = null;
    target.sureNewPws = null;
    target.sureChPws = null;

    // Each anonymous listener captures target, so leaving it attached would keep the activity
    // reachable from its views after unbinding.
    rlClickView.setOnClickListener(null);
    rlClickView = null;
    loginEliminateClickView.setOnClickListener(null);
    loginEliminateClickView = null;
    tvCheckCodeClickView.setOnClickListener(null);
    tvCheckCodeClickView = null;
    btSubmitClickView.setOnClickListener(null);
    btSubmitClickView = null;
    loginCantGetVerificationCodeClickView.setOnClickListener(null);
    loginCantGetVerificationCodeClickView = null;
  }
}
