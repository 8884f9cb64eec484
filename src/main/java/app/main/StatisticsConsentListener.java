/*
 * Persists the statistics-consent switch, writing each new checked state to
 * userConsentSettingsAllowStatistics in AppSettings.appTheme.
 */
package app.main;

import android.widget.CompoundButton;

import settings.AppSettings;

public final class StatisticsConsentListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isConsentGiven) {
        AppSettings.appTheme.saveBoolean("userConsentSettingsAllowStatistics", isConsentGiven);
    }

}
