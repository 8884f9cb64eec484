/*
 * Handles clicks on the download directory row. While any download is stored, it only shows an
 * error dialog. Otherwise it stores a new HostBridge on the fragment as pendingDirectoryPicker,
 * wrapping the fragment's storage helper and holding the clicked preference. It then passes that
 * bridge to j_2 together with the activity and the download manager.
 */
package valnonix.apps.vd.activity;

import androidx.preference.Preference;

import com.bumptech.glide.j_2;

import dialogs.DialogFactory;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

import prefs.MessageListener;

import app.ui2.HostBridge;

public final class StoragePreferenceClickListener implements MessageListener {

    public final SettingsActivity.SettingsFragment settingsFragment;

    public StoragePreferenceClickListener(SettingsActivity.SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onPreferenceClick(Preference preference) {
        if (SettingsActivity.hasActiveDownloads()) {
            DialogFactory.createMessageDialog(preference.getContext(), R.string.errorDialogTitle, R.string.cantChangeStorageDialogSummary).show();
            return;
        }

        // Replaces any earlier pending picker, so only the bridge from the latest click is run by
        // a granted 501 permission result.
        this.settingsFragment.pendingDirectoryPicker = new HostBridge(this.settingsFragment.storagePermissionHelper);
        this.settingsFragment.pendingDirectoryPicker.host = preference;
        boolean warnUserIfDirectoryIsNotEmptyOnPick = true;
        new j_2(this.settingsFragment.requireActivity(), MyApplication.getInstance()
                                                               .getDownloadManager(), this.settingsFragment.pendingDirectoryPicker, warnUserIfDirectoryIsNotEmptyOnPick)
                .n();
    }
}
