/*
 * Dialog button listener holding the settings fragment and a kind code; onClick ignores every
 * combination except kind 3 with the positive button.
 */
package app.migration;

import android.content.DialogInterface;

import valnonix.apps.vd.activity.SettingsActivity;

/**
 * The import-downloads info dialog: its positive button (kind 3) opens the folder picker.
 */
public final class MigrationInfoDialogCallback implements DialogInterface.OnClickListener {

    public final SettingsActivity.SettingsFragment fragment;
    public final int kind;

    public MigrationInfoDialogCallback(SettingsActivity.SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative or neutral presses, list-item indexes and any other kind fall through with no
        // action.
        if (kind == 3 && which == DialogInterface.BUTTON_POSITIVE) {
            fragment.openDirectoryPicker();
        }
    }
}
