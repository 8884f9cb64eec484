package views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Small view and dialog helpers.
 */
public abstract class ViewHelpers {
    /** A message with an OK button; titleRes -1 means no title. */
    public static Dialog createMessageDialog(Context context, int titleRes, int messageRes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
        if (titleRes != -1) {
            builder.setTitle(titleRes);
        }
        return builder.create();
    }

    /** Marks view as the highlighted (selected) one of its group. */
    public static void setHighlighted(View view, boolean highlighted) {
        view.setSelected(highlighted);
        view.setActivated(highlighted);
    }
}
