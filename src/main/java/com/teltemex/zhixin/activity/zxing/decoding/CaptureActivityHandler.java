package com.teltemex.zhixin.activity.zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.teltemex.zhixin.activity.zxing.activity.CaptureActivity;

import java.util.Vector;

/**
 * Drives scanning while the camera is open. The camera (camera.CameraManager) is a stand-in that
 * delivers no preview frames, so this only shows the viewfinder; codes are read from pictures.
 */
public final class CaptureActivityHandler extends Handler {

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        activity.restartViewfinder();
    }

    public void quit() {
        removeCallbacksAndMessages(null);
    }
}
