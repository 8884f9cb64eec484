package prefstore;

import android.content.SharedPreferences;

import app.helpers.AppHelpers;

/**
 * The default shared preferences, where the settings screens store the user's choices.
 */
public abstract class AppPreferences {
    public static final SharedPreferences preferences = AppHelpers.preferences;
}
