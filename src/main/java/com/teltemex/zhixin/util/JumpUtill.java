package com.teltemex.zhixin.util;

import android.content.Context;
import android.content.Intent;

import com.teltemex.zhixin.activity.login.LoginActivity;
import com.teltemex.zhixin.base.BaseApp;

import app.util.SessionUtil;
import app.util.ToastUtil;

/**
 * Sends the user back to login when the server says the session is gone (error_code -5).
 */
public class JumpUtill {

    public static void startLogin(String msg) {
        Context context = BaseApp.mContext;
        ToastUtil.show(context, msg);
        SessionUtil.clearLocalData(context);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
