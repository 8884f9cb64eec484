package nightmode;

import androidx.appcompat.app.AppCompatDelegate;

public final class NightMode {

    /**
     * -1 follows the system, 1 is always light, 2 always dark.
     */
    public static void setDefaultMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
