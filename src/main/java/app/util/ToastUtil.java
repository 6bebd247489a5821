/*
 * Shows a short toast with the application context, optionally centered, and runs it on the main
 * thread, either directly or by posting it there from other threads.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.teltemex.zhixin.base.BaseApp;

/**
 * Short toasts, posted to the main thread when called from another thread.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        show(context, msg, false);
    }

    public static void showCenter(Context context, String msg) {
        show(context, msg, true);
    }

    private static void show(Context context, final String msg, final boolean center) {
        // A null or empty message shows nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context outlives the caller's screen; when no context is given,
        // BaseApp.mContext is used.
        final Context app = context != null ? context.getApplicationContext() : BaseApp.mContext;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(app, msg, Toast.LENGTH_SHORT);
                if (center) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            // Toasts need a looper thread, so other threads hand the task to the main looper.
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
