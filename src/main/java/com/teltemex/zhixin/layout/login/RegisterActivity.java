/*
 * Runs a phone-number registration screen with four inputs (phone, SMS code, password, repeated
 * password), and the submit button is enabled only while all four are non-empty. Tapping the code
 * button first asks the server whether the phone is registered. Only a "不存在" reply starts a
 * 61-second resend countdown and requests the SMS code through getVerf. Submitting validates the
 * inputs and sends MD5-hashed passwords with the pid and pname taken from the launching intent;
 * some success messages then trigger an automatic login through getLogin. Every presenter reply
 * arrives in onScuess, which tells the reply kinds apart by bean type; the login reply stores
 * session data in PrefsHelper and chooses the next screen.
 */
package com.teltemex.zhixin.layout.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.activity.change.SelectTagActivity;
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
import app.util.PrefsHelper;
import app.util.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views are bound through ButterKnife annotations. Every click handler goes through basePresenter,
 * which is assigned in initData.
 */
public class RegisterActivity extends BaseActivity<CmLoginPresenter> implements IView {

   @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etCheckCode)
    EditText etCheckCode;
    @BindView(R.id.tvCheckCode)
    TextView tvCheckCode;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.btSubmit)
    TextView btSubmit;
    @BindView(R.id.login_policy)
    TextView loginPolicy;
    @BindView(R.id.login_protocol)
    TextView loginProtocol;


    @BindView(R.id.login_eliminate)
    ImageView loginEliminate;
    @BindView(R.id.login_forget_password_leftarrows)
    ImageView loginForgetPasswordLeftarrows;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.login_text)
    TextView loginText;
    @BindView(R.id.new_pws)
    EditText newPws;
    @BindView(R.id.ch_pws)
    CheckBox chPws;
    @BindView(R.id.sure_new_pws)
    EditText sureNewPws;
    @BindView(R.id.sure_ch_pws)
    CheckBox sureChPws;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.login_sum)
    TextView loginSum;
    @BindView(R.id.login_request)
    TextView loginRequest;
    @BindView(R.id.login_cant_get_verification_code)
    TextView loginCantGetVerificationCode;


    /**
     * getVerf sets this to true and nothing here clears it. After a code has been requested,
     * RegistBean replies with err 0 and empty data no longer toast their msg.
     */
    private boolean isverf = false;
    /**
     * Resend countdown created for each "不存在" reply; onDestroy cancels it and sets it to null.
     */
    private CountDownTimer mTimer;

    /**
     * Each flag records whether its field is non-empty. Only afterTextChanged updates them, and it
     * reads all four together to decide whether submit is enabled.
     */
    private boolean hasAccount;
    private boolean hasCheckCode;
    private boolean hasPassword;
    private boolean hasPasswordAgain;
    /**
     * pid defaults to 0 when the intent has no "pid" extra, and pname is null when "pname" is
     * absent. Both are sent unchanged by submitData.
     */
    private int pid;
    private String pname;




    @Override
    protected void initView() {
        // Each field gets its own watcher instance, which recognises its field by comparing
        // references with the view passed to listener.
        etAccount.addTextChangedListener(listener(etAccount));
        etCheckCode.addTextChangedListener(listener(etCheckCode));
        newPws.addTextChangedListener(listener(newPws));
        sureNewPws.addTextChangedListener(listener(sureNewPws));


        // The eye toggle shows plain text while checked and masked text while unchecked, and swaps
        // its background icon to match.
        chPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示
                    newPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan);
                } else {
                    //密文
                    newPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                // Swapping the transformation method can move the cursor, so the selection is put
                // back after the last character.
                newPws.setSelection(newPws.getText().length());

            }
        });
        sureChPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示
                    sureNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.yan);
                } else {
                    //密文
                    sureNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                sureNewPws.setSelection(sureNewPws.getText().length());

            }
        });

    }


    /**
     * The returned watcher closes over view. Only afterTextChanged does any work; the other two
     * callbacks are empty.
     */
    private TextWatcher listener(View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (view == etAccount) {
                    // The clear button next to the phone field is visible only while the field has
                    // text.
                    hasAccount = (editable.length() > 0);
                    String account = etAccount.getText().toString();

                    if (hasAccount) {
                        loginEliminate.setVisibility(View.VISIBLE);
                    } else {

                        loginEliminate.setVisibility(View.GONE);
                    }
                } else if (view == etCheckCode) {
                    hasCheckCode = (editable.length() > 0);
                    String name = etCheckCode.getText().toString();

                } else if (view == newPws) {
                    // The eye toggle for a password field is hidden while that field is empty.
                    hasPassword = (editable.length() > 0);
                    if (hasPassword) {
                        chPws.setVisibility(View.VISIBLE);
                    } else {
                        chPws.setVisibility(View.GONE);
                    }
                    String account = newPws.getText().toString();

                } else if (view == sureNewPws) {
                    hasPasswordAgain = (editable.length() > 0);
                    if (hasPasswordAgain) {
                        sureChPws.setVisibility(View.VISIBLE);
                    } else {
                        sureChPws.setVisibility(View.GONE);
                    }
                    String name = sureNewPws.getText().toString();

                }
                // This check runs after every edit to any of the four fields. Clearing any one
                // field, for example the code, disables submit again even if the other three are
                // filled; the disabled state also drops alpha to 0.5.
                if (hasAccount && hasCheckCode && hasPassword && hasPasswordAgain) {
                    btSubmit.setEnabled(true);
                    btSubmit.setAlpha(1);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    btSubmit.setEnabled(false);
                    btSubmit.setAlpha(0.5f);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                }
            }
        };
    }


    /**
     * Requests an SMS code for the phone currently in the field. It is called only after the
     * registration check replies "不存在".
     */
    public void getVerf() {
        isverf = true;
        Map<String, Object> params = new HashMap<>();
        params.put("phone", etAccount.getText().toString());
        basePresenter.getVerf(params);
    }


    @OnClick({R.id.btSubmit, R.id.login_protocol,  R.id.rl, R.id.login_policy,
            R.id.login_eliminate,  R.id.tvCheckCode,R.id.login_cant_get_verification_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl:
                finish();
                break;
            case R.id.login_cant_get_verification_code:
                // The dialog is inflated and built again on every tap. Because it is not
                // cancelable, only the button inside its layout closes it.
                View verificationCode = LayoutInflater.from(RegisterActivity.this).inflate(R.layout.login_dialog_verification_code, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setView(verificationCode);
                builder.setCancelable(false);

                final AlertDialog dialog = builder.create();

                Button btn = verificationCode.findViewById(R.id.logen_btn);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
                // The window background is set after show(), when getWindow() returns the dialog's
                // window.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                break;
            case R.id.login_eliminate:
                etAccount.getText().clear();
                loginEliminate.setVisibility(View.GONE);
                break;

            // Only the length is checked: an empty field asks for a number, and any length other
            // than 11 is rejected, so a 10-character entry shows the format error. The countdown
            // and the code request wait for the isRegist reply.
            case R.id.tvCheckCode:
                String phone = etAccount.getText().toString();
                if (phone.length() == 0) {
                    ToastUtil.show(RegisterActivity.this, "请输入手机号");
                    return;
                } else if (phone.length() != 11) {
                    ToastUtil.show(RegisterActivity.this, "手机号格式不正确");
                    return;
                }


                isRegist();

                break;
            case R.id.login_policy:
                goTo(WebViewActivity.class);
                break;
            case R.id.login_protocol:
                goTo(UserAgreementActivity.class);
                break;
            case R.id.btSubmit:
                // The agreement checkbox must be ticked before any other submit check runs.
                if(checkbox.isChecked()){
                    int netWorkStart = NetworkUtils.getNetworkStatus(this);
                    Log.e("TAG", "onViewClicked: ==-=-="+netWorkStart );
                    // A NETWORK_NONE status shows a toast and WiFi or mobile goes on to
                    // validation. Any other status value does nothing.
                    if (netWorkStart==NetworkUtils.NETWORK_NONE) {
                        ToastUtil.show(this,"网络不可用，请检查网络");
                    }else if(netWorkStart==NetworkUtils.NETWORK_WIFI||netWorkStart==NetworkUtils.NETWORK_MOBILE){
                        String phones = etAccount.getText().toString();
                        String checkcode = etCheckCode.getText().toString();

                        String pwd = newPws.getText().toString();
                        String pwd_2 = sureNewPws.getText().toString();

                        // The checks run in this order, and the first failure toasts and returns:
                        // phone is exactly 11 characters, password is 6 to 16 characters
                        // inclusive, repeated password is 6 to 16 characters, and both passwords
                        // are equal. For example, "abc12" (5 characters) fails and "abc123"
                        // passes. The SMS code is only required to be non-empty, through the
                        // button's enabled state.
                        if (phones.length() != 11) {
                            ToastUtil.show(RegisterActivity.this, "请输入正确的手机号");
                            return;
                        }

                        if (pwd.length() < 6 || pwd.length() > 16) {
                            ToastUtil.show(RegisterActivity.this, "密码格式不正确");
                            return;
                        }

                        if (pwd_2.length() < 6 || pwd_2.length() > 16) {
                            ToastUtil.show(RegisterActivity.this, "密码格式不正确");
                            return;
                        }

                        if (!pwd.equals(pwd_2)) {
                            ToastUtil.show(RegisterActivity.this, "两次输入的密码不一致");
                            return;
                        }

                        submitData();
                    }


                }else{
                    Toast.makeText(this, "同意用户协议，隐私协议后方可登录", Toast.LENGTH_SHORT).show();
                }


                break;
        }


    }


    /**
     * Hashes each password field separately with MD5, so equal inputs give equal pass and pass1
     * values. The request carries type 2 with pid and p_name and is sent through the presenter's
     * forgetPws call.
     */
    public void submitData() {

        Map<String, Object> params = new HashMap<>();
        String pass = MD5Utils.MD5(newPws.getText().toString());
        String pass1 = MD5Utils.MD5(sureNewPws.getText().toString());
        params.put("phone", etAccount.getText().toString());
        params.put("code", etCheckCode.getText().toString());
        params.put("pass", pass);
        params.put("pass1", pass1);
        params.put("type", 2);
        params.put("pid", pid);
        params.put("p_name", pname);
        basePresenter.forgetPws(params);
    }

    /**
     * Logs in with the phone and password just entered, sending type 1 and is_agree_sign 1. The
     * reply is handled in the CmLoginBean branch of onScuess.
     */
    public void getLogin() {

        String phones = etAccount.getText().toString();
        String pwd = newPws.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phones);
        params.put("type", 1);

        params.put("pass", MD5Utils.MD5(pwd));


        // term_type is 3 when PadUtils reports a tablet and 4 otherwise.
        boolean pad = PadUtils.isPad(this);
        Log.e("tag", "getLogin: " + pad);
        if (pad) {
            params.put("term_type", 3);
        } else {
            params.put("term_type", 4);
        }

        params.put("is_agree_sign", 1);


        basePresenter.starts(params);


    }

    /**
     * Asks the server about the current phone. The reply is handled in the HasRegistBean branch,
     * which decides whether a code is requested.
     */
    public void isRegist() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", etAccount.getText().toString());
        basePresenter.isRegist(params);
    }


    @Override
    protected void initData() {
        // pid and pname must be read here because submitData sends them.
        Intent intent = getIntent();
        pid = intent.getIntExtra("pid", 0);
        pname = intent.getStringExtra("pname");
        basePresenter = new CmLoginPresenter(this);

    }


    /**
     * Returns the phone stored in preferences, or null when it is empty or missing.
     */
    private String getInPutAlias() {
        String alias = PrefsHelper.getInstance(this).getString("phone");
        Log.e("tag", "getInPutAlias: " + alias);
        return TextUtils.isEmpty(alias) ? null : alias;
    }

    @Override
    public void onScuess(Object object) {

        // If err is 0 and data is non-empty, data is toasted. If data is empty, the two listed
        // messages (registered, or already registered) trigger getLogin, and msg is toasted only
        // when isverf is false. If err is non-zero, data is toasted when present and msg
        // otherwise.
        if (object instanceof RegistBean) {

            RegistBean registBean = (RegistBean) object;
            int err = registBean.getErr();
            String data = registBean.getData();
            String msg = registBean.getMsg();

            if (err == 0) {
                if (!TextUtils.isEmpty(data)) {
                    ToastUtil.show(this, data);
                } else {
                    if (msg.equals("注册成功！请您通过该手机号码去登陆")) {
                        getLogin();
                    } else if (msg.equals("该手机号已注册过了")) {
                        getLogin();
                    }
                    if (!isverf) {
                        ToastUtil.show(this, msg);
                    }

                }
            } else {
                if (!TextUtils.isEmpty(data)) {
                    ToastUtil.show(this, data);
                } else {
                    ToastUtil.show(this, msg);
                }
            }

            Log.e("tag", "onScuess: " + err + "-==-" + data);

        } else if (object instanceof CmLoginBean) {

            CmLoginBean cmLoginBean = (CmLoginBean) object;
            int err = cmLoginBean.getErr();
            String msg = cmLoginBean.getMsg();
            if (err == 0) {
                // Nothing is stored or opened when data is null; err 0 with null data leaves the
                // user on this screen with no message.
                CmLoginBean.DataBean data = cmLoginBean.getData();
                if (data != null) {

                    int is_stu = data.getIs_stu();
                    int is_select = data.getIs_select();
                    String like_pid = data.getLike_pid();
                    int is_help = data.getIs_help();
                    // The session is persisted before any navigation: is_help, SHOWdirect, token,
                    // phone, stu_id, inte_pid, the whole data object as "user_info" JSON, and
                    // p_list as "like_list" JSON.
                    PrefsHelper.getInstance(this).putInt("is_help",is_help);
                    List<CmLoginBean.DataBean.PListBean> p_list = data.getP_list();
                    data.getProjList();
                    String token = data.getToken();
                    int count_order = data.getCount_order();
                    CmLoginBean.DataBean.UserBean user = data.getUser();
                    String stu_phone = user.getStu_phone();
                    int stu_id = user.getStu_id();
                    int showdirect = data.getFagliv();

                    PrefsHelper.getInstance(this).putString(Constants.SHOWdirect, showdirect + "");
                    PrefsHelper.getInstance(this).putString("token", token);
                    PrefsHelper.getInstance(this).putString("phone", stu_phone);
                    PrefsHelper.getInstance(this).putString("stu_id", stu_id + "");
                    PrefsHelper.getInstance(this).putString("inte_pid", like_pid+"");
                    String json = JsonUtils.toJson(data);
                    PrefsHelper.getInstance(this).putString("user_info", json);

                    Gson gson = new Gson();
                    String likeListJson = gson.toJson(p_list);
                    PrefsHelper.getInstance(this).putString("like_list", likeListJson);
            // trialPid is written only when p_list is non-empty, and it takes the id of the last
            // element. For a three-item list that is element 2's id.
            if(p_list.size()!=0)
                    PrefsHelper.getInstance(this).putString(Constants.trialPid,  p_list.get(p_list.size()-1).getId() + "");

                    // With is_stu 1 the user goes to home. With is_stu 2, a positive count_order
                    // goes to home with type 3; otherwise is_select 1 opens SelectTagActivity
                    // without finishing, so Back returns here, and is_select 2 goes to home. Any
                    // other value opens nothing.
                    if (is_stu==1){
                        Intent intent = new Intent(RegisterActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }else if(is_stu==2){

                        if (count_order>0){
                            Intent intent = new Intent(RegisterActivity.this, HomeActivity.class);
                            intent.putExtra("type",3);
                            startActivity(intent);
                            finish();
                        }else {
                            if (is_select==1){
                                Intent intent = new Intent(RegisterActivity.this, SelectTagActivity.class);
                                intent.putExtra("type",1);
                                startActivity(intent);
                            }else if(is_select==2){
                                startActivity(new Intent(RegisterActivity.this, HomeActivity.class));
                                finish();
                            }

                        }

                    }

                }
            } else {
                ToastUtil.show(this, msg);
            }
        } else if (object instanceof HasRegistBean) {
            // An empty msg is ignored. "不存在" starts the countdown and requests a code, "已存在" shows
            // an already-registered toast, and any other message is toasted as it is.
            String msg = ((HasRegistBean) object).getMsg();
            if (!TextUtils.isEmpty(msg)) {
                if (msg.equals("不存在")) {


                    // Runs for 61000 ms with 1000 ms ticks. Whole seconds come from integer
                    // division, so a tick at 61000 ms reads 61 and is shown as 60, and a tick at
                    // 60500 ms also shows 60; the label therefore starts at 60s.
                    mTimer = new CountDownTimer(61 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // View updates are skipped when tvCheckCode is null. Disabling the
                            // button on each tick blocks repeated taps while the countdown runs.
                            if (tvCheckCode != null) {
                                tvCheckCode.setClickable(false);
                                tvCheckCode.setEnabled(false);
                                if (millisUntilFinished / 1000 == 61) {
                                    tvCheckCode.setText("60s后重新获取");
                                } else {
                                    tvCheckCode.setText((millisUntilFinished / 1000) + "s后重新获取");
                                }
                                tvCheckCode.setTextColor(Color.parseColor("#9E9FA9"));
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Restores the label, the orange colour and clickability, so a new
                            // code can be requested.
                            if (tvCheckCode != null) {
                                tvCheckCode.setText("获取验证码");
                                tvCheckCode.setTextColor(Color.parseColor("#FF8440"));
                                tvCheckCode.setClickable(true);
                                tvCheckCode.setEnabled(true);
                            }
                            cancel();
                        }
                    }.start();

                    // The timer starts before getVerf, so the button is locked even if the code
                    // request is slow; getVerf also sets isverf.
                    getVerf();

                } else if (msg.equals("已存在")) {
                    ToastUtil.show(this, "该手机号已注册，请直接登录");
                } else
                    ToastUtil.show(this, msg);
            }
        }
    }

    @Override
    public void onFaile(String error) {
        // Hides any loading indicator, then hands the error text to the base class's netError.
        dismissLoading();
        netError(error);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops further onTick and onFinish calls from touching views after the
        // screen is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_register;
    }
}
