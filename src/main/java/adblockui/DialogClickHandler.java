package adblockui;

import android.content.DialogInterface;

import libsettings.LibSettings;

/**
 * Buttons of the ad-block settings dialogs. Kind 0: the miner-block warning was read, so it is
 * not shown again.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LibSettings.store.edit().putBoolean("wasMinerBlockDisableDialogShown", true).apply();
        dialog.dismiss();
    }
}
