package onboarding;

import helpers.AppUtils;

/**
 * Remembers, in the tutorial preferences, that the tutorial was opened and that it was gone
 * through to the end; the end also retires the main menu's tutorial button.
 */
public final class TutorialTracker {

    public static final TutorialTracker instance = new TutorialTracker();

    public void markStarted() {
        AppUtils.initPreferences();
        AppUtils.tutorialPrefs.edit().putBoolean("WAS_TUTORIAL_STARTED_KEY", true).apply();
    }

    public void markCompleted() {
        AppUtils.initPreferences();
        AppUtils.tutorialPrefs.edit()
                .putBoolean("WAS_TUTORIAL_COMPLETED_KEY", true)
                .putBoolean("WAS_TUTORIAL_BUTTON_DISMISSED_KEY", true)
                .apply();
    }
}
