package platform;

import android.os.Build;
import android.os.Environment;

public abstract class Platform {
    /**
     * True when apps may not reach shared storage by path: API 29 and later, unless the app runs in
     * legacy storage mode there.
     */
    public static boolean isScopedStorage() {
        if (Build.VERSION.SDK_INT < 29) {
            return false;
        }
        return !Environment.isExternalStorageLegacy();
    }
}
