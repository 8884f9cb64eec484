package app.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** AlertDialog builder whose cancelable flag is a plain field, applied when the dialog is made. */
public class DialogBuilder extends AlertDialog.Builder {
    public boolean cancelable = true;

    public DialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        setCancelable(this.cancelable);
        return super.create();
    }
}
