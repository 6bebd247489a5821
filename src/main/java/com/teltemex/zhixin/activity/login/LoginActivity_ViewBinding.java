/*
 * Binds LoginActivity's fields to the views of an inflated layout, sends clicks on ten of those
 * views to the activity's onViewClicked, and undoes all of it in unbind. The constructor looks up
 * each view by resource id under the given source root, casts it to the declared widget type and
 * stores it on the target. Clickable views are also kept in this class's own fields so their
 * listeners can be removed later. The constructor runs once before unbind, and a second unbind on
 * the same instance throws.
 */
package com.teltemex.zhixin.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;

/**
 * 登录
 */

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set in the constructor and cleared by unbind, where a null value
     * means the bindings were already released.
     */
    public LoginActivity target;

    /**
     * Every view that got a click listener is also held here, not read back from the target.
     * unbind nulls the target's fields first and still needs these views to detach their
     * listeners.
     */
    public View loginEliminateView;
    public View loginBtnView;
    public View ivWechatView;
    public View loginForgetPasswordView;
    public View loginRegisterView;
    public View loginProtocolView;
    public View loginPolicyView;
    public View verfLoginView;
    public View getVerfView;
    public View callPhoneView;

    /**
     * Each findRequired call throws with the quoted description if the id is absent from source.
     * castView throws likewise if the view is not of the given class. So a layout missing any of
     * these ids, or using another widget type, cannot be bound.
     */
    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.loginEd = Utils.findRequiredViewAsType(source, R.id.login_ed, "field 'loginEd'", EditText.class);
        View view;
        // Clickable views are found untyped first, so the same View object can be cast into the
        // target field and also kept in loginEliminateView for unbinding.
        view = Utils.findRequiredView(source, R.id.login_eliminate, "field 'loginEliminate' and method 'onViewClicked'");
        target.loginEliminate = Utils.castView(view, R.id.login_eliminate, "field 'loginEliminate'", ImageView.class);
        loginEliminateView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier click is still
        // being handled, so a rapid double tap yields one onViewClicked call. Every bound view
        // shares that one activity handler, which tells them apart by the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler use findRequiredViewAsType, which finds and casts in one
        // step and leaves nothing to clean up except the target field.
        target.ivLoginCheckPwd = Utils.findRequiredViewAsType(source, R.id.iv_login_check_pwd, "field 'ivLoginCheckPwd'", ImageView.class);
        target.loginCodeDemoEd = Utils.findRequiredViewAsType(source, R.id.login_code_demo_ed, "field 'loginCodeDemoEd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
        target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
        ivWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_forget_password, "field 'loginForgetPassword' and method 'onViewClicked'");
        target.loginForgetPassword = Utils.castView(view, R.id.login_forget_password, "field 'loginForgetPassword'", TextView.class);
        loginForgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onViewClicked'");
        target.loginRegister = Utils.castView(view, R.id.login_register, "field 'loginRegister'", TextView.class);
        loginRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loginRequest = Utils.findRequiredViewAsType(source, R.id.login_request, "field 'loginRequest'", TextView.class);
        // Both calls must pass the same id, or the cast reports a different view than the one found.
        view = Utils.findRequiredView(source, R.id.login_protocol, "field 'loginProtocol' and method 'onViewClicked'");
        target.loginProtocol = Utils.castView(view, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
        loginProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loginSum = Utils.findRequiredViewAsType(source, R.id.login_sum, "field 'loginSum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_policy, "field 'loginPolicy' and method 'onViewClicked'");
        target.loginPolicy = Utils.castView(view, R.id.login_policy, "field 'loginPolicy'", TextView.class);
        loginPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.verf_login, "field 'verfLogin' and method 'onViewClicked'");
        target.verfLogin = Utils.castView(view, R.id.verf_login, "field 'verfLogin'", TextView.class);
        verfLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id here must also be identical in findRequiredView and castView.
        view = Utils.findRequiredView(source, R.id.get_verf, "field 'getVerf' and method 'onViewClicked'");
        target.getVerf = Utils.castView(view, R.id.get_verf, "field 'getVerf'", TextView.class);
        getVerfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both checkboxes are only found and cast here; no listener is attached to either of them
        // by this class.
        target.chPws = Utils.findRequiredViewAsType(source, R.id.ch_pws, "field 'chPws'", CheckBox.class);
        target.cbLogin = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'cbLogin'", CheckBox.class);
        // The description uses the field name call_phone as written, so any lookup or cast error
        // reports it under that name.
        view = Utils.findRequiredView(source, R.id.call_phone, "field 'call_phone' and method 'onViewClicked'");
        target.call_phone = Utils.castView(view, R.id.call_phone, "field 'call_phone'", TextView.class);
        callPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Copying target into a local and nulling this.target before any other work makes a second
        // unbind throw instead of running over already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to the layout's views. The
        // activity's code must not use them after unbind.
        target.loginEd = null;
        target.loginEliminate = null;
        target.ivLoginCheckPwd = null;
        target.loginCodeDemoEd = null;
        target.loginBtn = null;
        target.ivWechat = null;
        target.loginForgetPassword = null;
        target.loginRegister = null;
        target.loginRequest = null;
        target.loginProtocol = null;
        target.loginSum = null;
        target.loginPolicy = null;
        target.verfLogin = null;
        target.getVerf = null;
        target.chPws = null;
        target.cbLogin = null;
        target.call_phone = null;

        // Removing each listener cuts the link from the view back to the activity, which the
        // anonymous listener captured as target, before the reference here is dropped.
        loginEliminateView.setOnClickListener(null);
        loginEliminateView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        ivWechatView.setOnClickListener(null);
        ivWechatView = null;
        loginForgetPasswordView.setOnClickListener(null);
        loginForgetPasswordView = null;
        loginRegisterView.setOnClickListener(null);
        loginRegisterView = null;
        loginProtocolView.setOnClickListener(null);
        loginProtocolView = null;
        loginPolicyView.setOnClickListener(null);
        loginPolicyView = null;
        verfLoginView.setOnClickListener(null);
        verfLoginView = null;
        getVerfView.setOnClickListener(null);
        getVerfView = null;
        callPhoneView.setOnClickListener(null);
        callPhoneView = null;
    }
}
