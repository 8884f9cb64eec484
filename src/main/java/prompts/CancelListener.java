package prompts;

import android.content.DialogInterface;

import bookmarks.ThumbnailCallbacks;

/**
 * The cancel button of a dialog (kind 1): the dialog is cancelled, so its cancel and dismiss
 * listeners report to callbacks.
 */
public final class CancelListener implements DialogInterface.OnClickListener {
    public final ThumbnailCallbacks callbacks;
    public final int kind;

    public CancelListener(ThumbnailCallbacks callbacks, int kind) {
        this.callbacks = callbacks;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
