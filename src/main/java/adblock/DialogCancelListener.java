package adblock;

import android.content.DialogInterface;

import bookmarks.DialogResult;

/** Kind 0: a notice dialog dismissed with back or a touch outside. */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogResult result;
    public final int kind;

    public DialogCancelListener(DialogResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.result.cancelled = true;
    }
}
