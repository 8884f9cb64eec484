package prefs;

import androidx.preference.PreferenceScreen;

/**
 * The activity that opens a nested preference screen when one is clicked.
 */
public interface PreferenceScreenNavigator {

    void showPreferenceScreen(PreferenceScreen preferenceScreen);
}
