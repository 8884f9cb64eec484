package app.ui.clicks;

import android.content.DialogInterface;

/** Dialog button by kind. Kind 2: a cancel button, which closes the dialog and changes nothing. */
public final class ClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
