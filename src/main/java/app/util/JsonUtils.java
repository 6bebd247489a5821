/*
 * Wraps one shared Gson to turn stored JSON text into lists, objects or arbitrary generic types,
 * and back. Parse failures are printed and swallowed, so callers see a value, an empty list or
 * null instead of an exception.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson conversions for JSON kept in preferences. Empty or unreadable text gives an empty list or
 * null.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> List<T> parseList(String json, Class<T> cls) {
        List<T> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // getParameterized builds List<cls> at run time, since a generic List type cannot
                // be written with a Class argument alone.
                list = GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        // Also covers the literal text null, which Gson turns into a null list.
        return list != null ? list : new ArrayList<T>();
    }

    public static <T> T parseObject(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For nested generics, such as a Map type built with TypeToken, that parseObject cannot
     * express.
     */
    public static <T> T parseType(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
