/*
 * Binds the views of a registration layout to the fields of a RegisterActivity and sends clicks on
 * eight of them to that activity's single onViewClicked(View) handler. The constructor looks up
 * each view by resource id in the source tree and casts it to the field's declared type. For each
 * clickable view it also keeps the raw View in a field of this binder, so unbind can remove the
 * listener later. unbind reverses all of this: it nulls the target's fields and the listeners, and
 * it may run only once per binder.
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

import com.bokecc.vod.R;

public class RegisterActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields are filled in; unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    public RegisterActivity target;

    /**
     * Each *View field keeps its own reference to a clickable view because unbind nulls the
     * target's typed fields before it detaches the listeners, and it still needs a handle to each
     * view at that point.
     */
    public View rlView;
    public View loginEliminateView;
    public View tvCheckCodeView;
    public View btSubmitView;
    public View loginCantGetVerificationCodeView;
    public View loginProtocolView;
    public View tvGoLoginView;
    public View tvTitleView;

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // Scratch variable reused for every lookup that also gets a click listener.
        View view;
        // findRequiredView throws if no view with this id exists under source; the description
        // string only feeds that exception's message.
        view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
        // castView throws if the view found is not a RelativeLayout, so the layout and the field
        // type must agree.
        target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
        rlView = view;
        // The debouncing listener drops a rapid repeat click that arrives before the previous one
        // has been handled, so a double tap does not trigger the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All bound clicks share one handler, so onViewClicked must branch on v.getId() to
                // tell the views apart.
                target.onViewClicked(v);
            }
        });
        // Input fields such as the account box are bound as fields only, with no listener
        // attached.
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_eliminate, "field 'loginEliminate' and method 'onViewClicked'");
        target.loginEliminate = Utils.castView(view, R.id.login_eliminate, "field 'loginEliminate'", ImageView.class);
        loginEliminateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_checkCode, "field 'etCheckCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_checkCode, "field 'tvCheckCode' and method 'onViewClicked'");
        target.tvCheckCode = Utils.castView(view, R.id.tv_checkCode, "field 'tvCheckCode'", TextView.class);
        tvCheckCodeView = view;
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
        view = Utils.findRequiredView(source, R.id.login_cantGetVerificationCode, "field 'loginCantGetVerificationCode' and method 'onViewClicked'");
        target.loginCantGetVerificationCode = Utils.castView(view, R.id.login_cantGetVerificationCode, "field 'loginCantGetVerificationCode'", TextView.class);
        loginCantGetVerificationCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loginRequest = Utils.findRequiredViewAsType(source, R.id.login_request, "field 'loginRequest'", TextView.class);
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
        view = Utils.findRequiredView(source, R.id.tv_goLogin, "field 'tvGoLogin' and method 'onViewClicked'");
        target.tvGoLogin = Utils.castView(view, R.id.tv_goLogin, "field 'tvGoLogin'", TextView.class);
        tvGoLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two password boxes and their checkboxes, plus cbLogin, are bound as fields only;
        // this binder attaches no listener to them.
        target.sureNewPws = Utils.findRequiredViewAsType(source, R.id.et_sure_new_password, "field 'sureNewPws'", EditText.class);
        target.sureChPws = Utils.findRequiredViewAsType(source, R.id.cb_sure, "field 'sureChPws'", CheckBox.class);
        target.newPws = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'newPws'", EditText.class);
        target.chPws = Utils.findRequiredViewAsType(source, R.id.cb_pws, "field 'chPws'", CheckBox.class);
        target.cbLogin = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'cbLogin'", CheckBox.class);
        // tv_title has no matching field on the target, so only its click is bound and the view is
        // held solely in tvTitleView.
        view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must run on the same binder at most once, after the constructor has completed.
     */
    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second call finds target already null and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before any other work, so the used state is recorded even if a later
        // step throws.
        this.target = null;

        target.rl = null;
        target.etAccount = null;
        target.loginEliminate = null;
        target.etCheckCode = null;
        target.tvCheckCode = null;
        target.btSubmit = null;
        target.loginCantGetVerificationCode = null;
        target.loginRequest = null;
        target.loginProtocol = null;
        target.loginSum = null;
        target.tvGoLogin = null;
        target.sureNewPws = null;
        target.sureChPws = null;
        target.newPws = null;
        target.chPws = null;
        target.cbLogin = null;

        // Listeners are removed through this binder's own references, because the target's
        // matching fields were already nulled above.
        rlView.setOnClickListener(null);
        rlView = null;
        loginEliminateView.setOnClickListener(null);
        loginEliminateView = null;
        tvCheckCodeView.setOnClickListener(null);
        tvCheckCodeView = null;
        btSubmitView.setOnClickListener(null);
        btSubmitView = null;
        loginCantGetVerificationCodeView.setOnClickListener(null);
        loginCantGetVerificationCodeView = null;
        loginProtocolView.setOnClickListener(null);
        loginProtocolView = null;
        tvGoLoginView.setOnClickListener(null);
        tvGoLoginView = null;
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
    }
}
