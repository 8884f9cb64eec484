/*
 * Overrides the screen brightness of a single activity's window.
 */
package app.player2;

import android.app.Activity;
import android.view.WindowManager;

public final class BrightnessController {
    public final Activity activity;

    public int defaultBrightness = -1;

    public BrightnessController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Reads, edits and writes back the window attributes. A level of 0 to 1 sets the brightness,
     * and a negative value returns to the user's preferred brightness.
     */
    public final void setScreenBrightness(float level) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = level;
        activity.getWindow().setAttributes(lp);
    }
}
