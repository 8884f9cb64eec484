/*
 * Takes over the subscribe dialog's positive button once the dialog is shown, and starts one or
 * two background subscriptions when the input passes. Each subscription runs as BackgroundTask
 * kind 1 on the shared file-access pool, with the name and URL as its two arguments. The dialog
 * closes right after they are queued and does not wait for the downloads.
 */
package adblock;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import adfilter.BackgroundTask;
import app.exec.ExecutorHolder;
import utils.AppUtils;
import valnonix.apps.vd.R;

/**
 * Confirms an ad-block subscribe link. The positive button subscribes only with a name and an
 * http(s) list URL, and then also to the list the link names as required, if any; otherwise the
 * field in error is marked and the dialog stays open.
 */
public final class SubscribeDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final EditText nameField;
    public final TextInputLayout nameLayout;
    public final EditText urlField;
    public final TextInputLayout urlLayout;
    public final String requiresTitle;
    public final String requiresLocation;
    public final int kind;

    public SubscribeDialogShowListener(AlertDialog dialog, EditText nameField, TextInputLayout nameLayout, EditText urlField,
            TextInputLayout urlLayout, String requiresTitle, String requiresLocation, int kind) {
        this.dialog = dialog;
        this.nameField = nameField;
        this.nameLayout = nameLayout;
        this.urlField = urlField;
        this.urlLayout = urlLayout;
        this.requiresTitle = requiresTitle;
        this.requiresLocation = requiresLocation;
        this.kind = kind;
    }

    /**
     * Queues a subscription off the main thread; the caller neither waits for it nor sees its
     * outcome.
     */
    static void subscribe(String name, String url) {
        BackgroundTask task = new BackgroundTask(1);
        task.primaryArg = name;
        task.secondaryArg = url;
        task.executeOnExecutor(ExecutorHolder.fileAccessPool);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
            String name = nameField.getText().toString().trim();
            // Unlike the bookmark dialog, the URL is checked exactly as typed, with no scheme
            // added first.
            String url = urlField.getText().toString().trim();
            boolean valid = true;
            if (name.isEmpty()) {
                nameLayout.setError(helpers.AppUtils.getStringResource(R.string.renameNoNameError));
                valid = false;
            }
            if (!AppUtils.isHttpOrHttpsUrl(url)) {
                urlLayout.setError(helpers.AppUtils.getStringResource(R.string.adBlockFailedToSubscribeInvalidUrlMsg));
                valid = false;
            }
            if (!valid) {
                return;
            }
            subscribe(name, url);
            // requiresLocation must be non-null, and empty when the link names no required list.
            // The title falls back to the location, so an empty title with location L subscribes
            // under the name L.
            if (!requiresLocation.isEmpty()) {
                subscribe(requiresTitle.isEmpty() ? requiresLocation : requiresTitle, requiresLocation);
            }
            dialogInterface.dismiss();
        });
    }
}
