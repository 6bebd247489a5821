/*
 * Copies a login response into PrefsHelper keys, one string per field, then may open the next
 * screen and finish the calling activity. Both two-argument entry points pass openNext true, so
 * only the three-argument form stores without navigating. Null fields are stored as empty strings,
 * and the whole response is also stored as JSON under user_info.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.teltemex.zhixin.activity.change.SelectTagActivity;
import com.teltemex.zhixin.activity.home.HomeActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.login.UserDataBean;

/**
 * Stores the signed-in user's data in the preferences and, unless told not to, opens the next
 * screen: home for students, otherwise interest selection when the user has not chosen yet.
 */
public class UserInfoSaver {

    public static void saveUserInfo(Activity activity, UserDataBean data) {
        save(activity, data, true);
    }

    public static void save(Activity activity, UserDataBean data) {
        save(activity, data, true);
    }

    public static void save(Activity activity, UserDataBean data, boolean openNext) {
        if (data == null) {
            return;
        }
        PrefsHelper prefs = PrefsHelper.getInstance(activity);
        // An empty or null token leaves any previously stored token unchanged.
        if (!TextUtils.isEmpty(data.getToken())) {
            prefs.putString(Constants.token, data.getToken());
        }
        prefs.putString(Constants.inte_pid, text(data.getLike_pid()));
        String isStu = text(data.getIs_stu());
        prefs.putString(Constants.is_stu, isStu);
        UserDataBean.UserBean user = data.getUser();
        if (user != null) {
            prefs.putString(Constants.stu_id, text(user.getStu_id()));
            prefs.putString(Constants.stu_name, text(user.getStu_name()));
            // The nickname key gets the same value as stu_name.
            prefs.putString(Constants.nickname, text(user.getStu_name()));
            prefs.putString(Constants.userphone, text(user.getStu_phone()));
            prefs.putString(Constants.stu_email, text(user.getStu_email()));
            prefs.putString(Constants.stu_file, text(user.getStu_file()));
        }
        if (data.getP_list() != null) {
            prefs.putString(Constants.like_list, json(data.getP_list()));
        }
        if (data.getPro_list() != null) {
            prefs.putString(Constants.pro_list, json(data.getPro_list()));
        }
        prefs.putString(Constants.user_info, JsonUtils.toJson(data));
        if (!openNext) {
            return;
        }
        Intent intent;
        // The next screen depends on two values. A non-student (is_stu other than "1", including
        // empty) with is_select 1 goes to SelectTagActivity with type 1. Everyone else goes to
        // HomeActivity in a fresh task that clears the back stack.
        if (!"1".equals(isStu) && data.getIs_select() == 1) {
            intent = new Intent(activity, SelectTagActivity.class);
            intent.putExtra("type", 1);
        } else {
            intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // Any pushdata extra on the launching intent is passed on to the next screen.
        intent.putExtra("pushdata", activity.getIntent().getStringExtra("pushdata"));
        activity.startActivity(intent);
        activity.finish();
    }

    /** Lists are stored as JSON; a value that already is JSON text is stored as it is. */
    private static String json(Object value) {
        return value instanceof String ? (String) value : JsonUtils.toJson(value);
    }

    private static String text(Object value) {
        // String.valueOf turns numbers into text; for example, 3 is stored as "3".
        return value == null ? "" : String.valueOf(value);
    }
}
