/*
 * Builds an alert dialog but does not show it, with a title and a message from string resources
 * and one platform OK button whose clicks go to the listener.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Plain message dialogs with one OK button.
 */
public abstract class DialogUtils {
    public static AlertDialog createDialog(Context context, int titleRes, int messageRes, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, listener)
                .create();
    }
}
