/*
 * Sets confirmed on the shared DialogResult when OK is pressed; DialogCancelListener sets
 * cancelled on a result for back or an outside touch.
 */
package adblock;

import android.content.DialogInterface;

import bookmarks.DialogResult;

/** Kind 0: the OK button of a notice dialog. */
public final class DialogOkListener implements DialogInterface.OnClickListener {
    public final DialogResult result;
    public final int kind;

    public DialogOkListener(DialogResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.result.confirmed = true;
    }
}
