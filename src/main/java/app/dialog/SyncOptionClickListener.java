package app.dialog;

import android.content.DialogInterface;

import wa.SwitchCallback;

/** Hands the option picked in the bookmark sync dialog to callback. */
public final class SyncOptionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public SwitchCallback callback;

    public SyncOptionClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onOption(which);
    }
}
