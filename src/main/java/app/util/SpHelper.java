/*
 * Gives a second way to reach the PrefsHelper instance for a context.
 */
package app.util;

import android.content.Context;

/**
 * Same store as PrefsHelper.getInstance.
 */
public class SpHelper {

    public static PrefsHelper getInstance(Context context) {
        return PrefsHelper.getInstance(context);
    }
}
