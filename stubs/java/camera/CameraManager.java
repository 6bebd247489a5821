// Stand-in for the camera driver of the zxing scan screen: there is no camera device, so it opens but delivers no preview frames
// (requestPreviewFrame never answers, and CaptureActivityHandler's decode loop waits for a frame that does not come).
package camera;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

    private static CameraManager cameraManager;
    private boolean open;

    private CameraManager() {
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        open = true;
    }

    public void closeDriver() {
        open = false;
    }

    /**
     * A camera would send the next preview frame to this handler as the given message (obj its YUV bytes, arg1 and
     * arg2 its width and height); there is none, so no frame comes.
     */
    public void requestPreviewFrame(Handler handler, int message) {
    }

    /** The torch can only be switched while the camera is open. */
    public boolean setFlashLight(boolean on) {
        return open;
    }
}
