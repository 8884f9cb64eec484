package prefs;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

/**
 * A preference page. manager is set in super.onCreate, before onCreatePreferences(String) runs.
 */
public abstract class SettingsFragment extends PreferenceFragmentCompat {
    public SettingsManager manager;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // super.onCreate makes the preference manager just before it calls this.
        this.manager = new SettingsManager(getPreferenceManager());
        onCreatePreferences(rootKey);
    }

    public abstract void onCreatePreferences(String rootKey);

    public void setScreen(PreferenceScreen screen) {
        setPreferenceScreen(screen);
        manager.screen = getPreferenceScreen();
    }
}
