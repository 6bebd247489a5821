/*
 * Writes debug-level log lines under one fixed tag; a null message prints as null.
 */
package app.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "zhixin";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
