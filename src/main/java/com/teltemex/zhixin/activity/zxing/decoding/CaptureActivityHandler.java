package com.teltemex.zhixin.activity.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.teltemex.zhixin.activity.zxing.activity.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;

import camera.CameraManager;
import scan.ViewfinderResultPointCallback;

/**
 * Drives scanning while the camera is open: asks camera.CameraManager for a preview frame, decodes
 * it on a decode thread, hands a hit to CaptureActivity.handleImageResult and asks for the next
 * frame after a miss, until quit().
 */
public final class CaptureActivityHandler extends Handler {

    /** A preview frame for the decode thread: obj holds its YUV bytes (luminance first), arg1 × arg2 its size. */
    private static final int DECODE = 1;
    private static final int DECODED = 2;
    private static final int MISSED = 3;

    private final CaptureActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;

    /** Null formats or character set leave the reader's own choice. */
    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        if (decodeFormats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultPointCallback(activity.getViewfinderView()));
        reader.setHints(hints);
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper(), this::decode);
        activity.restartViewfinder();
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
    }

    /** Runs on the decode thread. */
    private boolean decode(Message frame) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource((byte[]) frame.obj, frame.arg1, frame.arg2, 0, 0, frame.arg1, frame.arg2, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            obtainMessage(DECODED, new Object[]{result, barcode}).sendToTarget();
        } catch (ReaderException e) {
            sendEmptyMessage(MISSED);
        } finally {
            reader.reset();
        }
        return true;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == DECODED) {
            Object[] hit = (Object[]) message.obj;
            activity.handleImageResult((Result) hit[0], (Bitmap) hit[1]);
        } else if (message.what == MISSED) {
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /** Stops the loop: the decode thread ends after the frame it is on, and no result of it is delivered. */
    public void quit() {
        decodeThread.quit();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeCallbacksAndMessages(null);
    }
}
