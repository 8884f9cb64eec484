package t0;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * View helpers: the per-view property animators (a), inset dispatch (b) and horizontal offset (i).
 */
public final class x0_2 {
    public static final WeakHashMap a = new WeakHashMap();

    private x0_2() {}

    public static void b(View view, y1_2 insets) {
        view.dispatchApplyWindowInsets(insets.insets);
    }

    public static void i(View view, int offset) {
        ViewCompat.offsetLeftAndRight(view, offset);
    }
}
