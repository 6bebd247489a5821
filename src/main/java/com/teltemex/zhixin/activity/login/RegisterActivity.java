/*
 * Drives a phone-number registration screen. Text watchers keep four non-empty flags, and those
 * flags enable or disable the submit button. The click handler validates input in a fixed order
 * and sends code or registration requests through RegisterPresenter. Results come back through
 * onResponse, which branches on the bean type: a code response may start a 61-second countdown on
 * the code button, and a login response uploads the device token and saves the user data. The
 * presenter is created in initData, so requests depend on that having run, and onDestroy cancels
 * the countdown.
 */
package com.teltemex.zhixin.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import app.student.DeviceTokenWriter;
import app.util.DeviceInfo;
import app.util.NetworkUtils;
import app.util.PasswordValidator;
import app.util.PushHelper;
import app.util.ToastUtil;
import app.util.UserInfoSaver;

import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.WebViewActivity;
import com.teltemex.zhixin.activity.my.UserAgreementActivity;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.login.SingleGetCodeBean;
import com.teltemex.zhixin.bean.login.SingleLoginBean;
import com.teltemex.zhixin.bean.login.UserDataBean;
import com.teltemex.zhixin.view.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

import presenter.RegisterPresenter;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.login_sum)
    TextView loginSum;
    @BindView(R.id.rl)
    RelativeLayout rl;

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.login_eliminate)
    ImageView loginEliminate;
    @BindView(R.id.et_check_code)
    EditText etCheckCode;
    @BindView(R.id.tv_check_code)
    TextView tvCheckCode;
    @BindView(R.id.new_pws)
    EditText newPws;
    @BindView(R.id.ch_pws)
    CheckBox chPws;
    @BindView(R.id.sure_new_pws)
    EditText sureNewPws;
    @BindView(R.id.sure_ch_pws)
    CheckBox sureChPws;
    @BindView(R.id.bt_submit)
    TextView btSubmit;
    @BindView(R.id.login_request)
    TextView loginRequest;
    @BindView(R.id.cb_login)
    CheckBox cbLogin;
    @BindView(R.id.login_protocol)
    TextView loginProtocol;
    @BindView(R.id.tv_go_login)
    TextView tvGoLogin;
    @BindView(R.id.login_cant_get_verification_code)
    TextView loginCantGetVerificationCode;
    /**
     * Code and registration requests go through it, and onDestroy clears its disposables.
     */
    public RegisterPresenter presenter;

    /**
     * The four has* flags record whether each input field is non-empty. Only the watchers write
     * them, and submit is enabled only while all four are true.
     */
    public
    boolean hasAccount;
    public
    boolean hasCheckCode;
    public
    boolean hasNewPws;
    public
    boolean hasSureNewPws;

    /**
     * Assigned only after a successful code response; kept so onDestroy can cancel it.
     */
    public CountDownTimer countDownTimer;
    public boolean codeRequested = false;//qingqiu
    public int pid;
    public String pname;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // pid defaults to 0 and pname to null when the extras are absent. Both are sent unchanged
        // with the registration.
        pid=intent.getIntExtra("pid",0);
        pname=intent.getStringExtra("pname");
        presenter = new RegisterPresenter(this);
    }

    @Override
    public void initView() {
        // One watcher factory serves all four fields, and each watcher compares its field by
        // reference to know which flag to update.
        etAccount.addTextChangedListener(createTextWatcher(etAccount));
        etCheckCode.addTextChangedListener(createTextWatcher(etCheckCode));
        newPws.addTextChangedListener(createTextWatcher(newPws));
        sureNewPws.addTextChangedListener(createTextWatcher(sureNewPws));
        // Checking the eye box shows the new password as plain text and unchecking masks it again,
        // with the box's background swapped to match.
        chPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    newPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//密码可见
                    chPws.setBackgroundResource(R.mipmap.iv_pws_yan);
                } else {
                    newPws.setTransformationMethod(PasswordTransformationMethod.getInstance());//密码不可见
                    chPws.setBackgroundResource(R.mipmap.iv_pws_yan_nor);
                }
                // Puts the cursor after the last character once the display mode changes, so
                // typing continues at the end.
                newPws.setSelection(newPws.getText().length());
            }
        });
        // Same toggle for the confirmation field, working independently of the first.
        sureChPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    sureNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//密码可见
                    sureChPws.setBackgroundResource(R.mipmap.iv_pws_yan);
                } else {
                    sureNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());//密码不可见
                    sureChPws.setBackgroundResource(R.mipmap.iv_pws_yan_nor);
                }
                sureNewPws.setSelection(sureNewPws.getText().length());
            }
        });
    }

    @OnClick({R.id.register_btn, R.id.iv_account_clear, R.id.register_back, R.id.tv_goLogin, R.id.login_cantGetVerificationCode, R.id.tv_checkCode, R.id.tv_privacy_policy, R.id.tv_user_agreement})
    public void onViewClicked(View view) {
        // Each branch performs at most one action before breaking or returning, so a tap yields at
        // most one toast, dialog, request or navigation.
        switch (view.getId()) {
            case R.id.rl:
            case R.id.tv_goLogin:
                // Both ids close this screen and return to the previous one.
                finish();
                break;
            case R.id.login_eliminate:
                // Clearing the text also fires the account watcher, which sets hasAccount to false
                // and disables submit.
                etAccount.getText().clear();
                loginEliminate.setVisibility(View.GONE);
                break;
                //用户协议
            case R.id.login_protocol:
                goTo(UserAgreementActivity.class);
                break;
                //隐私协议
            case R.id.tv_privacy_policy:
                goTo(WebViewActivity.class);
                break;
            case R.id.bt_submit:
                // 注册
                if (cbLogin.isChecked()) {
                    //确认同意用户协议、隐私协议才能登录
                    //判断网络是否可用
                    int networkType = NetworkUtils.getNetworkType(this);
                    // Only network types 0 and 2 let submission continue: 1 shows a toast, and any
                    // other value returns without feedback.
                    if (networkType == 1) {
                        ToastUtil.show(this,"网络不可用，请检查网络");
                        return;
                    } else if (networkType != 0 && networkType != 2) {
                        return;
                    }
                    String phone = etAccount.getText().toString();
                    String code = etCheckCode.getText().toString();
                    String newPassword = newPws.getText().toString();
                    String surePassword = sureNewPws.getText().toString();
                    // The weak-password check runs before the phone and code checks, so a weak
                    // password is reported even when the phone number is also wrong.
                    boolean weakPassword = PasswordValidator.isWeak(newPassword);
                    if (weakPassword) {
                        ToastUtil.show(this,"密码不安全请修改密码");
                        return;
                    }else {
                        // The checks stop at the first failure and show one toast, so a 10-digit
                        // phone with an empty code reports only the phone. The length test counts
                        // raw characters, so spaces or a leading plus sign count toward the 11.
                        if (phone.length()!=11){
                            ToastUtil.show(this, "请输入正确的手机号");
                        } else if (TextUtils.isEmpty(code)) {
                            ToastUtil.show(this, "验证码不能为空");
                        } else if(!PasswordValidator.isValid(newPassword)) {
                            ToastUtil.show(this, "请输入6-16位数字+字母组合密码");
                        }else if(!PasswordValidator.isValid(surePassword)) {
                            ToastUtil.show(this, "请输入6-16位数字+字母组合密码");
                        }else{
                            // Both passwords already passed isValid, so this only compares them,
                            // and equals is case sensitive: "abc123" and "ABC123" block
                            // submission.
                            if(!newPassword.equals(surePassword)){
                                ToastUtil.show(this, "两次输入的密码不一致");
                            }else {
                                submitRegister();
                            }
                        }
                    }

                }else {
                    Toast.makeText(this,"同意用户协议，隐私协议后方可登录",Toast.LENGTH_SHORT).show();
                    // Without agreement, a toast and a dialog appear. Confirming only ticks
                    // cbLogin, so the user must tap submit again to register.
                    final ConfirmDialog confirmDialog = new ConfirmDialog(this,
                            "确认同意用户协议、隐私协议后方可登录,滑动到下方链接进行阅读", "取消", "确认", 3);
                    confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onCancel() {
                            confirmDialog.dismiss();
                        }
                        @Override
                        public void onConfirm() {
                            confirmDialog.dismiss();
                            cbLogin.setChecked(true);
                        }
                    });
                    confirmDialog.show();
                }
                break;
            case R.id.tv_checkCode:
                //获取验证码
                String account = etAccount.getText().toString();
                // An empty field and a wrong length get different toasts. The empty case returns
                // directly, and the others break out of the switch.
                if(account.length() == 0){
                    ToastUtil.show(this, "请输入手机号");
                    return;
                }
                if (account.length()!=11){
                    ToastUtil.show(this, "手机号格式不正确");
                }else {
                    // Only an 11-character account reaches requestCode, which trims it before
                    // sending.
                    requestCode( account );
                }
                break;
            case R.id.login_cantGetVerificationCode:
                //无法获取验证码
                final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_tip_know, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setView(dialogView);
                builder.setCancelable(false);
                final AlertDialog dialog = builder.create();
                Button btn_get = dialogView.findViewById(R.id.btn_get);
                btn_get.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //显示对话框
                dialog.show();
                // Clears the default dialog window background so only the inflated layout's own
                // background is drawn.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the trimmed phone with case set to 1. The countdown starts only when onResponse later
     * receives a SingleGetCodeBean with code 0.
     */
    public void requestCode(String account) {
        codeRequested = true;
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("phone", account.trim());
        hashMap.put("case", 1);
        presenter.sendRegisterCode(hashMap);
    }

    /**
     * Builds a watcher tied to one field, and only afterTextChanged does any work. It updates that
     * field's flag and helper icon, then recomputes the submit state from all four flags, because
     * the other flags may already be set by earlier edits.
     */
    public final TextWatcher createTextWatcher(final View field) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (field == etAccount) {
                    // A non-empty account shows the clear icon, and emptying the field hides it
                    // again.
                    hasAccount = s.length() > 0;
                    String account = etAccount.getText().toString();
                    if(hasAccount){
                        loginEliminate.setVisibility(View.VISIBLE);
                    }else{
                        loginEliminate.setVisibility(View.GONE);
                    }
                } else if (field == etCheckCode) {
                    hasCheckCode = s.length() > 0;
                    String checkCode = etCheckCode.getText().toString();
                } else if (field == newPws) {
                    // The eye toggle is visible only while the new password has text; the
                    // confirmation branch below does the same for its own toggle.
                    hasNewPws = s.length() > 0;
                    if(hasNewPws){
                        chPws.setVisibility(View.VISIBLE);
                    }else{
                        chPws.setVisibility(View.GONE);
                    }
                    String newPwsString = newPws.getText().toString();
                } else if (field == sureNewPws) {
                    hasSureNewPws = s.length() > 0;
                    if(hasSureNewPws){
                        sureChPws.setVisibility(View.VISIBLE);
                    }else{
                        sureChPws.setVisibility(View.GONE);
                    }
                    String sureNewPwsString = sureNewPws.getText().toString();
                }

                // For example, after account, code and new password are typed, the button stays
                // disabled at alpha 0.5. It switches to the enabled background at full alpha when
                // the confirmation field gets its first character.
                if (hasAccount && hasCheckCode && hasNewPws && hasSureNewPws) {
                    btSubmit.setEnabled(true);
                    btSubmit.setAlpha(1.0f);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.bg_submit_enable));

                } else {
                    btSubmit.setEnabled(false);
                    btSubmit.setAlpha(0.5f);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.bg_submit_disable));

                }
            }
        };
    }


    /**
     * Hides the loading indicator before reporting the message.
     */
    public void onRequestError(String message) {
        dismissLoading();
        netError(message);
    }

    /**
     * Dispatches on the bean type; each matching branch returns, and any other object is ignored.
     */
    public void onResponse(Object o) {
        if (o instanceof SingleLoginBean) {
            SingleLoginBean singleLoginBean = (SingleLoginBean) o;
            int code = singleLoginBean.getCode();
            String msg = singleLoginBean.getMsg();
            // Code 0 with null data does nothing. With data, the response token becomes the
            // Authorization header for the device token upload.
            if (code == 0) {
                //登录成功
                UserDataBean userDataBean = singleLoginBean.getData();
                if (userDataBean != null) {
                    String token = userDataBean.getToken();
                    HashMap<String, Object> map = new HashMap<>();
                    // The body carries the push helper's current token and message version, with
                    // os_type fixed at 0.
                    map.put("device_token", PushHelper.deviceToken);
                    map.put("os_type", 0);
                    map.put("msg_version", PushHelper.msgVersion);
                    HashMap<String, Object> header = new HashMap<>();
                    header.put("Authorization", token);
                    DeviceTokenWriter tokenWriter = new DeviceTokenWriter();
                    tokenWriter.writeDeviceToken(header, map);

                    String startTime = System.currentTimeMillis() + "";
                    try {
                        // Pauses the calling thread for one second after writeDeviceToken returns
                        // and before the user info is saved.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    String endTime = System.currentTimeMillis() + "";
                    UserInfoSaver.saveUserInfo(this, userDataBean);
                }
            } else if (code == -5) {
                // Code -5 hands over to startLogin instead of showing the message, and every other
                // non-zero code shows the server's msg.
                startLogin( String.valueOf(code));
            }else{

                ToastUtil.show(this,msg);
            }
            return;
        }
        if (o instanceof SingleGetCodeBean) {
            SingleGetCodeBean singleGetCodeBean = (SingleGetCodeBean) o;
            int code = singleGetCodeBean.getCode();
            // Code 999 shows a fixed toast saying the account is already registered. Only code 0
            // starts the countdown, and any other code shows the server's message.
            if (code == 999) {
                ToastUtil.show(this,"该账号已注册，可直接登录");
            }else {
                if (singleGetCodeBean.getCode() == 0) {
                    //成功
                    countDownTimer = new CountDownTimer(61 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (tvCheckCode != null) {
                                tvCheckCode.setClickable(false);
                                tvCheckCode.setEnabled(false);
                                // Integer division floors the remaining time. Because of the 61
                                // case, the first label reads 60s whether that tick lands at 61000
                                // ms (61) or just below (60), and 59500 ms later shows 59s.
                                long countdown = millisUntilFinished / 1000;
                                if (countdown == 61) {
                                    tvCheckCode.setText("60s后重新获取");
                                } else {
                                    tvCheckCode.setText(countdown + "s后重新获取");
                                }
                                tvCheckCode.setTextColor(Color.parseColor("#9E9FA9"));
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (tvCheckCode != null) {
                                tvCheckCode.setText("获取验证码");
                                tvCheckCode.setTextColor(Color.parseColor("#FF8440"));
                                tvCheckCode.setClickable(true);
                                tvCheckCode.setEnabled(true);
                            }
                            // Cancelling after finishing leaves the timer stopped; onDestroy
                            // cancels it too if the screen closes first.
                            this.cancel();
                        }
                    }.start();
                } else {
                    ToastUtil.show(this,singleGetCodeBean.getMsg());
                }
            }
            return;
        }
    }


    /**
     * Collects the form fields untrimmed together with device details and sends them as one
     * registration request. Both pass and pass1 are sent even though they already matched.
     */
    public void submitRegister() {
        Map<String, Object> hashMap = new HashMap<>();
        DisplayMetrics displayMetrics = DeviceInfo.getDisplayMetrics( this );
        // device_model carries the screen density in dpi as text, so 480 becomes "480".
        final String deviceModel = String.valueOf( displayMetrics.densityDpi );
        final String osVersion = DeviceInfo.getOsVersion();
        final String appVersion = DeviceInfo.getPackageInfo( this ).versionName;

        hashMap.put("phone", etAccount.getText().toString());
        hashMap.put("pass", newPws.getText().toString());
        hashMap.put("pass1", sureNewPws.getText().toString());
        hashMap.put("code", etCheckCode.getText().toString());
        // type is fixed at 2, and pid and pname are the intent extras read in initData.
        hashMap.put("type", 2);
        hashMap.put("pid", pid);
        hashMap.put("p_name", pname);
        hashMap.put("device_id", DeviceInfo.getDeviceId(this));
        hashMap.put("device_type", DeviceInfo.getDeviceType());
        hashMap.put("device_model", deviceModel);
        hashMap.put("os_version", osVersion);
        hashMap.put("app_version", appVersion);
        presenter.register( hashMap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.clearDisposables();
        // Cancelling the countdown here stops further ticks from updating a destroyed screen, and
        // nulling it drops the reference.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
