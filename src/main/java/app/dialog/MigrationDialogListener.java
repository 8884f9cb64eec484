package app.dialog;

import android.content.DialogInterface;

import app.files.FolderPickerClickListener;

/**
 * Kind 2: the dialog that explains the import of the old download folder; its positive button
 * opens the system folder picker.
 */
public final class MigrationDialogListener implements DialogInterface.OnClickListener {
    public final FolderPickerClickListener owner;
    public final int kind;

    public MigrationDialogListener(FolderPickerClickListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.owner.openDocumentTreePicker();
        }
    }
}
