package app.util;

import android.content.Context;

/**
 * The system preference file of PrefsHelper.
 */
public class SystemPrefs {

    public static PrefsHelper getInstance(Context context) {
        return PrefsHelper.getSystemInstance(context);
    }
}
