/*
 * Thin wrappers over android.util.Log, one per level, each passing the tag through unchanged.
 */
package app.util;

import android.util.Log;

/**
 * Tagged logging at the usual levels.
 */
public class AppLog {

    public static void verbose(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so a null message still logs.
        Log.v(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
