/*
 * Runs the login screen: a phone field, plus a second field that holds either an SMS code or a
 * password depending on loginMode, a WeChat authorization path, and links to register, reset the
 * password, read the agreements or call support. Clicks are checked here and turned into parameter
 * maps handed to LoginPresenter, whose replies come back through onResponse or onRequestError.
 * onResponse picks its branch by the reply's bean type. WeChat login returns through a broadcast
 * caught by WxAuthReceiver, and an account without a student id gets a phone-binding dialog whose
 * send button, countdown and submit share the sendCodeView, phone and authorization fields.
 * Receivers and timers created along the way are released in onDestroy.
 */
package com.teltemex.zhixin.activity.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ClickGuard;
import app.util.DeviceInfo;
import app.util.NetworkUtils;
import app.util.PadUtils;
import app.util.PasswordValidator;
import app.util.PhoneDialer;
import app.util.PrefsHelper;
import app.util.PushHelper;
import app.util.ToastUtil;
import app.util.UserInfoSaver;

import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.WebViewActivity;
import com.teltemex.zhixin.activity.change.SelectTagActivity;
import com.teltemex.zhixin.activity.my.UserAgreementActivity;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.login.IsWxRegistBean;
import com.teltemex.zhixin.bean.login.SingleGetCodeBean;
import com.teltemex.zhixin.bean.login.SingleLoginBean;
import com.teltemex.zhixin.bean.login.UserDataBean;
import com.teltemex.zhixin.bean.login.WxLoginBean;
import com.teltemex.zhixin.view.ConfirmDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.student.DeviceTokenWriter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import presenter.LoginPresenter;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * Icon beside the second input; switchToCodeLogin and the password branch of the mode toggle
     * each set their own image on it.
     */
    @BindView(R.id.iv_login_check_pwd)
    ImageView ivLoginCheckPwd;
    /**
     * Agreement checkbox; both the login button and the WeChat icon refuse to proceed while it is
     * unchecked.
     */
    @BindView(R.id.cb_login)
    CheckBox cbLogin;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    /**
     * Mode toggle; its text always names the mode the user would switch to, not the current one.
     */
    @BindView(R.id.verf_login)
    TextView verfLogin;
    /**
     * Clear button for the phone field, shown by the input watcher only while that field has text.
     */
    @BindView(R.id.login_eliminate)
    ImageView loginEliminate;
    /**
     * Phone number or account field, used by both login modes and by the send-code request.
     */
    @BindView(R.id.login_ed)
    EditText loginEd;
    /**
     * Shared second input: it holds the SMS code when loginMode is 2 and the password when
     * loginMode is 1, so its hint, input type and masking are reset on every mode switch.
     */
    @BindView(R.id.login_code_demo_ed)
    EditText loginCodeDemoEd;
    /**
     * Send-code button, hidden in password mode and disabled by codeCountdown while the 60-second
     * wait runs.
     */
    @BindView(R.id.get_verf)
    TextView getVerf;
    /**
     * Enabled only while both inputs are non-empty, as decided in createInputWatcher.
     */
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.login_sum)
    TextView loginSum;
    @BindView(R.id.login_forget_password)
    TextView loginForgetPassword;
    @BindView(R.id.login_protocol)
    TextView loginProtocol;
    @BindView(R.id.login_policy)
    TextView loginPolicy;
    @BindView(R.id.login_request)
    TextView loginRequest;
    @BindView(R.id.login_register)
    TextView loginRegister;
    /**
     * Show/hide password toggle, visible only in password mode and only while the password field
     * has text.
     */
    @BindView(R.id.ch_pws)
    CheckBox chPws;
    /**
     * Support phone line; initView turns the number part of its text into a tappable span.
     */
    @BindView(R.id.call_phone)
    TextView call_phone;
    /**
     * Created and registered in initWxApi; the WeChat click sends its authorization request
     * through it.
     */
    public IWXAPI wxApi;
    /**
     * Created in initData. Every network call on this screen goes through it, and onDestroy clears
     * its disposables.
     */
    public LoginPresenter presenter;
    /**
     * 1-账号密码登录，2-验证码登录
     */
    public int loginMode = 1;
    /**
     * Created lazily by registerWxReceiver; a non-null value means it is already registered, which
     * stops a second registration.
     */
    public WxAuthReceiver wxReceiver;
    /**
     * Registered in initWxApi for the lifetime of the screen and unregistered in onDestroy.
     */
    private BroadcastReceiver wxRefreshReceiver;

    /**
     * Countdown for the main send-code button; onDestroy cancels it so its ticks don't touch views
     * after the screen is gone.
     */
    public CountDownTimer codeCountdown;
    /**
     * Countdown for the send-code button inside the phone-binding dialog, driven through
     * sendCodeView.
     */
    public CountDownTimer wxCountdown;
    /**
     * Replaced on every call to showBindPhoneDialog; the close icon dismisses whichever instance
     * is stored here.
     */
    public AlertDialog bindDialog;

    /**
     * Points at the send-code view of the latest binding dialog, so wxCountdown's ticks update
     * that dialog.
     */
    public TextView sendCodeView;
    /**
     * Phone typed into the binding dialog, stored on send-code and again on submit.
     */
    public String phone; // 手机号码
    /**
     * Token from the WeChat login reply, kept so the dialog's submit can send it as the
     * Authorization header.
     */
    public String authorization;
    /**
     * Set to true by requestVerifyCode and never reset in this class.
     */
    public boolean codeRequested = false;

    /**
     * Kept by the input watcher: true while the phone field has at least one character.
     */
    public boolean phoneFilled;

    /**
     * Kept by the input watcher: true while the code or password field has at least one character.
     */
    public boolean codeFilled;

    /**
     * Failure path for presenter calls; the loading indicator is dismissed first so it never
     * outlives a failed request.
     */
    public void onRequestError(String message) {
        dismissLoading();
        netError(message);
    }

    /**
     * Single reply entry for every presenter call; the bean type decides the branch, and every
     * branch starts by dismissing the loading indicator.
     */
    public void onResponse(Object model) {
        dismissLoading();
        if (model instanceof SingleGetCodeBean) {
            SingleGetCodeBean getCode = (SingleGetCodeBean) model;
            int code = getCode.getCode();
            String msg = getCode.getMsg();

            // Code 999 gets a fixed not-registered message, and no timer starts.
            if (code == 999) {
                ToastUtil.show(this, "该账号未注册，请先注册");
            } else {
                if (code == 0) {
                    // 61000 ms total with 1000 ms ticks. Each tick divides the remaining time by
                    // 1000, so 45300 ms left shows "45s后重新获取".
                    codeCountdown = new CountDownTimer(61000, 1000) {
                        public void onTick(long millisUntilFinished) {
                            if (getVerf != null) {
                                getVerf.setClickable(false);
                                getVerf.setEnabled(false);
                                long time = millisUntilFinished / 1000;
                                // The first tick can arrive with about 61000 ms left, which
                                // divides to 61; that case is shown as 60 so the label starts at
                                // 60s.
                                if (time == 61) {
                                    getVerf.setText("60s后重新获取");
                                } else {
                                    getVerf.setText(time + "s后重新获取");
                                }
                                getVerf.setTextColor(Color.parseColor("#9E9FA9"));// 亮灰色
                            }
                        }

                        @SuppressLint("SetTextI18n")
                        public void onFinish() {
                            // The null check lets the timer finish without a crash when views are
                            // already unbound.
                            if (getVerf != null) {
                                getVerf.setText("获取验证码");
                                getVerf.setTextColor(Color.parseColor("#FF8440"));
                                getVerf.setClickable(true);
                                getVerf.setEnabled(true);
                            }

                            cancel();
                        }

                    };
                    codeCountdown.start();

                } else {
                    ToastUtil.show(this, msg);
                }

            }
        } else if (model instanceof SingleLoginBean) {
            SingleLoginBean login = (SingleLoginBean) model;
            int code = login.getCode();
            String msg = login.getMsg();

            // On success the device token is registered with the new token as Authorization, the
            // push library gets the user's stored device token, and user info is saved only after
            // that call and a one-second pause. If data is null, nothing happens and no message is
            // shown.
            if (code == 0) {
                UserDataBean data = login.getData();
                if (data != null) {
                    String token = data.getToken();
                    UserDataBean.UserBean user = data.getUser();

                    Map<String, Object> headerMap = new HashMap<>();
                    Map<String, Object> bodyMap = new HashMap<>();
                    DeviceTokenWriter deviceTokenWriter = new DeviceTokenWriter();
                    bodyMap.put("device_token", PushHelper.deviceToken);
                    bodyMap.put("os_type", 0);
                    bodyMap.put("msg_version", PushHelper.msgVersion);
                    headerMap.put("Authorization", token);
                    deviceTokenWriter.writeDeviceToken(headerMap, bodyMap);

                    PushHelper.setThirdPartyToken(user.getDevice_token());

                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    UserInfoSaver.saveUserInfo(this, data);
                }
            } else if (code == -5) {
                // Code -5 is passed as its string form to startLogin instead of showing the server
                // message.
                startLogin(String.valueOf(code));
            } else {
                ToastUtil.show(this, msg);
            }

        } else if (model instanceof IsWxRegistBean) {
            IsWxRegistBean regist = (IsWxRegistBean) model;
            int code = regist.getCode();

            if (code == 0) {
                // Same 61-second countdown as the main send-code button, but it works on the
                // binding dialog's view through sendCodeView, so it follows whichever dialog was
                // shown last.
                wxCountdown = new CountDownTimer(61000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        if (getSendCodeView(LoginActivity.this) != null) {
                            getSendCodeView(LoginActivity.this).setClickable(false);
                            getSendCodeView(LoginActivity.this).setEnabled(false);
                            long time = millisUntilFinished / 1000;
                            if (time == 61) {
                                getSendCodeView(LoginActivity.this).setText("60s后重新获取");
                            } else {
                                getSendCodeView(LoginActivity.this).setText(time + "s后重新获取");
                            }
                            getSendCodeView(LoginActivity.this)
                                    .setTextColor(Color.parseColor("#9E9FA9"));// 亮灰色
                        }
                    }

                    @SuppressLint("SetTextI18n")
                    public void onFinish() {
                        if (getSendCodeView(LoginActivity.this) != null) {
                            getSendCodeView(LoginActivity.this).setText("获取验证码");
                            getSendCodeView(LoginActivity.this)
                                    .setTextColor(Color.parseColor("#FF8440"));
                            getSendCodeView(LoginActivity.this).setClickable(true);
                            getSendCodeView(LoginActivity.this).setEnabled(true);
                        }
                        cancel();
                    }

                };
                wxCountdown.start();
            } else {
                // Any non-zero code shows the not-registered message; the server's own message is
                // not used here.
                ToastUtil.show(this, "该账号未注册，请先注册");
            }
        } else if (model instanceof WxLoginBean) {
            WxLoginBean wx = (WxLoginBean) model;
            int code = wx.getCode();
            String msg = wx.getMsg();

            // Only a non-null data and a non-null login object go further. If either is missing on
            // code 0, the reply is dropped with no message.
            if (code == 0) {
                WxLoginBean.DatasBean data = wx.getData();

                if (data != null) {
                    String token = data.getToken();
                    WxLoginBean.WXDataBean wxData = data.login;
                    UserDataBean userInfo = data.user_info;

                    if (wxData != null) {
                        int studentId = wxData.getStudent_id();
                        // A student id of zero or less means the WeChat account has no linked
                        // phone, so the user must bind one before the token is stored.
                        if (studentId <= 0) {
                            showBindPhoneDialog(token);
                        } else {
                            // For a linked account, user info is saved first, then the device
                            // token is written, then after a one-second pause the token, open id
                            // and nickname are saved to preferences.
                            UserInfoSaver.saveUserInfo(this, userInfo);

                            Map<String, Object> headerMap = new HashMap<>();
                            Map<String, Object> bodyMap = new HashMap<>();
                            DeviceTokenWriter deviceTokenWriter = new DeviceTokenWriter();
                            bodyMap.put("device_token", PushHelper.deviceToken);
                            bodyMap.put("os_type", 0);
                            bodyMap.put("msg_version", PushHelper.msgVersion);
                            headerMap.put("Authorization", token);
                            deviceTokenWriter.writeDeviceToken(headerMap, bodyMap);

                            try {
                                Thread.sleep(1000L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }


                            PrefsHelper.getInstance(this).putString(Constants.token, token);
                            String openid = wxData.getWc_open_id();
                            PrefsHelper.getInstance(this).putString(Constants.wxopenid, openid);
                            String nikename = wxData.getWc_nick_name();
                            PrefsHelper.getInstance(this).putString(Constants.wxnikename, nikename);
                        }

                    }

                }
            } else {
                ToastUtil.show(this, msg);
            }

        }
    }

    /**
     * Registers the app with the WeChat SDK, then listens for the SDK's refresh broadcast and
     * registers again whenever it arrives; the listener stays until onDestroy.
     */
    public final void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
        wxApi.registerApp(Constants.WX_APP_ID);
        registerReceiver(wxRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                getWxApi(LoginActivity.this).registerApp(Constants.WX_APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * setSingleScreen is called here, before the layout id is returned.
     */
    @Override
    public int getActivityLayoutId() {
        setSingleScreen(true);
        return R.layout.activity_login_new;
    }

    /**
     * The presenter is created before initWxApi and the listeners, so later clicks and broadcasts
     * can reach it.
     */
    @Override
    public void initData() {
        presenter = new LoginPresenter(this);

        initWxApi();

        //用户协议 checkbox

        cbLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Checking the box has no side effect here; login and WeChat clicks read its state
            // when they run.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }


        });
    }

    @Override
    public void initView() {


        // Both inputs share one watcher factory; the target passed in tells afterTextChanged which
        // field changed.
        chPws.setOnCheckedChangeListener((buttonView, isChecked) -> togglePasswordVisibility(buttonView, isChecked));
        loginCodeDemoEd.addTextChangedListener(createInputWatcher(loginCodeDemoEd));
        loginEd.addTextChangedListener(createInputWatcher(loginEd));

// 读取保存的 fourphone，没有则使用默认值
        String fourphone = PrefsHelper.getInstance(this).getString(Constants.fourphone);
        // An empty or missing saved number falls back to Constants.PHONE.
        if (!TextUtils.isEmpty(fourphone)) {
            phoneText = "联系电话:" + fourphone;
        } else {
            phoneText = "联系电话:" + Constants.PHONE;
        }
        phoneSpanText = new SpannableStringBuilder(phoneText);
        call_phone.setMovementMethod(LinkMovementMethod.getInstance());
        // Both spans start at index 5, the length of the "联系电话:" prefix, so only the number is
        // tappable and colored; for a 12-character text they cover indices 5 to 12.
        phoneSpanText.setSpan(new CallPhoneSpan(), 5, phoneText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneSpanText.setSpan(new ForegroundColorSpan(Color.parseColor("#537BFE")), 5, phoneText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        call_phone.setText(phoneSpanText);
        //默认使用验证码登录
        switchToCodeLogin();
    }


    /**
     * Tappable part of the support line; it reads phoneText at tap time, so it dials whatever
     * initView last built.
     */
    public class CallPhoneSpan extends ClickableSpan {
        public CallPhoneSpan() {
        }

        @Override
        public void onClick(View widget) {
            // Dials the number shown after the "联系电话:" prefix.
            PhoneDialer.dial(LoginActivity.this, phoneText.substring(5));
        }

        /**
         * Leaving this empty keeps ClickableSpan's default link color and underline from being
         * applied; the color comes from the ForegroundColorSpan instead.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // 不显示下划线
        }
    }

    /**
     * Releases everything this screen created: both timers, both receivers and the presenter's
     * pending work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (codeCountdown != null) {
            codeCountdown.cancel();
            codeCountdown = null;
        }
        if (wxCountdown != null) {
            wxCountdown.cancel();
            wxCountdown = null;
        }
        // wxReceiver is non-null only if the WeChat button was used, so the check avoids
        // unregistering a receiver that was never registered.
        if (wxReceiver != null) {
            unregisterReceiver(wxReceiver);
        }
        if (wxRefreshReceiver != null) {
            unregisterReceiver(wxRefreshReceiver);
        }
        presenter.clearDisposables();
    }

    private void exitActivity(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Back does not leave directly; it opens a confirm dialog, and only its positive button calls
     * finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            /*创建Dialog对象*/
            final AlertDialog exitDialog = new AlertDialog.Builder(LoginActivity.this)
                    .setTitle(R.string.exit)
                    .setMessage(R.string.exit_msg)
                    .setPositiveButton(R.string.exit_confirm, (dialog, which) -> exitActivity(dialog, which))
                    .setNegativeButton(R.string.exit_cancel, null).create();
            // Button colors are set on show because AlertDialog.getButton returns null before the
            // dialog is shown.
            exitDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.lan));

                    exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.textgray));

                }
            });
            exitDialog.show();
            // Returning true consumes the back key so the default finish does not also run.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }


    /**
     * Static accessors like this one take the instance explicitly; the inner listeners and
     * receivers use them to reach the outer fields.
     */
    public static LoginPresenter getPresenter(LoginActivity instance) {
        return instance.presenter;
    }

    public static IWXAPI getWxApi(LoginActivity instance) {
        return instance.wxApi;
    }

    public static TextView getSendCodeView(LoginActivity instance) {
        return instance.sendCodeView;
    }

    public static String getPhone(LoginActivity instance) {
        return instance.phone;
    }

    /**
     * Stores the phone and returns the same value, so a call can also be used as an expression.
     */
    public static String setPhone(LoginActivity instance, String phone) {
        instance.phone = phone;
        return phone;
    }

    public static String getAuthorization(LoginActivity instance) {
        return instance.authorization;
    }

    public static String setAuthorization(LoginActivity instance, String authorization) {
        instance.authorization = authorization;
        return authorization;
    }

    public static boolean isPhoneFilled(LoginActivity instance) {
        return instance.phoneFilled;
    }

    public static boolean setPhoneFilled(LoginActivity instance, boolean state) {
        instance.phoneFilled = state;
        return state;
    }

    public static boolean isCodeFilled(LoginActivity instance) {
        return instance.codeFilled;
    }

    public static boolean setCodeFilled(LoginActivity instance, boolean state) {
        instance.codeFilled = state;
        return state;
    }

    /**
     * Shows the clear icon only while the dialog's phone field has focus; the view argument is not
     * used.
     */
    public static void updateClearIcon(ImageView clearIcon, View view, boolean hasFocus) {
        clearIcon.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    private void dismissBindDialog(View view) {
        bindDialog.dismiss();
    }

    public static void clearEditText(EditText editText, View view) {
        editText.setText("");
    }

    /**
     * Chooses plain or masked display for the shared second input and swaps the toggle's drawable
     * to match.
     */
    private void togglePasswordVisibility(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            //如果选中，显示密码
            loginCodeDemoEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            chPws.setBackgroundResource(R.drawable.show);
        } else {
            //否则隐藏密码
            loginCodeDemoEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            chPws.setBackgroundResource(R.drawable.hide);
        }
        // Puts the cursor back at the end of the text after the display mode changes.
        loginCodeDemoEd.setSelection(loginCodeDemoEd.getText().length());
    }


    /**
     * Built by initView from phoneText; CallPhoneSpan reads phoneText rather than this builder.
     */
    public SpannableStringBuilder phoneSpanText;
    public String phoneText;

    /**
     * 验证码登录
     */
    public final void switchToCodeLogin() {
        // Resets both inputs and focus. Setting a number input type also replaces the
        // letters-and-digits key listener that the password branch installs.
        loginMode = 2;
        loginCodeDemoEd.setHint("请输入验证码");
        verfLogin.setText("账号密码登录");
        ivLoginCheckPwd.setImageResource(R.drawable.login_edtext);
        loginEd.setText("");
        loginCodeDemoEd.setText("");
        loginEd.clearFocus();
        loginCodeDemoEd.clearFocus();
        loginForgetPassword.setVisibility(View.GONE);
        loginCodeDemoEd.setInputType(InputType.TYPE_CLASS_NUMBER);
        getVerf.setVisibility(View.VISIBLE);
        chPws.setVisibility(View.GONE);
        // The code is shown unmasked, overriding any password masking left from password mode.
        loginCodeDemoEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());


    }

    @OnClick
    public void onViewClicked(View view) {
        // ClickGuard decides whether this click goes through; a refused click is dropped before
        // any view id is checked.
        if (!ClickGuard.isAllowed()) return;
        switch (view.getId()) {
            case R.id.get_verf:
                int networkType = NetworkUtils.getNetworkType(this);
                // Network type 1 shows the offline message, types 0 and 2 go ahead, and any other
                // value silently does nothing.
                if (networkType == 1) {
                    ToastUtil.show(this, "网络不可用，请检查网络");
                } else if (networkType == 0 || networkType == 2) {
                    String phone = loginEd.getText().toString();

                    if (phone.length() == 0) {
                        ToastUtil.show(this, "请输入手机号");
                        return;
                    }

                    // Only the length is checked: any 11-character text passes, including one with
                    // non-digits.
                    if (phone.length() != 11) {
                        ToastUtil.show(this, "手机号格式不正确");
                        return;
                    }

                    requestVerifyCode();
                }
                break;

            case R.id.login_btn:  //登录
                // Neither login mode runs until the agreement box is checked; the mode then picks
                // password or SMS login.
                if (cbLogin.isChecked()) {
                    if (loginMode == 1) {
                        // 账号密码登录
                        loginWithPassword();
                    } else if (loginMode == 2) {
                        // 验证码登录
                        loginWithCode();

                    }
                } else {
                    Toast.makeText(this, "同意用户协议、隐私协议后方可登录", Toast.LENGTH_SHORT).show();// 阅读、同意接下来才可以进行登录

                    // Confirming only ticks the agreement box. The user must tap login again to
                    // actually log in.
                    final ConfirmDialog dialog = new ConfirmDialog(
                            this,
                            "确认同意用户协议、隐私协议后方可登录,滑动到下方链接进行阅读",
                            "取消",
                            "确认",
                            3
                    );
                    dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            cbLogin.setChecked(true);
                        }
                    });
                    dialog.show();
                }
                break;

            case R.id.iv_wechat:  // 微信登录
                // The receiver is registered before the request is sent, so the authorization
                // broadcast has a listener when it comes back.
                if (cbLogin.isChecked()) {
                    registerWxReceiver(); // 注册广播
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_cz_login";
                    wxApi.sendReq(req);
                } else {
                    Toast.makeText(this, "同意用户协议、隐私协议后方可登录", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.login_eliminate:
                // Clearing the text also lets the watcher mark the phone as empty and disable the
                // login button.
                loginEd.getText().clear();
                loginEliminate.setVisibility(View.GONE);
                break;

            case R.id.verf_login:
                if (loginMode == 1) {
                    switchToCodeLogin();
                } else {
                    // Switches to password mode: the hint, toggle text and icon change, both
                    // inputs are cleared, and the forgot-password link is shown.
                    loginMode = 1;
                    loginCodeDemoEd.setHint("请输入密码");
                    verfLogin.setText("验证码登录");
                    ivLoginCheckPwd.setImageResource(R.drawable.login_appadmin);
                    loginEd.setText("");
                    loginCodeDemoEd.setText("");
                    loginEd.clearFocus();
                    loginCodeDemoEd.clearFocus();
                    loginForgetPassword.setVisibility(View.VISIBLE);
                    loginCodeDemoEd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    //禁止中文
                    loginCodeDemoEd.setKeyListener(new DigitsKeyListener() {
                        @Override
                        public char[] getAcceptedChars() {
                            return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
                        }

                        @Override
                        public int getInputType() {
                            return InputType.TYPE_CLASS_TEXT;
                        }
                    });
                    getVerf.setVisibility(View.GONE);
                    // Masking is applied last, after the input type and key listener changes.
                    loginCodeDemoEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;

            case R.id.login_register:
                Intent intent = new Intent(this, SelectTagActivity.class);// 选择用户类型
                // The register flow starts at the user type screen with type 2.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;

            case R.id.login_forget_password:
                Intent forget = new Intent(this, PwsForgetActivity.class);
                startActivity(forget);
                break;


            case R.id.login_protocol:// 用户协议
                goTo(UserAgreementActivity.class);
                break;

            case R.id.login_policy:// 隐私协议
                // Same network rule as send-code: type 1 shows the offline message, and only types
                // 0 and 2 open the policy page.
                int policyNetworkType = NetworkUtils.getNetworkType(this);
                if (policyNetworkType == 1) {
                    ToastUtil.show(this, "网络不可用，请检查网络");
                } else if (policyNetworkType == 0 || policyNetworkType == 2) {
                    goTo(WebViewActivity.class);
                }
                break;

        }
    }

    /**
     * Time of the last WeChat login the receiver accepted, used to drop repeats within five
     * seconds.
     */
    public long lastWxLoginTime = 0;

    // 微信授权回调
    public class WxAuthReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "wxauthlogin" action is handled, the only action registerWxReceiver adds to
            // the filter.
            if (intent.getAction().equals("wxauthlogin")) {
                final long currentTime = System.currentTimeMillis();
                // 限制操作频率
                if (currentTime - lastWxLoginTime > 5000) {
                    lastWxLoginTime = currentTime;
                    // The authorization code from the intent is sent as "code" along with the same
                    // device fields as the other login requests.
                    final String code = intent.getStringExtra("logincode");
                    Map<String, Object> params = new HashMap<>();
                    params.put("code", code);

                    // 获取设备信息
                    String deviceModel = String.valueOf(DeviceInfo.getDisplayMetrics(LoginActivity.this).densityDpi);
                    String osVersion = DeviceInfo.getOsVersion();
                    String appVersion = DeviceInfo.getPackageInfo(LoginActivity.this).versionName;

                    new StringBuilder().append("logincode: ").append(code);

                    // 添加设备信息到请求参数中
                    params.put("device_id", DeviceInfo.getDeviceId(LoginActivity.this));
                    params.put("device_type", DeviceInfo.getDeviceType());
                    params.put("device_model", deviceModel);
                    params.put("os_version", osVersion);
                    params.put("app_version", appVersion);

                    // 传递参数
                    getPresenter(LoginActivity.this).wechatLogin(params);
                }
            }
        }
    }

    /**
     * 账号密码登录
     */
    public void loginWithPassword() {
        // Password login. The default-password check runs before the length and format checks, so
        // a default password never reaches the server and leads to the reset page instead.
        String account = loginEd.getText().toString();
        String pwd = loginCodeDemoEd.getText().toString();
        int type = 1;
        int accountLength = account.length();

        if (PasswordValidator.isDefaultPassword(pwd)) {
            PasswordValidator.showDefaultPasswordDialog(this, new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    Intent intent = new Intent(LoginActivity.this, PwsForgetActivity.class);
                    startActivity(intent);
                }

            });
            return;
        }

        // The account must be exactly 11 characters, then PasswordValidator must accept the
        // format; the loading indicator appears only after both pass.
        if (accountLength != 11) {
            ToastUtil.show(this, "手机号格式不正确");
        } else if (!PasswordValidator.isValidFormat(pwd)) {
            ToastUtil.show(this, "请输入6-16位数字+字母组合密码");
        } else {
            showLoading();

            // 获取设备信息
            String deviceId = DeviceInfo.getDeviceId(this);
            String deviceType = DeviceInfo.getDeviceType();
            String deviceModel = String.valueOf(DeviceInfo.getDisplayMetrics(this).densityDpi);
            String osVersion = DeviceInfo.getOsVersion();
            String appVersion = DeviceInfo.getPackageInfo(
                    this
            ).versionName;

            Map<String, Object> params = new HashMap<>();
            params.put("phone", account);
            params.put("type", type);
            params.put("password", pwd);

            // 检测是否为平板设备
            if (PadUtils.isPad(this)) {
                params.put("term_type", 3);
            } else {
                params.put("term_type", 4);
            }

            // Always sent as 1; the checkbox is already confirmed by the time this method is
            // called.
            params.put("is_agree_sign", 1);

            // 添加设备信息到请求参数中
            params.put("device_id", deviceId);
            params.put("device_type", deviceType);
            params.put("device_model", deviceModel);
            params.put("os_version", osVersion);
            params.put("app_version", appVersion);

            new StringBuilder().append(deviceId).append("***").append(deviceType).append("***").append(deviceModel).append("***").append(osVersion).append("***").append(appVersion);

            // The reply comes back through onResponse as a SingleLoginBean.
            presenter.accountLogin(params);
        }
    }

    /**
     * 验证码登录
     */
    public void loginWithCode() {
        // SMS login: the phone must be exactly 11 characters and the code non-empty, and any
        // non-empty code is sent as is.
        String phone = loginEd.getText().toString();
        String code = loginCodeDemoEd.getText().toString();
        int phoneLength = phone.length();
        if (phoneLength != 11) {
            ToastUtil.show(this, "手机号格式不正确");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, "验证码不能为空");
        } else {

            // 获取设备信息
            String deviceModel = String.valueOf(DeviceInfo.getDisplayMetrics(this).densityDpi);
            String osVersion = DeviceInfo.getOsVersion();
            String appVersion = DeviceInfo.getPackageInfo(
                    this
            ).versionName;

            Map<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            params.put("code", code);

            // 添加设备信息到请求参数中
            params.put("device_id", DeviceInfo.getDeviceId(this));
            params.put("device_type", DeviceInfo.getDeviceType());
            params.put("device_model", deviceModel);
            params.put("os_version", osVersion);
            params.put("app_version", appVersion);

            DeviceInfo.getDeviceId(this);
            DeviceInfo.getDeviceType();

            // The reply comes back through onResponse as a SingleLoginBean, the same branch as
            // password login.
            presenter.smsLogin(params);
        }
    }

    /* 获取验证码 */
    public void requestVerifyCode() {
        // Sends the trimmed phone with case 0; the presenter's SingleGetCodeBean reply starts
        // codeCountdown in onResponse.
        codeRequested = true;
        Map<String, Object> params = new HashMap<>();
        params.put("phone", loginEd.getText().toString().trim());
        params.put("case", 0);
        presenter.sendCode(params);
    }

    // 手机号绑定弹框
    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    public void showBindPhoneDialog(String token) {
        View bindDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bind_phone, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(
                this,
                R.style.Theme_AppCompat_Light_Dialog_Alert
        );
        builder.setView(bindDialogView);
        // Not cancelable, so back and outside taps leave it open; only the close icon or
        // dismissBindDialog closes it.
        builder.setCancelable(false);
        bindDialog = builder.create();

        ImageView ivClose = bindDialogView.findViewById(R.id.iv_close);
        LinearLayout llCodeLogin = bindDialogView.findViewById(R.id.ll_code_login);
        EditText etSmsLoginAccount = bindDialogView.findViewById(R.id.et_sms_login_account);
        ImageView loginEliminate = bindDialogView.findViewById(R.id.iv_delete);

        // Publishing this view in the field is what lets the IsWxRegistBean branch of onResponse
        // start its countdown on this dialog.
        sendCodeView = bindDialogView.findViewById(R.id.tv_send_code);

        EditText codeEdittext = bindDialogView.findViewById(R.id.code_edittext);
        Button loginBtn = bindDialogView.findViewById(R.id.btn_submit);

        etSmsLoginAccount.setOnFocusChangeListener((view, hasFocus) -> updateClearIcon(loginEliminate, view, hasFocus));

        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check only rejects phones shorter than 11 characters, unlike the
                // exact-length checks on the main screen.
                if (etSmsLoginAccount.getText().toString().length() < 11) {
                    Toast.makeText(LoginActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                } else {
                    LoginActivity.setPhone(LoginActivity.this, etSmsLoginAccount.getText().toString().trim());
                    setAuthorization(LoginActivity.this, token);

                    Map<String, Object> params = new HashMap<>();
                    params.put("phone", getPhone(LoginActivity.this));
                    params.put("case", 0);

                    // The IsWxRegistBean reply starts wxCountdown on success, or shows the
                    // not-registered message otherwise.
                    getPresenter(LoginActivity.this).checkWxRegist(params);
                }
            }
        });

        ivClose.setOnClickListener(view -> dismissBindDialog(view));

        loginEliminate.setOnClickListener(view -> clearEditText(etSmsLoginAccount, view));

        loginBtn.setText("提交");
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int networkType = NetworkUtils.getNetworkType(LoginActivity.this);
                if (networkType == 1) {
                    ToastUtil.show(LoginActivity.this, "网络不可用，请检查网络");
                } else if (networkType == 0 || networkType == 2) {
                    // Submit needs the offline check to pass, a phone of at least 11 characters
                    // and a non-empty code; the code is sent under the key "mask".
                    if (etSmsLoginAccount.getText().toString().length() < 11) {
                        Toast.makeText(LoginActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    } else if (codeEdittext.getText().toString().length() == 0) {
                        Toast.makeText(LoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        Map<String, Object> headers = new HashMap<>();
                        // Uses the token saved by the send-code click; if submit is pressed before
                        // any send, this value comes from an earlier dialog or is null.
                        headers.put("Authorization", getAuthorization(LoginActivity.this));

                        Map<String, Object> params = new HashMap<>();
                        LoginActivity.setPhone(LoginActivity.this, etSmsLoginAccount.getText().toString());
                        params.put("phone", getPhone(LoginActivity.this));
                        params.put("mask", codeEdittext.getText().toString());

                        getPresenter(LoginActivity.this).bindWechatPhone(headers, params);
                    }
                }
            }
        });

        // A newly created dialog is not yet showing, so the window setup runs right after show(),
        // when getWindow is ready.
        if (!bindDialog.isShowing()) {
            bindDialog.show();
            Window window = bindDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.AnimBottom);
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width and content height, anchored to the bottom with the bottom-sheet
            // animation.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;  // 弹窗宽度人为固定
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 弹窗高度也人为固定

            window.setAttributes(lp);
            bindDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
            bindDialog.getWindow().setBackgroundDrawable(null);
        }
        // Runs last, so the window ends with a transparent background.
        Objects.requireNonNull(bindDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * One watcher type serves both inputs. The target reference decides which filled flag is
     * updated, and every edit re-checks both flags to enable or disable the login button.
     */
    public final TextWatcher createInputWatcher(View target) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No need to implement
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No need to implement
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Phone field edits also toggle the clear icon: "1" shows it, and an empty field
                // hides it.
                if (target == loginEd) {
                    setPhoneFilled(LoginActivity.this, (s.length() > 0));
                    String phone = loginEd.getText().toString();
                    if (isPhoneFilled(LoginActivity.this)) {
                        loginEliminate.setVisibility(View.VISIBLE);
                    } else {
                        loginEliminate.setVisibility(View.GONE);
                    }
                } else if (target == loginCodeDemoEd) {
                    setCodeFilled(LoginActivity.this, (s.length() > 0));
                    String pwd = loginCodeDemoEd.getText().toString();
                    // The show/hide password toggle is updated only in password mode; in code mode
                    // it stays hidden as switchToCodeLogin left it.
                    if (LoginActivity.this.loginMode == 1) {
                        // 账号密码登录
                        if (isCodeFilled(LoginActivity.this)) {
                            chPws.setVisibility(View.VISIBLE);
                        } else {
                            chPws.setVisibility(View.GONE);
                        }
                    }
                }

                // Both flags must be true: a phone of "138" with an empty code keeps the button
                // disabled and on its grey background.
                if (isPhoneFilled(LoginActivity.this) && isCodeFilled(LoginActivity.this)) {
                    loginBtn.setEnabled(true);
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.bg_login_enable));
                } else {
                    loginBtn.setEnabled(false);
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.bg_login_disable));
                }
            }
        };
    }

    /**
     * Safe to call on every WeChat tap; only the first call registers, and onDestroy unregisters
     * it.
     */
    public final void registerWxReceiver() {
        if (wxReceiver != null) {
            return;
        }
        wxReceiver = new WxAuthReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("wxauthlogin");
        // On API 33 and later the receiver is registered as not exported, so only broadcasts sent
        // from inside the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxReceiver, filter);
        }
    }
}
