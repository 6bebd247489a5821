package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.teltemex.zhixin.activity.WebViewActivity;
import com.teltemex.zhixin.base.BaseApp;
import com.teltemex.zhixin.base.Constants;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.student.DeviceTokenWriter;

/**
 * Push state: this device's token, whether the server has it, and what a tapped message opens.
 * The push SDK itself is not in the build, so deviceToken stays empty until something sets it.
 */
public class PushHelper {
    public static String deviceToken = "";
    public static int msgVersion = 1;
    public static boolean tokenUploaded;
    public static final ClickHandler clickHandler = new ClickHandler();

    /** The token the server holds for this user; a match means there is nothing to upload. */
    public static void setThirdPartyToken(String serverToken) {
        tokenUploaded = !TextUtils.isEmpty(deviceToken) && deviceToken.equals(serverToken);
    }

    /** Sends the device token to the server once it is known, the user is signed in and it has not been sent. */
    public static void syncPushTokenIfReady() {
        if (tokenUploaded || TextUtils.isEmpty(deviceToken)) {
            return;
        }
        String token = PrefsHelper.getInstance(BaseApp.mContext).getString(Constants.token);
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        Map<String, Object> body = new HashMap<>();
        body.put("device_token", deviceToken);
        body.put("os_type", 0);
        body.put("msg_version", msgVersion);
        new DeviceTokenWriter().writeDeviceToken(header, body);
    }

    /**
     * Handles a tapped message by its after_open action. Fields are read from the message's
     * "body", falling back to the top level.
     */
    public static class ClickHandler {

        public void launchApp(Context context, UMessage msg) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        public void openUrl(Context context, UMessage msg) {
            String url = field(msg, "url");
            if (TextUtils.isEmpty(url)) {
                launchApp(context, msg);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        public void openActivity(Context context, UMessage msg) {
            String activity = field(msg, "activity");
            if (TextUtils.isEmpty(activity)) {
                launchApp(context, msg);
                return;
            }
            Intent intent = new Intent();
            intent.setClassName(context, activity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        /** custom {type, url, msg_id, msg_version}: type 2 opens its url in the app's web page; other types need no screen. */
        public void dealWithCustomAction(Context context, UMessage msg) {
            JSONObject custom = null;
            JSONObject body = msg.getRaw().optJSONObject("body");
            Object value = body != null ? body.opt("custom") : msg.getRaw().opt("custom");
            if (value instanceof JSONObject) {
                custom = (JSONObject) value;
            } else if (value instanceof String) {
                try {
                    custom = new JSONObject((String) value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String url = custom == null ? "" : custom.optString("url");
            if (custom != null && custom.optInt("type") == 2 && !TextUtils.isEmpty(url)) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", field(msg, "title"));
                intent.putExtra("type", 3);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        private static String field(UMessage msg, String key) {
            JSONObject raw = msg.getRaw();
            JSONObject body = raw.optJSONObject("body");
            String value = body != null ? body.optString(key) : "";
            return TextUtils.isEmpty(value) ? raw.optString(key) : value;
        }
    }
}
