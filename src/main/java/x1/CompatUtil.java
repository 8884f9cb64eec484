package x1;

import android.os.Build;

/** Platform helpers of the connectivity and media button receivers. */
public final class CompatUtil {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private CompatUtil() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
