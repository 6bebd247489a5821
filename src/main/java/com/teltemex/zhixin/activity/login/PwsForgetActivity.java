/*
 * Runs a password-reset screen: the user enters a phone number, requests a verification code,
 * types a new password twice and submits. Text watchers on the four inputs track which ones are
 * non-empty, and the submit button is enabled only when all four are. Two checkboxes toggle
 * whether each password is shown. Requests go through PwsForgetPresenter, created in initData, and
 * results come back through handleResponse or showError. A sent code starts a 61-second resend
 * countdown; a successful reset registers the push device token and saves the returned user data.
 * onDestroy cancels the countdown and clears the presenter's disposables.
 */
package com.teltemex.zhixin.activity.login;

import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.DeviceInfo;
import app.util.NetworkUtils;
import app.util.PasswordValidator;
import app.util.PushHelper;
import app.util.ToastUtil;
import app.util.UserInfoSaver;

import com.bokecc.vod.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.login.SingleGetCodeBean;
import com.teltemex.zhixin.bean.login.SingleLoginBean;
import com.teltemex.zhixin.bean.login.UserDataBean;

import java.util.HashMap;
import java.util.Map;

import app.student.DeviceTokenWriter;

import presenter.PwsForgetPresenter;

public class PwsForgetActivity extends BaseActivity {
    @BindView(R.id.rl)
    ImageView loginForgetPasswordLeftarrows;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.login_eliminate)
    ImageView loginEliminate;
    @BindView(R.id.tv_check_code)
    TextView tvCheckCode;
    @BindView(R.id.et_check_code)
    EditText etCheckCode;
    @BindView(R.id.login_cant_get_verification_code)
    TextView loginCantGetVerificationCode;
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


    /**
     * sendCode, submitReset and onDestroy dereference this without a null check, so initData must
     * have run before any of them.
     */
    public PwsForgetPresenter presenter;
    /**
     * Each flag is true while its matching input is non-empty. All start false, so the submit
     * button changes state only through text changes seen by the watchers.
     */
    public boolean accountFilled,codeFilled,newPwsFilled,sureNewPwsFilled;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_pws_forget;
    }

    @Override
    public void initData() {
        presenter=new PwsForgetPresenter(this);

    }

    @Override
    public void initView() {
        // Each input gets its own watcher built for that view, so afterTextChanged can tell which
        // field changed by comparing view references.
        etAccount.addTextChangedListener(createTextWatcher(etAccount));
        etCheckCode.addTextChangedListener(createTextWatcher(etCheckCode));
        newPws.addTextChangedListener(createTextWatcher(newPws));
        sureNewPws.addTextChangedListener(createTextWatcher(sureNewPws));

        // Checked shows newPws as plain text with the open-eye image; unchecked masks it again and
        // swaps in the other image.
        chPws.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(CompoundButton v, boolean b) {
                if (b) {
                    newPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.iv_pws_yan);
                } else {
                    newPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.iv_pws_yan_nor);
                }
                // After the transformation method changes, the cursor is placed back after the
                // last character.
                newPws.setSelection(newPws.getText().length());
            }
        });

        // Same toggle for the confirmation field, driven by its own checkbox.
        sureChPws.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(CompoundButton v, boolean b) {
                if (b) {
                    sureNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.iv_pws_yan);
                } else {
                    sureNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.iv_pws_yan_nor);
                }
                sureNewPws.setSelection(sureNewPws.getText().length());
            }
        });

    }
    /**
     * Sends the trimmed number as phone, with case 0, to the presenter's reset-code request.
     */
    public void sendCode(String userInput) {
        String account = userInput.trim();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", account);
        map.put("case", 0);
        presenter.sendResetCode(map);
    }
    /**
     * Returns a watcher tied to v; only the after-change callback does any work.
     */
    public final TextWatcher createTextWatcher(final View v) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the branch matching v updates its flag. The other flags keep their last
                // values, which lets the check below combine all four.
                if (v == etAccount) {
                    accountFilled = s.length() > 0;
                    etAccount.getText().toString();
                } else if (v == etCheckCode) {
                    codeFilled = s.length() > 0;
                    etCheckCode.getText().toString();
                } else if (v == newPws) {
                    // A password field's eye checkbox is shown only while that field has text, and
                    // is hidden again when the field is emptied.
                    newPwsFilled = s.length() > 0;
                    if(newPwsFilled){
                        chPws.setVisibility(View.VISIBLE);
                    }else{
                        chPws.setVisibility(View.GONE);
                    }
                    newPws.getText().toString();
                } else if (v == sureNewPws) {
                    sureNewPwsFilled = s.length() > 0;
                    if(sureNewPwsFilled){
                        sureChPws.setVisibility(View.VISIBLE);
                    }else{
                        sureChPws.setVisibility(View.GONE);
                    }
                    sureNewPws.getText().toString();
                }
                // 根据所有输入的值更新按钮状态
                boolean enabled = accountFilled && codeFilled && newPwsFilled && sureNewPwsFilled;
                // Example: with account, code and new password filled but the confirmation empty,
                // sureNewPwsFilled is false, so the button is disabled at half opacity. Typing one
                // character into the confirmation enables it at full opacity with the enabled
                // background.
                if (accountFilled && codeFilled && newPwsFilled && sureNewPwsFilled) {
                    btSubmit.setEnabled(enabled);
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
     * Hides the loading indicator before reporting the failure message through netError.
     */
    public void showError(String message) {
        dismissLoading();
        netError(message);
    }
    /**
     * Holds the resend countdown so onDestroy can cancel it. A new timer replaces it each time a
     * code request succeeds.
     */
    public CountDownTimer countDownTimer;
    /**
     * Dispatches on the result type: SingleLoginBean answers a reset submission and
     * SingleGetCodeBean answers a code request. Any other object is ignored.
     */
    public void handleResponse(Object t) {
        if(t instanceof SingleLoginBean){
            SingleLoginBean bean= (SingleLoginBean) t;
            int code=bean.getCode();
            String msg=bean.getMsg();
            // Code 0 is success. Code -5 is passed as the text "-5" to startLogin. Any other code
            // shows the server's message.
            if(code==0){
                ToastUtil.show(this,"密码修改成功");
                String token="";
                UserDataBean userData=bean.getData();
                // With no user data, the success toast is all that happens: no device token is
                // written and nothing is saved.
                if(userData!=null){
                    token = userData.getToken();

                    // The push device token and message version are registered with os_type 0,
                    // using the newly returned token as the Authorization header.
                    Map<String, Object> deviceTokenRequest = new HashMap<>();
                    deviceTokenRequest.put("device_token", PushHelper.deviceToken);
                    deviceTokenRequest.put("os_type", 0);
                    deviceTokenRequest.put("msg_version", PushHelper.msgVersion);

                    Map<String, Object> headers = new HashMap<>();
                    headers.put("Authorization", token);

                    new DeviceTokenWriter().writeDeviceToken(headers, deviceTokenRequest);

                    // The one-second sleep blocks whichever thread called handleResponse; the user
                    // info is saved only after it.
                    try {
                        //休眠1秒后再保存用户信息
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    UserInfoSaver.saveUserInfo(this,userData);
                }
            }else if(code==-5){
                startLogin(String.valueOf(code));
            }else{
                ToastUtil.show(this,msg);
            }
        }else if(t instanceof SingleGetCodeBean){
            SingleGetCodeBean bean= (SingleGetCodeBean) t;
            // Code 999 means the account is not registered, 0 starts the resend countdown, and
            // anything else shows the server's message.
            if(bean.getCode()==999){
                ToastUtil.show(this,"该账号未注册，请先注册");
            }else if(bean.getCode()==0){
                // The timer runs 61 seconds with one-second ticks. At l = 61000, l / 1000 is 61
                // and the text is forced to 60s. At l = 60990, integer division already gives 60,
                // so the first tick shows 60s either way.
                countDownTimer = new CountDownTimer(61000, 1000) {
                    @Override
                    public void onTick(long l) {
                        if (tvCheckCode != null) {
                            // The code button stays disabled and grey for the whole countdown;
                            // this state is reapplied on every tick.
                            tvCheckCode.setClickable(false);
                            tvCheckCode.setEnabled(false);
                            if (l / 1000 == 61)
                                tvCheckCode.setText("60s后重新获取");
                            else
                                tvCheckCode.setText((l / 1000) + "s后重新获取");
                            tvCheckCode.setTextColor(Color.parseColor("#9E9FA9"));
                        }
                    }

                    @Override
                    public void onFinish() {
                        // With tvCheckCode null, the finish callback skips the UI reset and only
                        // cancels the timer.
                        if (tvCheckCode != null) {
                            tvCheckCode.setText("获取验证码");
                            tvCheckCode.setTextColor(Color.parseColor("#FF8440"));
                            tvCheckCode.setClickable(true);
                            tvCheckCode.setEnabled(true);
                        }
                        cancel();
                    }
                };
                countDownTimer.start();
            }else{
                ToastUtil.show(this,bean.getMsg());
            }
        }

    }


    /**
     * Builds the reset request from the raw, untrimmed inputs plus device details. Both pass and
     * pass1 are sent, type is 1, and device_model carries the screen density in dpi as a string.
     */
    public void submitReset(){
        String account = etAccount.getText().toString();
        String code = etCheckCode.getText().toString();
        String pws = newPws.getText().toString();
        String surePws = sureNewPws.getText().toString();

        Map<String, Object> map = new HashMap<>();
        String dpi = String.valueOf(DeviceInfo.getDisplayMetrics(this).densityDpi);
        String os_version = DeviceInfo.getOsVersion();
        String app_version = DeviceInfo.getPackageInfo(this).versionName;
        map.put("phone",account);
        map.put("code",code);
        map.put("pass",pws);
        map.put("pass1",surePws);
        map.put("type",1);
        map.put("device_id", DeviceInfo.getDeviceId(this));
        map.put("device_type", DeviceInfo.getDeviceType());
        map.put("device_model", dpi);
        map.put("os_version", os_version);
        map.put("app_version", app_version);


        presenter.retrievePassword(map);
    }
    /**
     * The countdown is cancelled and dropped so no tick runs after destruction. presenter must be
     * non-null when clearDisposables is called here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        presenter.clearDisposables();
    }

    /**
     * One handler serves five ids: rl finishes the activity; the others clear the account, request
     * a code, submit the reset, or open the help dialog.
     */
    @OnClick({R.id.rl, R.id.login_eliminate, R.id.tv_check_code, R.id.bt_submit, R.id.login_cant_get_verification_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl:
                finish();
                break;
            case R.id.login_eliminate:
                // Clearing the text fires the account watcher, which sets accountFilled to false
                // and disables the submit button.
                etAccount.getText().clear();
                loginEliminate.setVisibility(View.GONE);
                break;
            case R.id.tv_check_code:
                String userInput = etAccount.getText().toString();
                // Only the length is checked. An empty entry, or any length other than 11
                // characters, is rejected before a code is requested.
                if (userInput.length() == 0) {
                    ToastUtil.show(this, "请输入手机号");
                    return;
                } else if (userInput.length() != 11) {
                    ToastUtil.show(this, "手机号格式不正确");
                    return;
                }
                sendCode(userInput);
                break;
            case R.id.bt_submit:
                // State 1 shows the no-network toast, 0 and 2 go on to validation, and any other
                // value does nothing.
                int networkState = NetworkUtils.getNetworkState(this);
                if (networkState == 1) {
                    ToastUtil.show(this, "网络不可用，请检查网络");
                    return;
                } else if (networkState == 0 || networkState == 2) {
                    String account = etAccount.getText().toString();
                    String code = etCheckCode.getText().toString();
                    String pws = newPws.getText().toString();
                    String surePws = sureNewPws.getText().toString();
                    // The weak-password check runs before the phone length check, so a weak
                    // password is reported even when the phone number is also wrong.
                    if(PasswordValidator.isWeakPassword(pws)){
                        ToastUtil.show(this,"密码不安全请修改密码");
                        return;
                    }
                    if (account.length() != 11) {
                        ToastUtil.show(this, "手机号格式不正确");
                        return;
                    } else if (TextUtils.isEmpty(code)) {
                        ToastUtil.show(this, "验证码不能为空");
                        return;
                    } else if (!PasswordValidator.isValidPassword(pws)) {
                        ToastUtil.show(this, "请输入6-16位数字+字母组合密码");
                        return;
                    } else if (!PasswordValidator.isValidPassword(surePws)) {
                        ToastUtil.show(this, "请输入6-16位数字+字母组合密码");
                        return;
                    } else if (!pws.equals(surePws)) {
                        ToastUtil.show(this, "两次输入的密码不一致");
                        return;
                    }
                    submitReset();
                }
                break;
            case R.id.login_cant_get_verification_code:
                // The layout is inflated with a null parent, so no parent layout parameters are
                // applied to its root.
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_login_aid, null);

                AlertDialog.Builder builder=new AlertDialog.Builder(this,R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setView(dialogView);
                // The dialog cannot be cancelled, so only btn_get, whose listener dismisses it,
                // closes it.
                builder.setCancelable(false);

                final AlertDialog dialog=builder.create();

                Button dialogBtn=dialogView.findViewById(R.id.btn_get);
                dialogBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // A transparent window background leaves the inflated layout's own background as
                // the only visible one.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                break;
        }
    }
}
