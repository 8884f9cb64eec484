/*
 * Handles the picker's create-file button. It reads the typed name, decodes it through the view
 * model's PathConverter, and then either creates the file in the current page's directory or, when
 * a file of that name already exists, first asks for overwrite confirmation. After creating the
 * file it re-lists the directory, selects the new file, scrolls to its row, and clears and hides
 * the input.
 */
package app.filepicker;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import alerts.DialogFactory;

import dialogs.MobileDataClickListener;

import paths.PathUtils;

import handlers.OverrideClickListener;

import inputs.InputUtils;

import java.io.File;
import java.io.IOException;

import app.util2.CommonUtils;

import logging.Logger2;

import valnonix.apps.vd.R;

import filepicker.PathConverter;

import helpers.AppUtils;

import messages.Analytics;

public final class CreateFileClickListener implements View.OnClickListener {
    public final FilePickerDialog dialog;
    public final TextInputLayout inputLayout;
    public final EditText editText;

    public CreateFileClickListener(FilePickerDialog dialog, TextInputLayout inputLayout, EditText editText) {
        this.dialog = dialog;
        this.inputLayout = inputLayout;
        this.editText = editText;
    }

    /**
     * Works on the current page's adapter, so the file lands in whichever directory is on top when
     * the call happens. Success and IOException both end by clearing the input field and hiding
     * the keyboard.
     */
    public final void createFile(String newName) {
        FileListAdapter adapter = dialog.getAdapter2();

        //Create
        try {
            File pathObj = new File(adapter.currentPath, newName);
            // Deleting first replaces an existing file of this name with an empty one; without it
            // createNewFile would return false and keep the old content.
            pathObj.delete();
            pathObj.createNewFile();

            //Refresh
            adapter.entries = adapter.listEntries();
            // entries is only a snapshot, so the directory is re-read just above before every row
            // is redrawn.
            adapter.notifyDataSetChanged();

            //Scroll
            if (adapter.entries.contains(pathObj)) {
                // The new file can be missing from the list when the filter rejects it or its
                // label starts with a dot while hidden files are off; then nothing is selected or
                // scrolled. Selecting it makes its row show the checked icon.
                adapter.selectedFile = pathObj;
                int fileIndex = adapter.entries.indexOf(pathObj);
                String rootPath = PathUtils.ROOT_PATH;
                boolean isInDir = !adapter.currentPath.equals(rootPath);
                int offset = adapter.hasGoUpRow ? 1 : 0;
                // Adapter positions put the header (when hasGoUpRow) and the go-up row (outside
                // the root) before the entries, so with a header, below the root, entry index 2
                // scrolls to position 4.
                offset += isInDir ? 1 : 0;

                adapter.layoutManager.scrollToPosition(fileIndex + offset);
            }
        } catch (IOException e) {
            Logger2.logException(e);
            Object[] args = new Object[]{e.getMessage()};
            Context context = adapter.activity;
            Analytics.showMessage(0, context, context.getString(R.string.filePickerDialogCantCreateFileErrorMsg, args));
        }

        //Clear text
        TextView editText = this.editText;
        editText.setText("");
        CommonUtils.hideKeyboard(editText);
    }

    @Override
    public final void onClick(View view) {
        //Get path
        TextInputLayout inputLayout = this.inputLayout;
        String newName = InputUtils.getInputText(
                this.editText,
                inputLayout, R.string.filePickerDialogFileNameEmptyErrorMsg);

        // A null name means the input was rejected, and the click does nothing more.
        if (newName == null) {
            return;
        }

        FilePickerDialog dialog = this.dialog;

        PathConverter nameFormatter = dialog.getViewModel().nameFormatter;
        String currentPath = dialog.getAdapter2().currentPath;
        // The typed name is decoded before use, and the decoded form is what gets checked, shown
        // in the dialog and created.
        String name = nameFormatter.decodePath(newName);

        //Overwrite file
        FileListAdapter adapter = dialog.getAdapter2();
        File file = new File(adapter.currentPath, name);

        // An existing name opens a confirmation dialog whose positive button is an
        // OverrideClickListener built from this listener and the decoded name, so nothing is
        // created here in that case.
        if (file.exists()) {
            DialogFactory.create(
                    dialog.requireContext(),
                    AppUtils.getStringResource(R.string.filePickerFileOverrideDialogTitle),
                    AppUtils.getFormattedString(R.string.filePickerFileOverrideDialogMessage, name),
                    AppUtils.getStringResource(R.string.filePickerFileOverrideDialogPositiveButton),
                    AppUtils.getStringResource(R.string.filePickerFileOverrideDialogNegativeButton),
                    new OverrideClickListener(this, 1, name),
                    new MobileDataClickListener(1)
            ).show();
        } else {
            createFile(name);
        }
    }
}
