/*
 * Builds preference screens in two steps: onCreatePreferences first stores the preference manager,
 * then the subclass's createPreferences builds the screen. A nested screen goes to the activity
 * when it implements PreferenceScreenNavigator. The static helpers adapt the app's own listener
 * interfaces to the androidx callbacks.
 */
package prefs;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import java.io.Serializable;

/**
 * A preference fragment that builds its screen in createPreferences, with preferenceManager
 * already set, and lets its activity open nested screens.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    public PreferenceManager preferenceManager;

    public abstract void createPreferences(String rootKey);

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must run before createPreferences so that subclasses find the field already set.
        preferenceManager = getPreferenceManager();
        createPreferences(rootKey);
    }

    @Override
    public void onNavigateToScreen(PreferenceScreen preferenceScreen) {
        if (getActivity() instanceof PreferenceScreenNavigator) {
            ((PreferenceScreenNavigator) getActivity()).showPreferenceScreen(preferenceScreen);
        } else {
            super.onNavigateToScreen(preferenceScreen);
        }
    }

    public static void setClickListener(Preference preference, MessageListener listener) {
        preference.setOnPreferenceClickListener(clicked -> {
            listener.onPreferenceClick(clicked);
            // Reports every click as handled, so androidx does not go on to launch the
            // preference's fragment or intent.
            return true;
        });
    }

    public static void setChangeListener(Preference preference, PreferenceChangeListener listener) {
        // newValue is cast to Serializable, so a value of any other type throws
        // ClassCastException. The listener's boolean decides whether the change is kept.
        preference.setOnPreferenceChangeListener((changed, newValue) -> listener.onPreferenceChange(changed, (Serializable) newValue));
    }
}
