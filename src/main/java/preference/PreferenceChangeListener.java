package preference;

import androidx.preference.Preference;

/** Told when a preference of a group changed in a way that needs the list to be rebuilt. */
public interface PreferenceChangeListener {
    void onPreferenceChange(Preference preference);
}
