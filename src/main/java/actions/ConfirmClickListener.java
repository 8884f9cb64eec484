package actions;

import android.content.DialogInterface;

import java.io.File;

import app.filepicker.FilePickerDialog;

/**
 * Kind 1: the picker's positive button hands the selected file to the caller's callback; with no
 * file selected the picker just closes.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final FilePickerDialog dialog;
    public final int kind;

    public ConfirmClickListener(FilePickerDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        File selected = this.dialog.getAdapter2().selectedFile;
        if (selected != null) {
            this.dialog.getViewModel().iconProvider.startTransfer(selected);
        }
    }
}
