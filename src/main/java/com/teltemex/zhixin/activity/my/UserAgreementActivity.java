/*
 * Shows the user agreement: it sets the toolbar title and loads a fixed page in the web view,
 * passing the address through ApiServiceManager.page first. The back view closes the screen, and
 * index taps reach onViewClicked but do nothing.
 */
package com.teltemex.zhixin.activity.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.R;
import com.teltemex.zhixin.base.BaseActivity;

/**
 * 用户协议
 */
public class UserAgreementActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    /**
     * The binding class fills this field by its name, so renaming it means updating
     * UserAgreementActivity_ViewBinding too.
     */
    @BindView(R.id.web)
    WebView xie;
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initView() {
        toolbarTitle.setText("用户协议");
    }

    @Override
    public void initData() {
        String url = "https://student.example/privacy/userprivacy.html";
        xie.loadUrl(com.teltemex.zhixin.model.ApiServiceManager.page(url));
    }

    @OnClick({R.id.im_back, R.id.index})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.index:
                break;
        }
    }

}
