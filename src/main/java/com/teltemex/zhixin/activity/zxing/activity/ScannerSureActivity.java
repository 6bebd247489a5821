/*
 * Confirms or declines a scan login for the "uuid" taken from the launching intent. The sure
 * button checks the network, then either calls confirmLogin, when its label reads "允许登录", or
 * reopens CaptureActivity. The server reply goes to onLoginResult, which finishes the screen on
 * success or failure.
 */
package com.teltemex.zhixin.activity.zxing.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.GlobalBean;

import java.util.HashMap;
import java.util.Map;

import app.presenter3.ScanPresenter;

import app.util.NetworkUtils;
import app.util.ToastUtil;

/**
 * 确认登录
 */
public class ScannerSureActivity extends BaseActivity{
    @BindView(R.id.iv_cancle)
    ImageView ivCancle;
    @BindView(R.id.pc)
    ImageView pc;
    @BindView(R.id.tv_sure_login)
    TextView tvSureLogin;
    @BindView(R.id.tv_cancle_login)
    TextView tvCancleLogin;
    @BindView(R.id.text)
    TextView text;
    public String uuid;


    public void onLoadMessage(String loadType) {

    }

    /**
     * Shows "扫码成功" when the code is 0, or the server message otherwise; both branches close the
     * screen. Non-GlobalBean replies are ignored.
     */
    public void onLoginResult(Object login) {
        if (login instanceof GlobalBean) {
           GlobalBean globalBean = (GlobalBean) login;
           int code =  globalBean.getCode();
           if (code == 0) {
               ToastUtil.show(this,"扫码成功");
               finish();
           } else {
               ToastUtil.show(this,globalBean.getMsg());
               finish();
           }
        }
    }

    /**
     * 确认扫码登录
     */
    public void confirmLogin() {
        // Sends the uuid from initView in the body, with returnToken(this) from BaseActivity as
        // the header argument.
        Map<String,Object> body = new HashMap<>();
        body.put("uuid",uuid);
        ScanPresenter scanPresenter = new ScanPresenter(this);
        scanPresenter.confirmQrCode(returnToken(this),body);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_surelogin;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
       // Null if the launcher gave no "uuid" extra; confirmLogin would then send a null uuid.
       uuid = getIntent().getStringExtra("uuid");
    }



    @OnClick({R.id.iv_cancle, R.id.tv_sure_login, R.id.tv_cancle_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancle:
            // The close icon and the cancel text both just finish the screen.
            case R.id.tv_cancle_login:
                finish();
                break;
            case R.id.tv_sure_login:
                int networkState = NetworkUtils.getNetworkState(this);
                if (networkState == NetworkUtils.NETWORK_NONE) {
                    ToastUtil.show(this,"网络不可用，请检查网络");
                } else if (networkState == NetworkUtils.NETWORK_WIFI || networkState == NetworkUtils.NETWORK_MOBILE) {
                    // The button label decides the action, so a change to the displayed text
                    // changes the behaviour.
                    if (tvSureLogin.getText().toString().equals("允许登录")) {
                        confirmLogin();
                    } else {
                        startActivity(new Intent(this,CaptureActivity.class));
                        this.finish();
                    }
                }
                break;
        }
    }
}
