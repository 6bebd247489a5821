package com.teltemex.zhixin.base;

import android.app.Application;
import android.content.Context;

import com.bokecc.vod.data.DataSet;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.PrefsHelper;
import app.util.ToastUtil;

public class BaseApp extends Application {
    public static Context mContext;
    public static BaseApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        mContext = getApplicationContext();
        // The SDKs start at launch only once the user has agreed to the privacy terms; before
        // that, MainActivity calls initAbs when consent is given.
        if (PrefsHelper.getInstance(this).getInt(Constants.yinsi) == 1) {
            initAbs();
        }
    }

    /**
     * Shown when a reply cannot be read.
     */
    public static void netErrors() {
        ToastUtil.show(mContext, "您的网络好像出现了点问题");
    }

    /**
     * Starts the third-party SDKs that need the user's consent.
     */
    public static void initAbs() {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(app, Constants.WX_APP_ID, true);
        wxApi.registerApp(Constants.WX_APP_ID);
        // The push and CC video/live SDKs are stand-ins here (stubs/) that need no start-up; the push token stays empty.
        DataSet.init(app);
    }
}
