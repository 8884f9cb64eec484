package prefs;

import androidx.preference.Preference;

import java.io.Serializable;

/**
 * Told before a preference takes a new value; false keeps the old one.
 */
public interface PreferenceChangeListener {

    boolean onPreferenceChange(Preference preference, Serializable newValue);
}
