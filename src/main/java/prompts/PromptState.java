package prompts;

import android.content.Context;
import android.content.SharedPreferences;

import app.helpers.AppHelpers;

/**
 * What a recurring prompt (rate us, app share) remembers in its own preferences file: the
 * positive actions counted, when it was last shown, whether it must never show again.
 */
public class PromptState {
    public final String name;
    /** The SharedPreferences, once open() has run. */
    public Object prefs;
    public int minPositiveActions;
    public int intervalDays;

    public PromptState(String name) {
        this.name = name;
    }

    public void open() {
        if (prefs == null) {
            prefs = AppHelpers.application.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    /** "Later": the counting of positive actions starts over from now. */
    public void reset() {
        open();
        ((SharedPreferences) prefs).edit().putInt("POSITIVE_ACTION_COUNT_KEY", 0).putLong("LAST_SHOWN_TIME_KEY", System.currentTimeMillis()).apply();
    }

    /** A positive action (a finished download) counts towards the prompt. */
    public void countPositiveAction() {
        open();
        ((SharedPreferences) prefs).edit().putInt("POSITIVE_ACTION_COUNT_KEY", ((SharedPreferences) prefs).getInt("POSITIVE_ACTION_COUNT_KEY", 0) + 1).apply();
    }

    public void recordShown() {
        open();
        ((SharedPreferences) prefs).edit().putLong("LAST_SHOWN_TIME_KEY", System.currentTimeMillis()).apply();
    }

    public void setNeverShow() {
        open();
        ((SharedPreferences) prefs).edit().putBoolean("NEVER_SHOW_KEY", true).apply();
    }

    public void setRatingGiven() {
        open();
        ((SharedPreferences) prefs).edit().putBoolean("WAS_RATING_GIVEN_KEY", true).apply();
    }
}
