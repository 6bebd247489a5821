/*
 * Runs a two-step phone number change: step 0 verifies a code sent to the current number, and step
 * 1 submits a new number with a code sent to that number. Clicks arrive in onViewClicked, which
 * checks input lengths and then calls sendVerificationCode or submitChange; both hand a parameter
 * map to the presenter. Results come back through onResponse or onRequestError. onResponse acts on
 * the bean type: it advances the step, starts a 61-second resend countdown, or sends the user to
 * login. The shared step field decides which rows are visible, which watcher branch recomputes the
 * submit button, which presenter call is made and which countdown a code response starts.
 */
package com.teltemex.zhixin.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.NetworkUtils;
import app.util.SessionUtil;
import app.util.ToastUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.login.SingleGetCodeBean;
import com.teltemex.zhixin.bean.my.ChangePhoneBean;
import com.teltemex.zhixin.bean.my.ChangePhoneNewBean;

import java.util.HashMap;
import java.util.Map;

import app.presenter3.ChangePhonePresenter;

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.tv_old_account)
    TextView tvOldAccount;
    @BindView(R.id.et_rp_old_code)
    EditText etRpOldCode;
    @BindView(R.id.tv_rp_old_code)
    TextView tvRpOldCode;
    @BindView(R.id.et_new_account)
    EditText etNewAccount;
    @BindView(R.id.iv_new_close)
    ImageView ivNewClose;
    @BindView(R.id.et_rp_new_code)
    EditText etRpNewCode;
    @BindView(R.id.tv_rp_new_code)
    TextView tvRpNewCode;
    @BindView(R.id.bt_submit)
    TextView btSubmit;
    @BindView(R.id.login_cant_get_verification_code)
    TextView loginCantGetVerificationCode;
    @BindView(R.id.ll_cp_old_phone)
    LinearLayout ll_cp_old_phone;
    @BindView(R.id.ll_cp_new_phone)
    LinearLayout ll_cp_new_phone;
    @BindView(R.id.ll_cp_old_code)
    LinearLayout ll_cp_old_code;
    @BindView(R.id.ll_cp_new_code)
    LinearLayout ll_cp_new_code;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;

    /**
     * Created in initData; onDestroy calls dispose on it without a null check, so initData must
     * have run first.
     */
    public ChangePhonePresenter presenter;
    /**
     * Is 0 while the current number's code is being verified and becomes 1 once the server accepts
     * that code; nothing in this class sets it back to 0.
     */
    public int step = 0;

    /**
     * Held so onDestroy can cancel a countdown that is still running.
     */
    public CountDownTimer oldCodeTimer;
    public CountDownTimer newCodeTimer;
    /**
     * Set true on every tick and false on finish, so they block resends only after a timer has
     * started, which is after a successful code response and not while a request is pending.
     */
    public boolean oldCodeCooling, newCodeCooling;
    /**
     * Text-present flags kept by the watchers; oldCodeFilled keeps its step-0 value through step 1
     * because the old-code row is hidden then, yet the step-1 button check still requires it.
     */
    public boolean oldCodeFilled;
    public boolean newPhoneFilled;
    public boolean newCodeFilled;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initData() {
        getIntent();
        presenter = new ChangePhonePresenter(this);
    }

    /**
     * These static accessors are used from the anonymous watcher and timer classes; each setter
     * returns the value it stored.
     */
    public static boolean setOldCodeCooling(ChangePhoneActivity activity, boolean oldCodeCooling) {
        activity.oldCodeCooling = oldCodeCooling;
        return oldCodeCooling;
    }

    public static boolean setNewCodeCooling(ChangePhoneActivity activity, boolean newCodeCooling) {
        activity.newCodeCooling = newCodeCooling;
        return newCodeCooling;
    }

    public static int getStep(ChangePhoneActivity activity) {
        return activity.step;
    }

    public static boolean isOldCodeFilled(ChangePhoneActivity activity) {
        return activity.oldCodeFilled;
    }

    public static boolean setOldCodeFilled(ChangePhoneActivity activity, boolean oldCodeFilled) {
        activity.oldCodeFilled = oldCodeFilled;
        return oldCodeFilled;
    }

    public static boolean isNewPhoneFilled(ChangePhoneActivity activity) {
        return activity.newPhoneFilled;
    }

    public static boolean setNewPhoneFilled(ChangePhoneActivity activity, boolean newPhoneFilled) {
        activity.newPhoneFilled = newPhoneFilled;
        return newPhoneFilled;
    }

    public static boolean isNewCodeFilled(ChangePhoneActivity activity) {
        return activity.newCodeFilled;
    }

    public static boolean setNewCodeFilled(ChangePhoneActivity activity, boolean newCodeFilled) {
        activity.newCodeFilled = newCodeFilled;
        return newCodeFilled;
    }

    @Override
    public void initView() {
        toolbarTitles.setText("修改手机号");
        btSubmit.setText("验证");

        ll_cp_new_phone.setVisibility(View.GONE);
        ll_cp_new_code.setVisibility(View.GONE);

        // oldPhone, from the "phone" extra, is what sendVerificationCode sends, while the
        // "phones1" extra is only displayed.
        Intent intent = getIntent();
        oldPhone = intent.getStringExtra("phone");
        tvOldAccount.setText(intent.getStringExtra("phones1"));
        // One watcher factory serves all three inputs and tells them apart by the view reference
        // it captures.
        etRpOldCode.addTextChangedListener(createTextWatcher(etRpOldCode));
        etNewAccount.addTextChangedListener(createTextWatcher(etNewAccount));
        etRpNewCode.addTextChangedListener(createTextWatcher(etRpNewCode));
    }

    /**
     * Builds {phone, case} with case 0 and the stored old number, or case 1 and the trimmed
     * new-number field, and asks the presenter for a code. If that number's countdown is still
     * running, it shows a toast instead. The countdown itself starts only in onResponse and is
     * chosen by step.
     */
    public void sendVerificationCode(boolean isOldPhone) {
        Map<String, Object> params = new HashMap<>();
        if (isOldPhone) {
            if (!oldCodeCooling) {
                params.put("phone", oldPhone.trim());
                params.put("case", 0); // 0表示旧手机号，1新手机号
                presenter.sendCode(params);
            } else {
                ToastUtil.show(ChangePhoneActivity.this, "旧手机号倒计时未过期");
            }
        } else {
            if (!newCodeCooling) {
                params.put("phone", etNewAccount.getText().toString().trim());
                params.put("case", 1); // 0表示旧手机号，1新手机号
                presenter.sendCode(params);
            } else {
                ToastUtil.show(ChangePhoneActivity.this, "新手机号倒计时未过期");
            }
        }
    }

    public final TextWatcher createTextWatcher(final View input) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Step 0 reacts only to the old-code field, and the button is enabled exactly when
                // that field is non-empty: typing one digit enables it and deleting it disables it
                // again.
                if (getStep(ChangePhoneActivity.this) == 0) {
                    if (input == etRpOldCode) {
                        setOldCodeFilled(ChangePhoneActivity.this, editable.length() > 0);
                        String oldCode = etRpOldCode.getText().toString();
                        // 根据 旧验证码是否填写,
                        // 启用/禁用 提交按钮和设置按钮的颜色
                        if (isOldCodeFilled(ChangePhoneActivity.this)) {
                            // 如果有内容, 则启用按钮
                            btSubmit.setEnabled(true);
                            btSubmit.setAlpha(1.0f);
                            btSubmit.setBackground(getResources().getDrawable(R.drawable.bg_submit_enable));
                        } else {
                            // 如果为空, 则禁用按钮
                            btSubmit.setEnabled(false);
                            btSubmit.setAlpha(0.5f);
                            btSubmit.setBackground(getResources().getDrawable(R.drawable.bg_submit_disable));
                        }
                    }
                } else if (getStep(ChangePhoneActivity.this) == 1) {
                    // Step 1 updates the flag for whichever field changed, then recomputes the
                    // button from all three flags.
                    if (input == etNewAccount) {
                        setNewPhoneFilled(ChangePhoneActivity.this, editable.length() > 0);
                        if (isNewPhoneFilled(ChangePhoneActivity.this)) {
                            // The clear icon is visible only while the new-number field has text.
                            ivNewClose.setVisibility(View.VISIBLE);
                        } else {
                            ivNewClose.setVisibility(View.GONE);
                        }

                        String phoneNumber = etNewAccount.getText().toString();
                    } else if (input == etRpNewCode) {
                        setNewCodeFilled(ChangePhoneActivity.this, editable.length() > 0);
                        String newCode = etRpNewCode.getText().toString();
                    }

                    // 根据 三项状态,
                    // 启用/禁用 提交按钮和设置按钮的颜色
                    if (isOldCodeFilled(ChangePhoneActivity.this) && isNewPhoneFilled(ChangePhoneActivity.this) && isNewCodeFilled(ChangePhoneActivity.this)) {
                        // 如果都有内容, 则启用按钮
                        btSubmit.setEnabled(true);
                        btSubmit.setAlpha(1.0f);
                        btSubmit.setBackground(getResources().getDrawable(R.drawable.bg_submit_enable));
                    } else {
                        // 否则禁用按钮
                        btSubmit.setEnabled(false);
                        btSubmit.setAlpha(0.5f);
                        btSubmit.setBackground(getResources().getDrawable(R.drawable.bg_submit_disable));
                    }


                }

            }
        };
    }

    /**
     * Failure path from the presenter: hides the loading indicator, then reports msg through
     * netError.
     */
    public void onRequestError(String msg) {
        dismissLoading();
        netError(msg);
    }

    /**
     * Success path from the presenter; the bean class shows which request is being answered, code
     * 0 means success for all three, and any other code shows the server's msg.
     */
    public void onResponse(Object response) {
        if (response instanceof ChangePhoneBean) {
            ChangePhoneBean changePhoneBean = (ChangePhoneBean) response;
            if (changePhoneBean.getCode() == 0) {
                // Moving to step 1 only after the server accepts the old code is what switches the
                // watchers, submitChange and later code responses to the new-number branch.
                step = 1;
                btSubmit.setText("提交");
                // Submit starts disabled in step 1 because the new-number fields are still empty.
                btSubmit.setEnabled(false);
                btSubmit.setAlpha(0.5f);
                btSubmit.setBackground(getResources().getDrawable(R.drawable.bg_submit_disable));
                ll_cp_old_phone.setVisibility(View.GONE);
                ll_cp_old_code.setVisibility(View.GONE);
                ll_cp_new_phone.setVisibility(View.VISIBLE);
                ll_cp_new_code.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.show(ChangePhoneActivity.this, changePhoneBean.getMsg());
            }
        } else if (response instanceof ChangePhoneNewBean) {
            ChangePhoneNewBean changePhoneNewBean = (ChangePhoneNewBean) response;
            if (changePhoneNewBean.getCode() == 0) {
                ToastUtil.show(ChangePhoneActivity.this, "修改成功");
                // After a successful change the session goes back to login rather than staying on
                // this screen.
                SessionUtil.redirectToLogin(ChangePhoneActivity.this);
            } else {
                ToastUtil.show(ChangePhoneActivity.this, changePhoneNewBean.getMsg());
            }
        } else if (response instanceof SingleGetCodeBean) {
            SingleGetCodeBean singleGetCodeBean = (SingleGetCodeBean) response;
            if (singleGetCodeBean.getCode() == 0) {
                // Which countdown starts depends on step when the response arrives, not on which
                // number the request was for.
                if (step == 0) {
                    // Runs 61000 ms with a 1000 ms interval; the label shows millisUntilFinished /
                    // 1000 truncated, so 45999 ms shows "45s", and a reading of 61 is shown as 60
                    // so the label never exceeds 60.
                    oldCodeTimer = new CountDownTimer(61000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            setOldCodeCooling(ChangePhoneActivity.this, true);
                            // The null check covers the binding having cleared this field, which
                            // unbind does.
                            if (tvRpOldCode != null) {
                                tvRpOldCode.setClickable(false);
                                tvRpOldCode.setEnabled(false);
                                long seconds = millisUntilFinished / 1000;
                                if (seconds == 61) {
                                    tvRpOldCode.setText("60s后重新获取");
                                } else {
                                    tvRpOldCode.setText(seconds + "s后重新获取");
                                }
                                tvRpOldCode.setTextColor(Color.parseColor("#9E9FA9"));
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Clearing the flag lets sendVerificationCode request a code for the
                            // old number again.
                            setOldCodeCooling(ChangePhoneActivity.this, false);
                            if (tvRpOldCode != null) {
                                tvRpOldCode.setText("获取验证码");
                                tvRpOldCode.setTextColor(Color.parseColor("#FF8440"));
                                tvRpOldCode.setClickable(true);
                                tvRpOldCode.setEnabled(true);
                            }
                            cancel();
                        }
                    }.start();
                } else if (step == 1) {
                    // Same countdown as the old-number timer, but it drives tvRpNewCode and
                    // newCodeCooling.
                    newCodeTimer = new CountDownTimer(61000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            setNewCodeCooling(ChangePhoneActivity.this, true);
                            if (tvRpNewCode != null) {
                                tvRpNewCode.setClickable(false);
                                tvRpNewCode.setEnabled(false);
                                long seconds = millisUntilFinished / 1000;
                                if (seconds == 61) {
                                    tvRpNewCode.setText("60s后重新获取");
                                } else {
                                    tvRpNewCode.setText(seconds + "s后重新获取");
                                }
                                tvRpNewCode.setTextColor(Color.parseColor("#9E9FA9"));
                            }
                        }

                        @Override
                        public void onFinish() {
                            setNewCodeCooling(ChangePhoneActivity.this, false);
                            if (tvRpNewCode != null) {
                                tvRpNewCode.setText("获取验证码");
                                tvRpNewCode.setTextColor(Color.parseColor("#FF8440"));
                                tvRpNewCode.setClickable(true);
                                tvRpNewCode.setEnabled(true);
                            }
                            cancel();
                        }
                    }.start();
                }
            } else {
                ToastUtil.show(ChangePhoneActivity.this, singleGetCodeBean.getMsg());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks or finish calls against the destroyed activity; the null
        // checks cover a screen where no code was ever sent.
        if (oldCodeTimer != null) {
            oldCodeTimer.cancel();
        }
        if (newCodeTimer != null) {
            newCodeTimer.cancel();
        }
        presenter.dispose();
    }

    @OnClick({R.id.rl, R.id.iv_new_close, R.id.tv_rp_old_code, R.id.tv_rp_new_code, R.id.bt_submit, R.id.login_cant_get_verification_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl:
                finish();
                break;
            // Clearing the text fires the watcher, which in step 1 also resets newPhoneFilled and
            // disables submit.
            case R.id.iv_new_close:
                etNewAccount.getText().clear();
                ivNewClose.setVisibility(View.GONE);
                break;
            case R.id.tv_rp_new_code:
                // Only emptiness and a length of 11 are checked before a code is requested, so
                // "1380000" is rejected as too short.
                String account = etNewAccount.getText().toString();
                if (account.length() == 0) {
                    ToastUtil.show(ChangePhoneActivity.this, "请输入新手机号");
                    return;
                }
                if (account.length() != 11) {
                    ToastUtil.show(ChangePhoneActivity.this, "新手机号格式不正确");
                    return;
                }
                sendVerificationCode(false);
                break;
            // No local check here; sendVerificationCode handles the cooldown for the old number.
            case R.id.tv_rp_old_code:
                sendVerificationCode(true);
                break;
            case R.id.bt_submit:
                // Statuses 0 and 2 go on to validation, 1 shows a network-unavailable toast and
                // stops, and any other value stops without a message.
                int networkStatus = NetworkUtils.getNetworkStatus(this);
                if (networkStatus == 0 || networkStatus == 2) {
                    // 有网络状态
                } else if (networkStatus == 1) {
                    ToastUtil.show(ChangePhoneActivity.this, "网络不可用，请检查网络");
                    return;
                } else {
                    return;
                }
                String oldCode = etRpOldCode.getText().toString();
                String newAccount = etNewAccount.getText().toString();
                String newCode = etRpNewCode.getText().toString();

                // The length checks follow the step: step 0 needs a 4-character old code, and step
                // 1 needs an 11-character number and a 4-character new code.
                if (step == 0) {
                    if (oldCode.length() != 4) {
                        ToastUtil.show(ChangePhoneActivity.this, "验证码格式不正确");
                        return;
                    }
                } else if (step == 1) {
                    if (newAccount.length() != 11) {
                        ToastUtil.show(ChangePhoneActivity.this, "手机号格式不正确");
                        return;
                    }
                    if (newCode.length() != 4) {
                        ToastUtil.show(ChangePhoneActivity.this, "验证码格式不正确");
                        return;
                    }

                }
                submitChange();
                break;
            case R.id.login_cant_get_verification_code:
                final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_tip_know, null);
                final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setView(dialogView);
                // Not cancelable, so only the button inside the inflated layout closes the dialog.
                builder.setCancelable(false);
                final AlertDialog ad = builder.create();
                ((Button) dialogView.findViewById(R.id.btn_i_know)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ad.dismiss();
                    }
                });
                ad.show();
                // The window background is made transparent so only the inflated layout's own
                // background is seen.
                ad.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                break;
        }

    }

    /**
     * oldPhone comes from the launching intent; newPhone is read again from the input on every
     * submit.
     */
    public String oldPhone;
    public String newPhone;

    /**
     * Step 0 sends only the old code to verifyCode, and step 1 sends new_phone and code to
     * changePhone; both pass the token from returnToken, and the result returns through
     * onResponse.
     */
    public void submitChange() {
        Map<String, Object> params = new HashMap<>();
        newPhone = etNewAccount.getText().toString();
        if (step == 0) {
            params.put("code", etRpOldCode.getText().toString());

            presenter.verifyCode(returnToken(ChangePhoneActivity.this), params);
        } else if (step == 1) {
            params.put("new_phone", newPhone = etNewAccount.getText().toString());
            params.put("code", etRpNewCode.getText().toString());

            presenter.changePhone(returnToken(ChangePhoneActivity.this), params);
        }

    }

}
