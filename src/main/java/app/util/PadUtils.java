/*
 * Classifies the device as a tablet from the configuration's screen size class.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;

public class PadUtils {

    /** Large and extra-large screens count as tablets. */
    public static boolean isPad(Context context) {
        // The mask strips the other layout bits, leaving a size value that grows from small to
        // xlarge.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
