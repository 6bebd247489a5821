/*
 * Parses a reply with fastjson to pull out its message or to test for the token-invalid code.
 */
package app.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Reads the reply envelope {"code":int,"msg":..,"data":..}.
 */
public class JsonUtil {
    public static final int CODE_TOKEN_INVALID = -5;

    public static String getMsg(String json) {
        JSONObject obj = JSON.parseObject(json);
        // Text that parses to null gives an empty message.
        return obj == null ? "" : obj.getString("msg");
    }

    public static boolean isTokenInvalid(String json) {
        JSONObject obj = JSON.parseObject(json);
        return obj != null && obj.containsKey("code") && obj.getIntValue("code") == CODE_TOKEN_INVALID;
    }
}
