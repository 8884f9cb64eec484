package prefs;

import android.content.Context;

import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

/**
 * The preference manager of one SettingsFragment; screen is the screen shown now.
 */
public final class SettingsManager {
    public final PreferenceManager manager;
    public Object screen;

    public SettingsManager(PreferenceManager manager) {
        this.manager = manager;
        this.screen = manager.getPreferenceScreen();
    }

    public PreferenceScreen inflate(Context context, int resId, PreferenceScreen root) {
        return manager.inflateFromResource(context, resId, root);
    }
}
