package x1;

import android.util.Log;

/**
 * Logging and state checks of the media code.
 */
public final class b_2 {
    private static final String TAG = "Media";

    private b_2() {}

    /** Warning with the cause. */
    public static void q(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }

    /** Warning. */
    public static void H(String message) {
        Log.w(TAG, message);
    }

    /** The value must have been set. */
    public static Object l(Object value) {
        if (value == null) {
            throw new IllegalStateException();
        }
        return value;
    }
}
