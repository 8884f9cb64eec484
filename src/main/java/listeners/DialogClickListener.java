package listeners;

import android.content.DialogInterface;

import app.media.convert.ConversionTask;

/**
 * Button listener of a dialog. Kind 6: the cancel button of a conversion's progress dialog stops
 * the running muxer through the task's token and cancels the task.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ConversionTask task = (ConversionTask) target;
        task.progressCallback.cancel();
        task.cancel(false);
    }
}
