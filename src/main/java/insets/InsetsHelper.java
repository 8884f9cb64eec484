package insets;

import android.view.WindowInsetsController;

/** Window inset settings for full-screen video. */
public abstract class InsetsHelper {
    /** Hidden system bars come back for a moment with a swipe from the edge. */
    public static void applyBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
