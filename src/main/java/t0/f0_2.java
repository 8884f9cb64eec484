package t0;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * View helpers: whether a view fits the system windows (b) and a redraw on the next frame (k).
 */
public final class f0_2 {
    private f0_2() {}

    public static boolean b(View view) {
        return ViewCompat.getFitsSystemWindows(view);
    }

    public static void k(View view) {
        ViewCompat.postInvalidateOnAnimation(view);
    }
}
