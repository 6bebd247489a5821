/*
 * Drives the login screen, which has two modes chosen by `type`: phone plus password, or phone
 * plus SMS code. Clicks are routed through `onViewClicked`, which checks input and network state
 * and then hands request maps to `CmLoginPresenter`. Every presenter reply comes back through
 * `onScuess` and is dispatched by its bean class. Requesting a code is a two-step chain:
 * `isRegist` runs first, and only a reply saying the account exists starts the countdown and calls
 * `getVerf`. A successful login writes the session fields to `PrefsHelper` and then picks the next
 * screen from the returned flags.
 */
package com.teltemex.zhixin.layout.login;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.activity.change.SelectTagActivity;
import com.teltemex.zhixin.activity.login.PwsForgetActivity;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.base.data.IView;
import com.teltemex.zhixin.bean.login.RegistBean;
import com.teltemex.zhixin.bean.cmbean.CmLoginBean;
import com.teltemex.zhixin.bean.cmcourse.HasRegistBean;
import com.teltemex.zhixin.activity.my.UserAgreementActivity;
import com.teltemex.zhixin.activity.WebViewActivity;
import com.teltemex.zhixin.activity.home.HomeActivity;
import com.teltemex.zhixin.presenter.my.CmLoginPresenter;
import app.util.JsonUtils;
import com.teltemex.zhixin.util.MD5Utils;
import app.util.NetworkUtils;
import app.util.PadUtils;
import app.util.ClickGuard;
import app.util.PrefsHelper;
import app.util.ToastUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<CmLoginPresenter> implements IView {

    @BindView(R.id.login_eliminate)
    ImageView loginEliminate;
    @BindView(R.id.login_ed)
    EditText loginEd;
    @BindView(R.id.login_codeDemo_ed)
    EditText loginCodeDemoEd;
    @BindView(R.id.login_forget_password)
    TextView loginForgetPassword;
    @BindView(R.id.call_phone)
    TextView call_phone;
    @BindView(R.id.ch_pws)
    CheckBox chPws;
    @BindView(R.id.get_verf)
    TextView getVerf;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.verf_login)
    TextView verfLogin;
    @BindView(R.id.login_register)
    TextView loginRegister;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.login_img)
    TextView loginImg;
    @BindView(R.id.login_policy)
    TextView loginPolicy;
    @BindView(R.id.login_protocol)
    TextView loginProtocol;
    @BindView(R.id.login_request)
    TextView loginRequest;
    @BindView(R.id.login_sum)
    TextView loginSum;
    private boolean hasPhone, hasCode;
    private CountDownTimer mTimer;
    private String contactText;
    private SpannableStringBuilder spannable;

    /**
     * Turns off full-screen mode as a side effect, then returns the layout resource for this
     * screen.
     */
    @Override
    public int getActivityLayoutId() {
        setFullScreen(false);
        return R.layout.login_activity_login;
    }

    /**
     * Login mode: 1 is password login and 2 is verification-code login. The `verf_login` click
     * switches it, and `onViewClicked` and the text watcher read it.
     */
    int type = 1;

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar() //透明状态栏，不写默认透明色
                .init();


        // The eye checkbox shows or masks the password field by swapping its transformation
        // method.
        chPws.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                loginCodeDemoEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                chPws.setBackgroundResource(R.mipmap.yan);
            } else {
                loginCodeDemoEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                chPws.setBackgroundResource(R.mipmap.yan_nor);
            }
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the text.
            loginCodeDemoEd.setSelection(loginCodeDemoEd.getText().length());

        });
        // Both fields share one watcher factory, so the login button state is computed from the
        // `hasPhone` and `hasCode` flags that the two watchers set together.
        loginCodeDemoEd.addTextChangedListener(listener(loginCodeDemoEd));
        loginEd.addTextChangedListener(listener(loginEd));


        // The contact number is the stored `fourphone` value when one exists, otherwise
        // `Constants.PHONE`. `TextClicks2` applies the same rule, so the number dialled matches
        // the number shown.
        String storedPhone = PrefsHelper.getInstance(LoginActivity.this).getString("fourphone");
        if (!TextUtils.isEmpty(storedPhone)) {
            contactText = "联系电话:" + Constants.PHONES + " " + storedPhone;
        } else {
            contactText = "联系电话:" + Constants.PHONES + " " + Constants.PHONE;
        }
        //实例化SpannableStringBuilder
        spannable = new SpannableStringBuilder(contactText);
        //设置TextView可点击
        call_phone.setMovementMethod(LinkMovementMethod.getInstance());
        // The click span and the colour span both cover offset 6 through the end of `contactText`,
        // so the leading label text stays plain.
        spannable.setSpan(new TextClicks2(), 6, contactText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置点击
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 6, contactText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置颜色
        call_phone.setText(spannable);
    }

    @Override
    protected void initData() {
        // The presenter is created here. Every request method below uses `basePresenter`, so they
        // depend on `initData` having run.
        basePresenter = new CmLoginPresenter(this);

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    int sdkInt = Build.VERSION.SDK_INT;
                }
            }
        });

    }

    /**
     * Sets `isvef` before sending the phone number. A later `RegistBean` reply with empty data
     * then shows no message toast.
     */
    public void getVerf() {
        isvef = true;

        Map<String, Object> map = new HashMap<>();
        map.put("phone", loginEd.getText().toString());
        basePresenter.getVerf(map);
    }

    /**
     * Asks the server whether the phone is registered. The reply arrives in `onScuess` as a
     * `HasRegistBean`, which decides whether a code is sent.
     */
    public void isRegist() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", loginEd.getText().toString());
        basePresenter.isRegist(map);
    }

    /*点击事件*/
    @OnClick({R.id.get_verf, R.id.login_btn, R.id.login_eliminate,
            R.id.login_forget_password, R.id.login_protocol, R.id.verf_login,
            R.id.login_register, R.id.login_policy})
    public void onViewClicked(View view) {
        // Rapid repeat clicks are dropped when `ClickGuard` rejects them, before any branch runs.
        if (!ClickGuard.canClick())
            return;
        switch (view.getId()) {
            case R.id.get_verf:
                // Only Wi-Fi or mobile status continues. No network shows a toast, and any other
                // status value does nothing.
                int netWorkStart = NetworkUtils.getNetworkStatus(this);
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                if (netWorkStart == NetworkUtils.NETWORK_NONE) {
                    ToastUtil.show(this, "网络不可用，请检查网络");
                } else if (netWorkStart == NetworkUtils.NETWORK_WIFI || netWorkStart == NetworkUtils.NETWORK_MOBILE) {
                    String phone = loginEd.getText().toString();
                    if (phone.length() == 0) {
                        ToastUtil.show(LoginActivity.this, "请输入手机号");
                        return;
                    }
                    // Only the character count is checked. For example, eleven characters of any
                    // kind pass and ten fail.
                    if (phone.length() != 11) {
                        ToastUtil.show(LoginActivity.this, "手机号格式不正确");
                        return;
                    }
                    isRegist();
                }
                break;
            case R.id.login_btn:
                // Both login modes are blocked until the agreement checkbox is ticked.
                if (checkbox.isChecked()) {
                    if (type == 1) {//密码登录
                        getLogin();
                    } else if (type == 2) {//验证登录
                        getLoginVerf();
                    }
                } else {
                    Toast.makeText(this, "同意用户协议，隐私协议后方可登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.login_eliminate:
                // Clearing the text also fires the watcher, which updates `hasPhone` and disables
                // the login button.
                loginEd.getText().clear();
                loginEliminate.setVisibility(View.GONE);
                break;
            case R.id.login_forget_password:
                startActivity(new Intent(this, PwsForgetActivity.class));

                break;
            case R.id.login_protocol:
                goTo(UserAgreementActivity.class);
                break;
            case R.id.login_policy:
                int netWorkStart1 = NetworkUtils.getNetworkStatus(this);
                Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart1);
                if (netWorkStart1 == NetworkUtils.NETWORK_NONE) {
                    ToastUtil.show(this, "网络不可用，请检查网络");
                } else if (netWorkStart1 == NetworkUtils.NETWORK_WIFI || netWorkStart1 == NetworkUtils.NETWORK_MOBILE) {
                    goTo(WebViewActivity.class);
                }
                break;
            case R.id.verf_login:
                // Switching to code mode clears both fields. The watchers then reset the flags, so
                // the login button is disabled until both fields are filled again.
                if (type == 1) {//密码
                    type = 2;
                    loginCodeDemoEd.setHint("请输入验证码");
                    verfLogin.setText("账号密码登录");
                    loginEd.setText("");
                    loginCodeDemoEd.setText("");
                    loginEd.clearFocus();
                    loginCodeDemoEd.clearFocus();
                    loginForgetPassword.setVisibility(View.GONE);
                    // Code mode takes digits only, shows the code unmasked, and swaps the eye
                    // toggle for the get-code button.
                    loginCodeDemoEd.setInputType(InputType.TYPE_CLASS_NUMBER);
                    getVerf.setVisibility(View.VISIBLE);
                    chPws.setVisibility(View.GONE);
                    loginCodeDemoEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {//验证
                    type = 1;
                    loginCodeDemoEd.setHint("请输入密码");
                    verfLogin.setText("验证码登录");
                    loginEd.setText("");
                    loginCodeDemoEd.setText("");
                    loginEd.clearFocus();
                    loginCodeDemoEd.clearFocus();
                    loginForgetPassword.setVisibility(View.VISIBLE);
                    // The custom key listener limits password input to ASCII letters and digits.
                    // Its `getInputType` reports plain text, so the keyboard offers letters as
                    // well as numbers.
                    loginCodeDemoEd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    loginCodeDemoEd.setKeyListener(new DigitsKeyListener() {
                        @Override
                        public int getInputType() {
                            return InputType.TYPE_CLASS_TEXT;
                        }

                        @Override
                        protected char[] getAcceptedChars() {
                            String digitsChars = "0123456789" + "abcdefghijklmnopqrstuvwxyz" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
                            return digitsChars.toCharArray();
                        }
                    });
                    getVerf.setVisibility(View.GONE);
                    loginCodeDemoEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.login_register:

                // Registration opens the tag screen with type 2, while a new user after login gets
                // type 1.
                Intent intent = new Intent(this, SelectTagActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);


                break;
        }
    }

    //密码登录
    public void getLogin() {
        String phone = loginEd.getText().toString();
        String code = loginCodeDemoEd.getText().toString();
        // The phone must be exactly 11 characters and the password 6 to 16. For example, a
        // 5-character password is rejected before any request or loading dialog.
        if (phone.length() != 11) {
            ToastUtil.show(LoginActivity.this, "手机号格式不正确");
            return;
        }
        if (code.length() < 6 || code.length() > 16) {
            ToastUtil.show(LoginActivity.this, "密码格式不正确");
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", 1);
        // Only the MD5 digest of the password is placed in the request.
        map.put("pass", MD5Utils.MD5(code));
        boolean ismpad = PadUtils.isPad(LoginActivity.this);
        Log.e("tag", "getLogin: " + ismpad);
        // `term_type` is 3 when `PadUtils` detects a tablet and 4 otherwise. The code-login path
        // applies the same rule.
        if (ismpad) {
            map.put("term_type", 3);
        } else {
            map.put("term_type", 4);
        }
        map.put("is_agree_sign", 1);
        basePresenter.starts(map);
    }

    //验证码登录
    public void getLoginVerf() {
        // Only the phone length is checked here. The code is sent as typed under `veri_code`, with
        // `type` 2 selecting code login.
        String phone = loginEd.getText().toString();
        String code = loginCodeDemoEd.getText().toString();
        if (phone.length() != 11) {
            ToastUtil.show(LoginActivity.this, "手机号格式不正确");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", 2);
        map.put("veri_code", code);
        boolean ismpad = PadUtils.isPad(LoginActivity.this);
        Log.e("tag", "getLogin: " + ismpad);
        if (ismpad) {
            map.put("term_type", 3);
        } else {
            map.put("term_type", 4);
        }
        map.put("is_agree_sign", 1);
        basePresenter.starts(map);
    }

    private boolean isvef = false;

    /**
     * The presenter passes every reply here. The branch taken depends on whether it is a
     * registration/code reply, a login reply, or a registration check.
     */
    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof RegistBean) {
            RegistBean registBean = (RegistBean) o;
            int err = registBean.getErr();
            String data = registBean.getData();
            String msg = registBean.getMsg();
            // A non-empty `data` string is shown first. `msg` is shown only when no code request
            // has set `isvef`.
            if (!TextUtils.isEmpty(data))
                ToastUtil.show(LoginActivity.this, data);
            else if (!isvef)
                ToastUtil.show(LoginActivity.this, msg);


        } else if (o instanceof CmLoginBean) {
            CmLoginBean cmLoginBean = (CmLoginBean) o;
            int err = cmLoginBean.getErr();
            String msg = cmLoginBean.getMsg();
            // Any non-zero `err` only shows the server message, and nothing is stored.
            if (err == 0) {
                CmLoginBean.DataBean data = cmLoginBean.getData();
                if (data != null) {
                    int is_stu = data.getIs_stu();
                    int is_select = data.getIs_select();
                    int ishelp = data.getIs_help();
                    // The help flag and the user fields below are written one key at a time into
                    // preferences for other screens to read.
                    PrefsHelper.getInstance(LoginActivity.this).putInt("is_help", ishelp);
                    String like_pid = data.getLike_pid();
                    data.getProjList();
                    String token = data.getToken();
                    CmLoginBean.DataBean.UserBean user = data.getUser();
                    String phone = user.getStu_phone();
                    int stuid = user.getStu_id();
                    String stu_file = user.getStu_file();
                    String nickname = user.getStu_name();
                    int countOrder = data.getCount_order();
                    int fagliv = data.getFagliv();
                    PrefsHelper.getInstance(LoginActivity.this).putString(Constants.SHOWdirect, fagliv + "");
                    PrefsHelper.getInstance(LoginActivity.this).putString("token", token);
                    PrefsHelper.getInstance(LoginActivity.this).putString("phone", phone);
                    PrefsHelper.getInstance(LoginActivity.this).putString("stu_id", stuid + "");
                    PrefsHelper.getInstance(LoginActivity.this).putString("stu_file", stu_file);
                    PrefsHelper.getInstance(LoginActivity.this).putString("nickname", nickname);
                    PrefsHelper.getInstance(LoginActivity.this).putString("inte_pid", like_pid+"");
                    List<CmLoginBean.DataBean.PListBean> p_list = data.getP_list();
                    Gson gson = new Gson();
                    // The `p_list` entries are saved as a JSON array under `like_list`, and the
                    // whole data object is saved under `user_info`.
                    String likeListJson = gson.toJson(p_list);
                    PrefsHelper.getInstance(LoginActivity.this).putString("like_list", likeListJson);


                    String userInfoJson = JsonUtils.toJson(data);
                    PrefsHelper.getInstance(LoginActivity.this).putString("user_info", userInfoJson);
                    // The trial project id is taken from the last list entry. For example, with
                    // ids 4, 7 and 9 the stored value is "9".
                    if (p_list.size() > 0)
                        PrefsHelper.getInstance(LoginActivity.this).putString(Constants.trialPid, p_list.get(p_list.size() - 1).getId() + "");

                    PrefsHelper.getInstance(LoginActivity.this).putString("is_stu", is_stu + "");
                    // Routing: when `is_stu` is 1, go to Home. When it is 2, purchases open Home
                    // on tab 3; otherwise `is_select` chooses tag selection (1) or Home (2). Other
                    // values leave the user on this screen.
                    if (is_stu == 1) {//选择
                        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (is_stu == 2) {//未选择

                        if (countOrder > 0) {//有已购
                            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                            intent.putExtra("tab", 3);
                            startActivity(intent);
                            finish();
                        } else {

                            // This branch does not call `finish`, so the login screen stays on the
                            // back stack behind tag selection.
                            if (is_select == 1) {//新用户
                                Intent intent = new Intent(this, SelectTagActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            } else if (is_select == 2) {//老用户
                                Intent intent = new Intent(this, HomeActivity.class);
                                startActivity(intent);
                                finish();

                            }
                        }
                    }
                }
            } else {
                ToastUtil.show(LoginActivity.this, msg);
            }
        }
        /*判断是否注册过，真假手机号*/
        else if (o instanceof HasRegistBean) {
            // Empty messages are ignored. The reply text decides the outcome: "不存在" asks the user
            // to register, "已存在" starts the countdown and sends the code, and anything else is
            // shown as is.
            String msg = ((HasRegistBean) o).getMsg();
            if (TextUtils.isEmpty(msg))
                return;
            if (msg.contains("不存在")) {
                ToastUtil.show(LoginActivity.this, "该账号未注册，请先注册");
            } else if (msg.contains("已存在")) {
                // The timer runs 61 seconds with 1-second ticks and keeps the get-code button
                // disabled until `onFinish` restores it.
                mTimer = new CountDownTimer(61000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        /**
                         * 倒计时
                         */
                        if (getVerf != null) {
                            getVerf.setClickable(false);
                            getVerf.setEnabled(false);
                            long secondsLeft = millisUntilFinished / 1000;
                            // For example, 61000 ms left gives 61 seconds, which is shown as
                            // "60s"; 45500 ms gives 45, shown as "45s".
                            if (secondsLeft == 61) {//第一次进来加一秒钟
                                getVerf.setText("60s后重新获取");
                            } else {
                                getVerf.setText(secondsLeft + "s后重新获取");
                            }
                            getVerf.setTextColor(Color.parseColor("#9E9FA9"));
                        }
                    }

                    /**
                     * 倒计时完成
                     */
                    @Override
                    public void onFinish() {
                        /**
                         * 倒计时结束
                         */
                        if (getVerf != null) {
                            getVerf.setText("获取验证码");
                            getVerf.setTextColor(Color.parseColor("#FF8440"));
                            getVerf.setClickable(true);
                            getVerf.setEnabled(true);
                        }
                        // The timer has already finished here, so this cancel only clears its
                        // pending state.
                        cancel();
                    }
                }.start();

                // The countdown starts before the request is sent, so the button is locked even
                // while the request is still in flight.
                getVerf();
            } else {
                ToastUtil.show(LoginActivity.this, msg);
            }
        }
    }

    /**
     * Hides any loading dialog opened by `getLogin`, then passes the message to the base class's
     * `netError`.
     */
    @Override
    public void onFaile(String msg) {
        dismissLoading();
        Log.e("tag", "onFaile: " + msg);
        netError(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer touch views after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Each watcher updates only the flag for its own field, then both run the same button check.
     * The `view` argument picks which field's flag is set.
     */
    private TextWatcher listener(View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (view == loginEd) {//手机号输入框
                    // The clear icon is visible only while the phone field holds text.
                    hasPhone = s.length() > 0;//输入框文本不为空时
                    loginEd.getText().toString();
                    if (hasPhone) {
                        loginEliminate.setVisibility(View.VISIBLE);
                    } else {
                        loginEliminate.setVisibility(View.GONE);
                    }
                } else if (view == loginCodeDemoEd) {//密码或验证码输入框
                    hasCode = s.length() > 0;//输入框文本不为空时
                    loginCodeDemoEd.getText().toString();
                    // The eye toggle follows the field's content only in password mode. In code
                    // mode it stays hidden.
                    if (type == 1) {
                        if (hasCode) {
                            chPws.setVisibility(View.VISIBLE);
                        } else {
                            chPws.setVisibility(View.GONE);
                        }
                    }
                }
                // The button is enabled only when both flags are true. For example, after a phone
                // is typed and the code field is cleared, it is disabled again.
                if (hasPhone && hasCode) {   //手机号和密码/验证码都不为空时，登录按钮可用并变色
                    loginBtn.setEnabled(true);
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    loginBtn.setEnabled(false);
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                }
            }
        };
    }
    /**
     * Span that opens the dialer with `Constants.PHONE` pre-filled. `ACTION_DIAL` only fills in
     * the number and does not place the call.
     */
    private class TextClicks extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            //拨打电话
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }

        /**
         * With an empty body, the default link styling of `ClickableSpan` (underline and link
         * colour) is not applied.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }
    /**
     * Span used on the contact line. It dials the stored `fourphone` number when present,
     * otherwise `Constants.PHONE`.
     */
    private class TextClicks2 extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            //拨打电话
            String storedPhone = PrefsHelper.getInstance(LoginActivity.this).getString("fourphone");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            if (!TextUtils.isEmpty(storedPhone))
                intent.setData(Uri.parse("tel:" + storedPhone));
            else
                intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }

        /**
         * The default link styling is suppressed here too, so the colour comes only from the
         * `ForegroundColorSpan` set in `initView`.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }


}
