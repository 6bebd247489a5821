/*
 * Changes the activity window's alpha and its dim-behind flag together, then reapplies the
 * attributes so both take effect.
 */
package app.util;

import android.app.Activity;
import android.view.WindowManager;

public class WindowAlpha {

    /** Dims the screen behind a popup (alpha below 1) or restores it (alpha 1). */
    public static void setWindowAlpha(Activity activity, float alpha) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // Only exactly 1f clears the dimming; 0.99f still dims.
        if (alpha == 1f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Changing lp alone has no effect until setAttributes applies it.
        activity.getWindow().setAttributes(lp);
    }
}
