/*
 * Receives callbacks from the WeChat open SDK. Each intent, whether at creation or redelivered,
 * goes to handleIntent. The activity finishes after any request or response, or when the intent is
 * not handled. A successful SendAuth response is sent as an in-app broadcast carrying the
 * authorization code.
 */
package com.teltemex.zhixin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.teltemex.zhixin.base.Constants;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调：授权登录成功时把 code 以 "wxauthlogin" / "logincode" 广播给 LoginActivity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent matching the latest delivery.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent("wxauthlogin");
            // setPackage limits delivery of the broadcast to receivers in this app.
            intent.setPackage(getPackageName());
            intent.putExtra("logincode", ((SendAuth.Resp) resp).code);
            sendBroadcast(intent);
        }
        // Failed or cancelled logins send nothing and only close.
        finish();
    }
}
