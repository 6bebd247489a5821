/*
 * Ends a user session. clearLocalData wipes the cached files and preferences. The two redirect
 * methods call it, then open LoginActivity in a new cleared task and finish the current activity.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.teltemex.zhixin.activity.login.LoginActivity;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.Constants;

import java.io.File;

/**
 * 会话管理工具类
 * 封装了清除本地数据和跳转到登录页的逻辑
 */
public class SessionUtil {

    /**
     * 清除本地缓存数据
     */
    public static void clearLocalData(Context context) {
        try {
            // A deletion error is only logged, so preferences are cleared even when the cache
            // directory cannot be removed.
            FileUtil.deleteFile(new File(context.getExternalFilesDir(""), "cache2"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        PrefsHelper.getInstance(context).clear();
        // Written after clear() so this one flag survives the wipe; doing it first would erase it.
        PrefsHelper.getInstance(context).putInt(Constants.yinsi,1);
    }

    /**
     * 账号在其他设备登录：清除数据、提示并跳转到登录界面
     */
    public static void kickOutToLogin(Activity activity) {
        // The isFinishing check skips activities already closing, so a second trigger on the same
        // screen does not repeat the logout.
        if (!activity.isFinishing()) {
            // The application context outlives the activity finished below, so the toast and
            // launch use it. NEW_TASK is required when starting from a non-activity context.
            Context appContext = BaseApp.mContext;

            clearLocalData(activity);
            Toast.makeText(appContext, "您的账号已在其他设备登陆, 继续操作请重新登陆", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(appContext, LoginActivity.class);
            // CLEAR_TASK with NEW_TASK removes the existing back stack, so Back from login cannot
            // return to screens of the old session.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            appContext.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * 清除数据并跳转到登录界面
     */
    public static void redirectToLogin(Activity activity) {
        if (!activity.isFinishing()) {
            clearLocalData(activity);
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
