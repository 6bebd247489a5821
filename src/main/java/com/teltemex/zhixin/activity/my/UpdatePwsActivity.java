/*
 * Lets a signed-in user set a new password by phone verification: it shows the stored phone
 * number, requests a code for it, and checks the new password, its confirmation and the code
 * locally before posting them. Text watchers on the three inputs share three fill flags that
 * decide when submit is enabled, and each password field has a checkbox that toggles its masking.
 * handleResponse takes a reply object and, by its type, either starts a 60-second resend countdown
 * or, after a successful change, saves the returned user data and shows a dialog that closes the
 * screen.
 */
package com.teltemex.zhixin.activity.my;

import android.app.AlertDialog;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.DeviceInfo;
import app.util.PasswordValidator;
import app.util.PrefsHelper;
import app.util.ToastUtil;
import app.util.UserInfoSaver;
import app.util.ViewActions;

import com.bokecc.vod.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.login.SingleGetCodeBean;
import com.teltemex.zhixin.bean.login.SingleLoginBean;

import java.util.HashMap;
import java.util.Map;

import app.student.StudentApiClient;

/**
 * 登录修改密码
 */
public class UpdatePwsActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.ed_verf)
    EditText edVerf;
    @BindView(R.id.get_verf)
    TextView getVerf;
    @BindView(R.id.new_pws)
    EditText newPws;
    @BindView(R.id.sure_new_pws)
    EditText sureNewPws;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.ch_pws)
    CheckBox chPws;
    @BindView(R.id.sure_ch_pws)
    CheckBox sure_ch_pws;
    /**
     * Set only by a successful code request; onDestroy cancels it so it stops updating the
     * get-code button once the screen is gone.
     */
    public CountDownTimer countDownTimer;//定义计数器变量
    /**
     * One flag per input, each true while its field holds at least one character; all three must
     * be true for submit to be enabled. Only the text watchers update them, so before any edit
     * they read false.
     */
    public boolean verfFilled, newPwsFilled, sureNewPwsFilled;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_update_pws;
    }

    @Override
    public void initView() {
        toolbarTitle.setText("修改密码");
    }

    @Override
    public void initData() {
        // Reads the phone number saved under Constants.userphone; sendVerifyCode and
        // submitNewPassword read the same key, so the number displayed is the one the requests
        // use.
        PrefsHelper helper = PrefsHelper.getInstance(this);
        String userPhone = helper.getString(Constants.userphone);
        phone.setText("当前手机号:" + userPhone);

        //设置监听
        edVerf.addTextChangedListener(createTextWatcher(edVerf));
        newPws.addTextChangedListener(createTextWatcher(newPws));
        sureNewPws.addTextChangedListener(createTextWatcher(sureNewPws));
        // Checked shows the new password as plain text and switches to the open-eye icon;
        // unchecked masks it again.
        chPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //选中时将密文内容转换为明文
                if (isChecked) {
                    //判断check状态
                    newPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.iv_pws_yan);
                } else {
                    //判断check状态
                    newPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.iv_pws_yan_nor);
                }
                // Swapping the transformation can move the cursor, so it is put back at the end of
                // the text.
                newPws.setSelection(newPws.getText().length());// 文字位置
            }
        });
        // Same toggle for the confirmation field, driven by its own checkbox.
        sure_ch_pws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //选中时将密文内容转换为明文
                if (isChecked) {
                    //判断check状态
                    sureNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    sure_ch_pws.setBackgroundResource(R.mipmap.iv_pws_yan);
                } else {
                    //判断check状态
                    sureNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    sure_ch_pws.setBackgroundResource(R.mipmap.iv_pws_yan_nor);
                }
                sureNewPws.setSelection(sureNewPws.getText().length());// 文字位置
            }
        });
    }

    /**
     * Builds a watcher bound to one input, found by reference comparison against the three bound
     * fields; any other view only triggers the submit recheck below.
     */
    public final TextWatcher createTextWatcher(View editText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //判断哪个val编辑框不为空，是文本赋值，或者置为空
                if (editText == edVerf) {
                    // Only emptiness matters here; submitNewPassword reads the content again when
                    // it runs.
                    verfFilled = s.length() > 0;
                    String verf = edVerf.getText().toString();
                } else if (editText == newPws) {
                    newPwsFilled = s.length() > 0;
                    // The eye checkbox appears on any edit of this field and is hidden again below
                    // once the field becomes empty.
                    chPws.setVisibility(View.VISIBLE);
                    String val = newPws.getText().toString();
                } else if (editText == sureNewPws) {
                    sureNewPwsFilled = s.length() > 0;
                    sure_ch_pws.setVisibility(View.VISIBLE);
                    String val1 = sureNewPws.getText().toString();
                }
                //判断button是否可点
                if (verfFilled && newPwsFilled && sureNewPwsFilled) {
                    // Example: code and new password filled but confirmation empty gives false, so
                    // submit is disabled, the confirmation's eye is hidden and the new password's
                    // eye stays visible.
                    submit.setEnabled(true);
                    submit.setBackground(getResources().getDrawable(R.drawable.bt_gradient));
                } else {
                    submit.setEnabled(false);
                    submit.setBackground(getResources().getDrawable(R.drawable.bt_gradients));
                    if (!newPwsFilled) {
                        chPws.setVisibility(View.GONE);
                    }
                    if (!sureNewPwsFilled) {
                        sure_ch_pws.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    /**
     * Picks a branch by the reply's class: a SingleGetCodeBean answers a code request, a
     * SingleLoginBean answers the password change, and any other object is ignored.
     */
    public void handleResponse(Object object) {
        if (object instanceof SingleGetCodeBean) {//获取验证码
            SingleGetCodeBean signinBean = (SingleGetCodeBean) object;
            int code = signinBean.getCode();
            String message = signinBean.getData();
            String msg = signinBean.getMsg();
            // 999 means the account is not registered; 0 means the code was sent and the countdown
            // starts; any other code shows the data text if it is non-empty, otherwise msg.
            if (code == 999) {
                ToastUtil.show(UpdatePwsActivity.this, "该账号未注册，请先注册");
            } else if (code == 0) {
                //设置时钟
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The field can be null after the binding's unbind clears it, so every
                        // tick and the finish check it first.
                        if (getVerf != null) {
                            //设置不可点击
                            getVerf.setClickable(false);
                            getVerf.setEnabled(false);
                            // Adding 1 rounds the remaining seconds up: 59,990 ms left gives 59 +
                            // 1 = 60. Exactly 60,000 ms would give 61, which is shown as 60 so the
                            // label never exceeds the 60 s span.
                            long seconds = 1 + millisUntilFinished / 1000;
                            if (seconds == 61) {
                                getVerf.setText("60s后重新获取");
                            } else {
                                getVerf.setText(seconds + "s后重新获取");
                            }
                            getVerf.setTextColor(Color.parseColor("#9E9FA9"));
                        }
                    }

                    @Override
                    public void onFinish() {//计时完毕时触发
                        // Restores the label, the orange colour and clickability so another code
                        // can be requested.
                        if (getVerf != null) {
                            getVerf.setText("获取验证码");
                            getVerf.setTextColor(Color.parseColor("#FF8440"));
                            getVerf.setClickable(true);
                            getVerf.setEnabled(true);
                        }
                        cancel();
                    }
                }.start();
            } else if (!TextUtils.isEmpty(message)) {
                ToastUtil.show(UpdatePwsActivity.this, message);
            } else {
                ToastUtil.show(UpdatePwsActivity.this, msg);
            }
        } else if (object instanceof SingleLoginBean) {
            SingleLoginBean signinBean = (SingleLoginBean) object;
            int code = signinBean.getCode();
            String msg = signinBean.getMsg();
            // On success the dialog is shown first, then the returned user data is stored through
            // UserInfoSaver.
            if (code == 0) {
                showResultDialog();
                //保存用户数据
                UserInfoSaver.save(UpdatePwsActivity.this, signinBean.getData(), false);
            } else {
                ToastUtil.show(UpdatePwsActivity.this, msg);
            }
        }
    }

    public void handleError(String errorMsg) {
        netError(errorMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer exists only after a successful code request, hence the null check.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @OnClick({R.id.im_back, R.id.get_verf, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.get_verf:
                sendVerifyCode();
                break;
            case R.id.submit:
                submitNewPassword();
                // Runs after every submit tap, whether validation passed or a toast was shown.
                ViewActions.hideSoftInput(submit, this);
                break;
        }
    }

    /**
     * Requests a code for the stored phone number with case 0; handleResponse's SingleGetCodeBean
     * branch handles a reply of that type.
     */
    public void sendVerifyCode() {
        StudentApiClient client = new StudentApiClient(this);
        //获取手机号码
        PrefsHelper helper = PrefsHelper.getInstance(this);
        String userphone = helper.getString(Constants.userphone);
        Map<String, Object> params = new HashMap<>();
        params.put("phone", userphone);
        params.put("case", 0);
        client.sendSignCode(params);
    }

    /**
     * Checks run in order and only the first failure is shown: weak confirmation, empty code, bad
     * format of either password, then mismatch. Example: two different passwords that both pass
     * the format check reach the last test and show the mismatch toast.
     */
    public void submitNewPassword() {
        String newPassword = newPws.getText().toString();
        String confirmPassword = sureNewPws.getText().toString();
        // confirmPassword holds the confirmation field. Equality is required later, so this also
        // covers the first field.
        boolean weak = PasswordValidator.isWeak(confirmPassword);
        String code = edVerf.getText().toString();
        if (weak) {
            ToastUtil.show(UpdatePwsActivity.this, "密码不安全请修改密码");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.show(UpdatePwsActivity.this, "验证码不能为空");
        } else if (!PasswordValidator.isValidFormat(newPassword)) {
            ToastUtil.show(UpdatePwsActivity.this, "请输入6-16位数字+字母组合密码");
        } else if (!PasswordValidator.isValidFormat(confirmPassword)) {
            ToastUtil.show(UpdatePwsActivity.this, "请输入6-16位数字+字母组合密码");
        } else if (!newPassword.equals(confirmPassword)) {
            ToastUtil.show(UpdatePwsActivity.this, "两次输入的密码不一致");
        } else {
            // Posts the phone, the code, both passwords, type 1 and device details (id, type,
            // screen density, OS and app version).
            Map<String, Object> params = new HashMap<>();

            PrefsHelper helper = PrefsHelper.getInstance(UpdatePwsActivity.this);
            String userPhone = helper.getString(Constants.userphone);

            int densityDpi = DeviceInfo.getDisplayMetrics(UpdatePwsActivity.this).densityDpi;
            String density = String.valueOf(densityDpi);
            String os_version = DeviceInfo.getOsVersion();
            String appVersionName = DeviceInfo.getPackageInfo(UpdatePwsActivity.this).versionName;

            params.put("phone", userPhone);
            params.put("code", code);
            params.put("pass", newPassword);
            params.put("pass1", confirmPassword);
            params.put("type", 1);
            params.put("device_id", DeviceInfo.getDeviceId(UpdatePwsActivity.this));
            params.put("device_type", DeviceInfo.getDeviceType());
            params.put("device_model", density);
            params.put("os_version", os_version);
            params.put("app_version", appVersionName);
            StudentApiClient client = new StudentApiClient(UpdatePwsActivity.this);
            client.retrievePwd(params);
        }
    }

    //修改密码成功提示
    public void showResultDialog() {
        // The dialog is built non-cancelable, so back and outside taps do not close it; only its
        // cancel button leads out, through dismissAndFinish.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_update_success_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(dialogView);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();

        // 获取对话框中的组件并设置点击事件
        TextView cancelButton = dialogView.findViewById(R.id.dialog_cancel);
        TextView confirmButton = dialogView.findViewById(R.id.dialog_confirm);
        cancelButton.setOnClickListener(view -> {
            dismissAndFinish(alertDialog, view); // View.OnClickListener
        });
        alertDialog.show();
        // The window background is made transparent so only the inflated layout's own drawing
        // shows.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * Dismisses before finishing so the dialog is not left attached to a finished activity.
     */
    private void dismissAndFinish(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
    }


}
