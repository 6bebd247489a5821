/*
 * Hands each intent, whether at creation or on redelivery, to the SDK's handleIntent, which calls
 * onReq or onResp. The activity closes after either callback, or when handleIntent returns false,
 * so it shows no screen of its own. onResp reacts only to responses whose type is the pay command.
 */
package com.teltemex.zhixin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.teltemex.zhixin.activity.my.OrderActivity;
import com.teltemex.zhixin.base.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果，与 PayActivity 处理支付宝结果相同：成功提示并关闭支付页回到订单列表，取消只提示，其他结果不提示。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the pay app id from Constants, not the login one.
        api = WXAPIFactory.createWXAPI(this, Constants.WX_PAY_APP_ID);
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
        // Other response types go straight to finish with no message.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                // Clears PayActivity off the stack above the order list, which reloads in onResume.
                startActivity(new Intent(this, OrderActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toast.makeText(this, "您已取消支付", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
