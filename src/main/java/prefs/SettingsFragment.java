package prefs;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

/**
 * A preference page. manager is set in onCreate, before onCreatePreferences(String) runs.
 */
public abstract class SettingsFragment extends PreferenceFragmentCompat {
    public SettingsManager manager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.manager = new SettingsManager(getPreferenceManager());
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        onCreatePreferences(rootKey);
    }

    public abstract void onCreatePreferences(String rootKey);

    public void setScreen(PreferenceScreen screen) {
        setPreferenceScreen(screen);
        manager.screen = getPreferenceScreen();
    }
}
