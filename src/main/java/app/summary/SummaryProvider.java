package app.summary;

import androidx.preference.Preference;

/**
 * Gives the summary shown under a preference.
 */
public interface SummaryProvider {
    CharSequence getSummary(Preference preference);
}
