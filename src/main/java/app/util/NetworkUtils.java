/*
 * Reads the active network from ConnectivityManager to report either a connection kind or a plain
 * connected flag. getNetworkStatus and isNetworkAvailable do the work; the other methods are
 * aliases that forward to them.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network, and which kind: NETWORK_WIFI, NETWORK_NONE or
 * NETWORK_MOBILE.
 */
public class NetworkUtils {
    /**
     * Codes returned by getNetworkStatus; NONE sits between WIFI and MOBILE, so compare by name,
     * not by order.
     */
    public static final int NETWORK_WIFI = 0;
    public static final int NETWORK_NONE = 1;
    public static final int NETWORK_MOBILE = 2;

    /**
     * context must not be null here, unlike in isNetworkAvailable.
     */
    public static int getNetworkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected non-Wi-Fi type, such as Ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static int getNetworkState(Context context) {
        return getNetworkStatus(context);
    }

    public static int getNetworkType(Context context) {
        return getNetworkStatus(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context or a missing service counts as offline rather than throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
