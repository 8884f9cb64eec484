package prefs;

import androidx.preference.Preference;

/**
 * Told when a preference is clicked.
 */
public interface MessageListener {

    void onPreferenceClick(Preference preference);
}
