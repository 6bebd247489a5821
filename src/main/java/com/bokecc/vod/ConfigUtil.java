package com.bokecc.vod;

import android.app.Activity;

/**
 * Settings shared by the video screens.
 */
public class ConfigUtil {

    /** 1 while the downloaded page is showing, 2 while the downloading page is. */
    public static int DOWNLOADING = 1;

    /** The home screen, set when it is created. */
    public static Activity activity;
}
