package ui;

import androidx.appcompat.app.AppCompatDelegate;

import app.helpers.AppHelpers;
import settings.AppSettings;

public final class UiUtils {

    /**
     * The night bits of the configuration (Configuration.UI_MODE_NIGHT_MASK) now and before the
     * last configuration change.
     */
    public static int currentNightMode;
    public static int lastNightMode;

    /**
     * Sets the night mode that the stored theme asks for: 1 follows the system, 2 is light, 3 dark.
     */
    public static void applyTheme() {
        switch (AppSettings.getAppTheme()) {
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 3:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
        }
    }

    public static String getString(int resId) {
        return AppHelpers.application.getString(resId);
    }
}
