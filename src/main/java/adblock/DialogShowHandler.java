/*
 * Replaces the positive button's handler once the dialog is shown, so a press runs the checks
 * below instead of the default dismiss. Both fields are checked on every press, so each field in
 * error gets its own message. A valid edit goes to ki.AdblockManager.update before the dialog is
 * closed by hand.
 */
package adblock;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import ki.AdblockManager;
import ul.Bookmark;
import utils.AppUtils;
import valnonix.apps.vd.R;

/**
 * Confirms the bookmark edit dialog (kind 2): the positive button stores the new name and URL
 * only when the name is not empty and the URL is a web address; otherwise the field in error is
 * marked and the dialog stays open.
 */
public final class DialogShowHandler implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final EditText nameField;
    public final TextInputLayout nameLayout;
    public final EditText urlField;
    public final TextInputLayout urlLayout;
    public final Object owner;
    public final Bookmark bookmark;
    public final int kind;

    public DialogShowHandler(AlertDialog dialog, EditText nameField, TextInputLayout nameLayout, EditText urlField,
            TextInputLayout urlLayout, Object owner, Bookmark bookmark, int kind) {
        this.dialog = dialog;
        this.nameField = nameField;
        this.nameLayout = nameLayout;
        this.urlField = urlField;
        this.urlLayout = urlLayout;
        this.owner = owner;
        this.bookmark = bookmark;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // getButton returns the button only after the dialog is shown, which is why the listener
        // is attached here in onShow.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
            String name = nameField.getText().toString().trim();
            // The URL passes through AppUtils.withSchemeIfMissing before the http(s) check, so the
            // stored URL is that result, not the raw text.
            String url = AppUtils.withSchemeIfMissing(urlField.getText().toString().trim());
            // valid is cleared instead of returning early, so one press can mark both fields, for
            // example an empty name together with a bad URL.
            boolean valid = true;
            if (name.isEmpty()) {
                nameLayout.setError(helpers.AppUtils.getStringResource(R.string.renameNoNameError));
                valid = false;
            }
            if (!AppUtils.isHttpOrHttpsUrl(url)) {
                urlLayout.setError(helpers.AppUtils.getStringResource(R.string.addDownloadDialogNoUrlErrorMsg));
                valid = false;
            }
            if (valid) {
                AdblockManager.getInstance().update(bookmark, name, url);
                // Closed by hand after the update, because this listener replaced the button's own
                // dismissing handler.
                dialogInterface.dismiss();
            }
        });
    }
}
