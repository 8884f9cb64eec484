package h;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

/**
 * Platform action bar calls that a drawer toggle makes.
 */
public final class ActionBarHomeIndicator {
    private ActionBarHomeIndicator() {}

    public static void a(ActionBar bar, int contentDescription) {
        bar.setHomeActionContentDescription(contentDescription);
    }

    public static void b(ActionBar bar, Drawable upIndicator) {
        bar.setHomeAsUpIndicator(upIndicator);
    }
}
