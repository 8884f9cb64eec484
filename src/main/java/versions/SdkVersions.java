/*
 * Tells whether the running device is on Android 8.0 (API 26) or later.
 */
package versions;

import android.os.Build;

public final class SdkVersions {
    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
