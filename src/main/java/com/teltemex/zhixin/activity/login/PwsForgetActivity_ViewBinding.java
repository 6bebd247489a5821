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

/**
 * Binds the password-reset screen's views into PwsForgetActivity and holds each clickable view so
 * unbind() can detach its listener.
 */
public class PwsForgetActivity_ViewBinding implements Unbinder {
  public PwsForgetActivity target;

  public View rlClickView;

  public View loginEliminateClickView;

  public View tvCheckCodeClickView;

  public View btSubmitClickView;

  public View loginCantGetVerificationCodeClickView;

  @UiThread
  public PwsForgetActivity_ViewBinding(PwsForgetActivity target, View source) {
    this.target = target;

    target.loginForgetPasswordLeftarrows = Utils.findRequiredViewAsType(source, 2131297393, "field 'loginForgetPasswordLeftarrows'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, 2131297702, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, 2131297702, "field 'rl'", RelativeLayout.class);
    // Kept so unbind() can clear the listener; the listener's anonymous class holds a reference to
    // the target.
    rlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, 2131296746, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, 2131297113, "field 'loginEliminate' and method 'onViewClicked'");
    target.loginEliminate = Utils.castView(view, 2131297113, "field 'loginEliminate'", ImageView.class);
    loginEliminateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCheckCode = Utils.findRequiredViewAsType(source, 2131296770, "field 'etCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, 2131298411, "field 'tvCheckCode' and method 'onViewClicked'");
    target.tvCheckCode = Utils.castView(view, 2131298411, "field 'tvCheckCode'", TextView.class);
    tvCheckCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296442, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, 2131296442, "field 'btSubmit'", TextView.class);
    btSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298410, "field 'loginCantGetVerificationCode' and method 'onViewClicked'");
    target.loginCantGetVerificationCode = Utils.castView(view, 2131298410, "field 'loginCantGetVerificationCode'", TextView.class);
    loginCantGetVerificationCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.newPws = Utils.findRequiredViewAsType(source, 2131296771, "field 'newPws'", EditText.class);
    target.chPws = Utils.findRequiredViewAsType(source, 2131296516, "field 'chPws'", CheckBox.class);
    target.sureNewPws = Utils.findRequiredViewAsType(source, 2131296772, "field 'sureNewPws'", EditText.class);
    target.sureChPws = Utils.findRequiredViewAsType(source, 2131296502, "field 'sureChPws'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PwsForgetActivity target = this.target;
    // unbind() may run only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views are released, so a repeated call fails the check
    // above.
    this.target = null;

    // Nulling the view fields lets the activity drop its views; any code touching them afterwards
    // must expect null.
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

    // Listeners are removed before the views are dropped, so no click can reach the unbound
    // target.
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
