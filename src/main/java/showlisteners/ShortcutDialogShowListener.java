package showlisteners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AlertDialog;
import app.dialog.PairCallback;
import utils.AppUtils;
import valnonix.apps.vd.R;

/**
 * Hooks the short cut dialog's positive button once it is shown, so that an empty URL keeps the
 * dialog open with an error. An accepted name and URL go to the callback and close the dialog.
 */
public final class ShortcutDialogShowListener implements DialogInterface.OnShowListener, View.OnClickListener {
    public final AlertDialog dialog;
    public final EditText nameField;
    public final TextInputLayout nameLayout;
    public final EditText urlField;
    public final TextInputLayout urlLayout;
    public final String originalUrl;
    public final PairCallback callback;
    public final int kind;
    private DialogInterface shown;

    public ShortcutDialogShowListener(AlertDialog dialog, EditText nameField, TextInputLayout nameLayout, EditText urlField, TextInputLayout urlLayout, String originalUrl, PairCallback callback, int kind) {
        this.dialog = dialog;
        this.nameField = nameField;
        this.nameLayout = nameLayout;
        this.urlField = urlField;
        this.urlLayout = urlLayout;
        this.originalUrl = originalUrl;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        shown = dialogInterface;
        ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String url = AppUtils.getInputText(urlField, urlLayout, R.string.addDownloadDialogNoUrlErrorMsg);
        if (url == null) {
            return;
        }
        url = url.trim();
        // An unchanged URL keeps its stored form; an edited one gets https when it has no scheme.
        if (!url.equals(originalUrl)) {
            url = AppUtils.withSchemeIfMissing(url);
        }
        callback.onImageLoading(nameField.getText().toString().trim(), url);
        shown.dismiss();
    }
}
