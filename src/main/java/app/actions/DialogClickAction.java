package app.actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import logging.Logger2;

/**
 * A dialog button that opens a system settings screen from target. Kind 5: the battery
 * optimization list, to let downloads run in the background.
 */
public final class DialogClickAction implements DialogInterface.OnClickListener {

    public final int kind;
    public Object target;

    public DialogClickAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 5:
                try {
                    ((Activity) target).startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                } catch (ActivityNotFoundException e) {
                    Logger2.logException(e);
                }
                break;
        }
    }
}
