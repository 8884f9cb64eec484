package app.wrapper;

import android.view.View;

import java.util.WeakHashMap;

import t0.y1_2;

/**
 * The window insets last applied to each layout that handles its own insets, and whether the
 * layout draws a status bar background for them.
 */
public final class AppliedInsets {
    private static final WeakHashMap<View, y1_2> applied = new WeakHashMap<>();
    private static final WeakHashMap<View, Boolean> drawsStatusBar = new WeakHashMap<>();

    private AppliedInsets() {}

    public static y1_2 get(View view) {
        return applied.get(view);
    }

    public static void put(View view, y1_2 insets) {
        applied.put(view, insets);
    }

    public static void setDrawStatusBarBackground(View view, boolean draw) {
        drawsStatusBar.put(view, draw);
    }
}
