/*
 * Static wrappers over ContextCompat for permission checks and colour lookups.
 */
package h0;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Context helpers: permission checks and colours.
 */
public final class h_2 {

    private h_2() {
    }

    public static int a(Context context, String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PackageManager.PERMISSION_DENIED.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int c(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }
}
