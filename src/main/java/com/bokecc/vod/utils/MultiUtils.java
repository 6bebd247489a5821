/*
 * Static helpers for the video screens: the SDK's download folder, a random key, status bar color
 * and icon shade, and short toasts.
 */
package com.bokecc.vod.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bokecc.sdk.mobile.download.VodDownloadManager;

import java.util.UUID;

/**
 * Helpers shared by the video screens.
 */
public class MultiUtils {

    /** The folder the SDK saves videos in, created if missing. */
    public static String createDownloadPath() {
        VodDownloadManager.downloadDir.mkdirs();
        return VodDownloadManager.downloadDir.getAbsolutePath();
    }

    /** A new key for the video encryption. */
    public static String getVerificationCode() {
        // A random UUID with the dashes removed leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static void setStatusBarColor(Activity activity, int colorId, boolean darkText) {
        // Window.setStatusBarColor needs API 21 or higher.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Setting or clearing only the light-status-bar bit keeps the other system UI flags as
        // they were; dark text uses the light flag.
        decor.setSystemUiVisibility(darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
