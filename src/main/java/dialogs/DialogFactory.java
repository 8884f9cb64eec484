/*
 * The int create overload turns resource ids into strings and passes them to the String overload,
 * which builds the dialog. createDialog builds a titled message with one OK button.
 * createMessageDialog and createInfoDialog each call createDialog with no OK listener, so they
 * build the same dialog. createConfirmDialog gives both of its buttons one listener. Each method
 * returns the dialog without showing it.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import app.files2.DispatchAdapter;
import valnonix.apps.vd.R;

/**
 * The app's message and question dialogs.
 */
public final class DialogFactory {

    /**
     * A question with up to two buttons (null text: no button) and a "don't show again" box whose
     * state goes to suppressor.
     */
    public static AlertDialog create(Context context, String title, String message, boolean cancelable,
                                     String positive, String negative,
                                     DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative,
                                     final DispatchAdapter suppressor) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null title builds a dialog without a title.
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        if (positive != null) {
            builder.setPositiveButton(positive, onPositive);
        }
        if (negative != null) {
            builder.setNegativeButton(negative, onNegative);
        }
        // The check box is added only when there is a suppressor. Each toggle reports the box's
        // current state, so unticking it undoes the suppression.
        if (suppressor != null) {
            CheckBox dontShowAgain = new CheckBox(context);
            dontShowAgain.setText(R.string.dontShowAgain);
            dontShowAgain.setOnCheckedChangeListener((box, checked) -> suppressor.setDialogSuppressed(checked));
            // The same padding goes left and right, and none top and bottom.
            int padding = context.getResources().getDimensionPixelSize(R.dimen.dialogContentPadding);
            builder.setView(dontShowAgain, padding, 0, padding, 0);
        }
        return builder.create();
    }

    /**
     * As above with string resources; -1 leaves out the title or a button.
     */
    public static AlertDialog create(Context context, int title, int message, boolean cancelable, int positive, int negative,
                                     DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative,
                                     DispatchAdapter suppressor) {
        // Only the title and the buttons can be left out with -1; the message is always looked up,
        // so it must be a real resource.
        return create(context, title != -1 ? context.getString(title) : null, context.getString(message), cancelable,
                positive != -1 ? context.getString(positive) : null, negative != -1 ? context.getString(negative) : null,
                onPositive, onNegative, suppressor);
    }

    /**
     * A message with an OK button that runs onOk.
     */
    public static AlertDialog createDialog(Context context, int title, int message, DialogInterface.OnClickListener onOk) {
        // No negative button and no setCancelable call, so the builder's default applies.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.okButton, onOk)
                .create();
    }

    public static AlertDialog createMessageDialog(Context context, int title, int message) {
        // With a null listener, pressing OK only closes the dialog.
        return createDialog(context, title, message, null);
    }

    public static AlertDialog createInfoDialog(Context context, int title, int message) {
        return createDialog(context, title, message, null);
    }

    /**
     * A yes/no question; both buttons report to listener.
     */
    public static AlertDialog createConfirmDialog(Context context, int title, int message, int positive, int negative,
                                                  DialogInterface.OnClickListener listener) {
        // The listener tells the two buttons apart by the which argument it receives,
        // BUTTON_POSITIVE or BUTTON_NEGATIVE.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, listener)
                .setNegativeButton(negative, listener)
                .create();
    }
}
