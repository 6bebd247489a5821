/*
 * Starts the system dialer for a tel: URI built from the number, from either a Context or a
 * Fragment.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Opens the dialer with a number filled in.
 */
public class PhoneDialer {

    private static Intent dialIntent(String phone) {
        // ACTION_DIAL only fills in the number and does not place the call, so no call permission
        // is needed.
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    }

    public static void dial(Context context, String phone) {
        context.startActivity(dialIntent(phone));
    }

    public static void callPhone(Fragment fragment, String phone) {
        fragment.startActivity(dialIntent(phone));
    }
}
