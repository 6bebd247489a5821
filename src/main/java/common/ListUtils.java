package common;

import android.text.TextUtils;

import java.util.List;

/**
 * List helpers.
 */
public class ListUtils {

    /** The items joined with separator; "" for a null or empty list. */
    public static String join(List<String> list, String separator) {
        return list == null ? "" : TextUtils.join(separator, list);
    }
}
