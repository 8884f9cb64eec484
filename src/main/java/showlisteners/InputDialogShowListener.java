/*
 * Once the dialog is shown, its positive button gets a click handler of its own, so a click no
 * longer closes the dialog by itself. The handler reads and normalizes the answer and rejects an
 * empty one. Otherwise it stores the chosen question together with a freshly salted hash of the
 * answer in the PIN lock preferences, then closes the dialog.
 */
package showlisteners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import pinlock.RecoveryDialogListener;
import pinsettings.PinLockSettings;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.PinEnterActivity;

/**
 * Kind 1, the recovery question set-up: OK stores the chosen question and the answer (hashed),
 * or marks the field when the answer is empty.
 */
public final class InputDialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final EditText answerField;
    public final TextInputLayout answerLayout;
    public final Spinner questions;
    public final int kind;

    public InputDialogShowListener(AlertDialog dialog, EditText answerField, TextInputLayout answerLayout, Spinner questions, int kind) {
        this.dialog = dialog;
        this.answerField = answerField;
        this.answerLayout = answerLayout;
        this.questions = questions;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface shown) {
        // Buttons can be looked up only after the dialog is shown, which is why this runs in
        // onShow.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
            String answer = RecoveryDialogListener.normalize(answerField.getText().toString());
            // Returning here leaves the dialog open with the error on the answer field.
            if (answer.isEmpty()) {
                answerLayout.setError(dialog.getContext().getString(R.string.pinLockRecoveryQuestionDialogNoAnswerErrorMsg));
                return;
            }
            // A new salt for each set-up gives a different stored hash even for the same answer,
            // so the salt is saved beside the hash it was used with.
            String salt = PinEnterActivity.newSalt();
            ((SharedPreferences) PinLockSettings.store.target).edit()
                    .putString("pinLockSelectedRecoveryQuestion", Integer.toString(questions.getSelectedItemPosition()))
                    .putString("pinLockRecoveryAnswerSalt", salt)
                    .putString("pinLockRecoveryAnswer", PinEnterActivity.hashSecret(salt, answer))
                    .apply();
            // The preferences are written with apply, in the background, so the dialog can close
            // at once.
            dialog.dismiss();
        });
    }
}
