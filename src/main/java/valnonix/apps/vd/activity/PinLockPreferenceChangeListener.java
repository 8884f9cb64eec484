/*
 * Rejects a change to the PIN lock switch while SettingsActivity.hasActiveDownloads is true,
 * showing an error dialog and returning false. Otherwise it returns true and accepts the change.
 */
package valnonix.apps.vd.activity;

import androidx.preference.Preference;

import dialogs.DialogFactory;

import java.io.Serializable;

import valnonix.apps.vd.R;

import prefs.PreferenceChangeListener;

public final class PinLockPreferenceChangeListener implements PreferenceChangeListener {

    @Override
    public final boolean onPreferenceChange(Preference preference, Serializable newValue) {
        if (SettingsActivity.hasActiveDownloads()) {
            DialogFactory.createMessageDialog(preference.getContext(), R.string.errorDialogTitle, R.string.cantChangePinSettingsDialogSummary).show();
            return false;
        }
        return true;
    }
}
