/*
 * Handles clicks from the download-folder migration message of a MessageController whose argument
 * is a FileListFragment. Mode 0 shows an info dialog unless dontShowMigrationInfoDialog is set, in
 * which case it opens the system folder picker directly. Any other mode records the cancel in
 * settings and dismisses the controller.
 */
package app.files;

import app.holder.ObjectWrapper;

import android.content.Intent;
import android.view.View;

import app.dialog.MigrationDialogListener;

import controllers.ViewController;

import settings.AppSettings;

import valnonix.apps.vd.R;

import migration.MigrationParams;

import app.ui.migration.DirectoryPickHandler;
import app.ui.migration.MigrationPrefs;

import results.ResultLauncher;

public final class FolderPickerClickListener implements View.OnClickListener {
    public final int mode;
    public final MessageController owner;

    public FolderPickerClickListener(MessageController messageController, int mode) {
        this.mode = mode;
        this.owner = messageController;
    }

    /**
     * Launches OPEN_DOCUMENT_TREE with flags 3, the read and write URI grants, and request code
     * 10101. DirectoryPickHandler receives the result along with MigrationParams holding the
     * download directory and the wrapped owner.
     */
    public void openDocumentTreePicker() {
        MessageController owner = this.owner;
        MigrationParams params = new MigrationParams(((FileListFragment) owner.argument).j(),
                (ResultLauncher) ((FileListFragment) owner.argument).j(), AppSettings.getDownloadDirectory(),
                new ObjectWrapper(owner));
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        intent.addFlags(3);
        DirectoryPickHandler callback = new DirectoryPickHandler(params);
        ((ResultLauncher) params.activityResultLauncher).startActivityForResultCallback(intent, 10101, callback);
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                if (!MigrationPrefs.prefs.getBoolean("dontShowMigrationInfoDialog", false)) {
                    com.bumptech.glide.c_2.I(((FileListFragment) this.owner.argument).k(),
                            R.string.migrationInfoDialogTitleFilesDetected, new MigrationDialogListener(this, 2)).show();
                } else {
                    this.openDocumentTreePicker();
                }
                return;
            default: {
                ViewController controller = this.owner;
                AppSettings.appTheme.putBoolean("cancelledImportOldDownloadDirectoryMsg", true);
                controller.dismiss();
                return;
            }
        }
    }
}
