/*
 * Wraps a private SharedPreferences file chosen by factory: getInstance and with open the user
 * file, and getSystemInstance opens the system file. Each call makes a new wrapper over the same
 * platform-cached preferences, so values written through one are seen by the others. Writes use
 * apply, so they reach memory at once and disk later.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.teltemex.zhixin.base.BaseApp;

/**
 * The app's one preference store. getInstance is the user file (cleared on logout); the system
 * file keeps device-level flags such as the finished first-run guide across logouts.
 */
public class PrefsHelper {
    private static final String USER_FILE = "zhixin_prefs";
    private static final String SYSTEM_FILE = "zhixin_system_prefs";

    private final SharedPreferences sp;

    private PrefsHelper(Context context, String name) {
        // The application context avoids holding an Activity; a null context falls back to
        // BaseApp.mContext.
        Context app = context != null ? context.getApplicationContext() : BaseApp.mContext;
        sp = app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PrefsHelper getInstance(Context context) {
        return new PrefsHelper(context, USER_FILE);
    }

    public static PrefsHelper getSystemInstance(Context context) {
        return new PrefsHelper(context, SYSTEM_FILE);
    }

    public static PrefsHelper with(Context context) {
        return getInstance(context);
    }

    public String read(String key) {
        return getString(key);
    }

    public String getString(String key) {
        // Missing keys read as an empty string, 0 or 0L, so an absent key and a stored zero or
        // empty value look the same.
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return sp.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    /**
     * Empties only the file this wrapper opened; clearing the user instance leaves the system
     * flags intact.
     */
    public void clear() {
        sp.edit().clear().apply();
    }
}
