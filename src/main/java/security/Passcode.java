package security;

import android.os.Build;
import android.os.Environment;

/**
 * Whether the app runs under scoped storage, where moved files must go through the media
 * store rather than plain file paths.
 */
public abstract class Passcode {
    public static boolean hasPasscode() {
        return Build.VERSION.SDK_INT >= 29 && !Environment.isExternalStorageLegacy();
    }
}
