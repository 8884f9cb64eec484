/*
 * Handles the bottom-sheet buttons, picking an action from the integer given at construction.
 * Every branch ends by cancelling the dialog held by the FileScanner.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import analytics.Analytics;
import app.helpers.AppHelpers;
import android.app.Dialog;
import app.storage2.FileScanner;

public final class SheetButtonListener implements View.OnClickListener {
    public final int action;

    public final FileScanner dialog;

    public SheetButtonListener(FileScanner dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Action 0 only closes the sheet.
            case 0:
                ((Dialog) dialog.dialog).cancel();
                break;
            // Action 1 resets the stored prompt state before closing, so the reset is not lost.
            case 1:
                ((StateHolder) dialog.stateHolder).reset();
                ((Dialog) dialog.dialog).cancel();
                break;
            // Any value other than 0 or 1 opens the store page for the pro app and logs an
            // analytics event before closing.
            default:
                AppHelpers.openProPlayStore((Context) dialog.context);
                Analytics.logEvent("in_house_sheet_dialog", "video_downloader_pro");
                ((Dialog) dialog.dialog).cancel();
                break;
        }
    }
}
