package t0;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * View id and layout direction helpers.
 */
public final class g0_2 {
    private g0_2() {}

    /** A new id that no view in the app uses yet. */
    public static int a() {
        return View.generateViewId();
    }

    public static int d(View view) {
        return ViewCompat.getLayoutDirection(view);
    }
}
