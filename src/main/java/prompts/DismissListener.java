package prompts;

import android.content.DialogInterface;

import bookmarks.ThumbnailCallbacks;

/**
 * Tells callbacks that a dialog closed (kind 1), whichever way it was closed.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final ThumbnailCallbacks callbacks;
    public final int kind;

    public DismissListener(ThumbnailCallbacks callbacks, int kind) {
        this.callbacks = callbacks;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callbacks.teardown();
    }
}
