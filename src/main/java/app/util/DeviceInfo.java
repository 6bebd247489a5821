/*
 * Gathers device facts from platform APIs: the Android ID from secure settings, model and OS
 * release from Build, display metrics from resources, and this app's package info. Each method is
 * a static read with no shared state.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * Device facts sent with login and version reports.
 */
public class DeviceInfo {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Secure settings can return null; callers get an empty string instead.
        return id == null ? "" : id;
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package yields an empty PackageInfo, so versionName
            // is null and versionCode 0 rather than an exception.
            return new PackageInfo();
        }
    }
}
