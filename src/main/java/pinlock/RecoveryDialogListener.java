/*
 * Checks the forgot-PIN answer. When the dialog shows, onShow takes over the positive button's
 * click handling, so a wrong answer leaves the dialog open. isRightAnswer normalizes the typed
 * answer and hashes it with the stored salt through PinEnterActivity.hashSecret. It then compares
 * the result with the hash kept in the PIN lock settings store.
 */
package pinlock;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import pinsettings.PinLockSettings;
import recovery.RecoveryAction;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.PinEnterActivity;

/**
 * The forgot-PIN dialog: its OK button checks the answer against the stored recovery answer and,
 * when it matches, closes the dialog and runs the recovery action; otherwise it marks the field.
 */
public final class RecoveryDialogListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final EditText answerField;
    public final TextInputLayout answerLayout;
    public final PinEnterActivity activity;
    public final RecoveryAction action;

    public RecoveryDialogListener(AlertDialog dialog, EditText answerField, TextInputLayout answerLayout,
                                  PinEnterActivity activity, RecoveryAction action) {
        this.dialog = dialog;
        this.answerField = answerField;
        this.answerLayout = answerLayout;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onShow(DialogInterface shown) {
        // The button exists only once the dialog is shown, so the listener is set here; setting it
        // on the button directly stops the dialog from closing by itself, so only a right answer
        // dismisses it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
            if (isRightAnswer(answerField.getText().toString())) {
                // The dialog is closed before the action runs, so the action starts with it gone.
                dialog.dismiss();
                action.run();
            } else {
                answerLayout.setError(activity.getString(R.string.pinLockPasswordRecoveryDialogWrongAnswerErrorMsg));
            }
        });
    }

    /**
     * Answers are compared trimmed and in lower case.
     */
    public static String normalize(String answer) {
        // Locale.ROOT makes the lower-casing the same under every device locale; for example "
        // Blue " becomes "blue".
        return answer.trim().toLowerCase(java.util.Locale.ROOT);
    }

    public static boolean isRightAnswer(String answer) {
        // The store's target is cast to SharedPreferences, and the cast throws if it is anything
        // else.
        android.content.SharedPreferences prefs = (android.content.SharedPreferences) PinLockSettings.store.target;
        String stored = prefs.getString("pinLockRecoveryAnswer", null);
        // Without a stored answer nothing can match; a missing salt falls back to the default
        // given here.
        return stored != null && stored.equals(
                PinEnterActivity.hashSecret(prefs.getString("pinLockRecoveryAnswerSalt", ""), normalize(answer)));
    }
}
