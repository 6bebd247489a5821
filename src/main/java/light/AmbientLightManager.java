package light;

import android.app.Activity;

import camera.CameraManager;

/**
 * Looks after the torch of the scan screen: once a code has been read it is switched off.
 */
public final class AmbientLightManager {

    public AmbientLightManager(Activity activity) {
    }

    public void onScanResult() {
        CameraManager.get().setFlashLight(false);
    }
}
