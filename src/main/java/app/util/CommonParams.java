package app.util;

import android.content.Context;

import com.teltemex.zhixin.base.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers for the account requests that go out before or outside a screen's own token map.
 */
public class CommonParams {

    public static Map<String, Object> getHeaders(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("Authorization", PrefsHelper.getInstance(context).getString(Constants.token));
        return map;
    }

    public static Map<String, Object> create(Context context) {
        return getHeaders(context);
    }

    public static Map<String, Object> buildParams(Context context) {
        return getHeaders(context);
    }
}
