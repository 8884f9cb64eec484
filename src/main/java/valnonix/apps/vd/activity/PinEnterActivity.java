/*
 * Shows a PIN keypad that creates, confirms, changes, removes or checks a four-digit PIN,
 * depending on the integer mode passed under the "type" extra. setUpFromIntent resets the entry
 * and binds the views on creation and on every new intent. onKeyPressed builds the entry one digit
 * at a time and, once four are in, posts a task after 100 ms. onPinEntered moves between modes or
 * finishes with RESULT_OK. The PIN is kept in the pin lock's preferences as a salted SHA-256 hash
 * under PASSCODE and PASSCODE_SALT.
 */
package valnonix.apps.vd.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.dialogs.DialogBuilder;

import bus.BusRegistry;

import com.google.android.gms.internal.measurement.i2_2;
import com.google.android.material.textfield.TextInputLayout;

import common.ItemFactory;

import app.helpers.AppHelpers;

import dialogs.MobileDataClickListener;

import keyboard.KeyboardButtonListener;

import logging.Logger2;

import app.media4.MediaUtils;

import valnonix.apps.libcommon.pinlock.internal.views.KeyboardView;
import valnonix.apps.libcommon.pinlock.internal.views.PinCodeDotContainerView;
import valnonix.apps.vd.R;

import pinlock.PinLockManager;

import pinsettings.PinLockSettings;
import pinlock.RecoveryDialogListener;

import recovery.RecoveryAction;

import database.DatabaseOperationThread;

public class PinEnterActivity extends AppCompatActivity implements KeyboardButtonListener {

    /**
     * Changes within one session as onPinEntered advances, e.g. 2 then 0 then 3 while changing a
     * PIN; 4 until an intent supplies another value.
     */
    public int pinMode;

    public TextView stepTextView;
    public PinCodeDotContainerView dotContainerView;
    public KeyboardView keyboardView;

    public ItemFactory pinManager;

    /**
     * Digits typed so far, at most four characters; secondaryPin holds the first entry while the
     * new PIN is confirmed.
     */
    public String enteredPin;
    public String secondaryPin;

    public PinEnterActivity() {
        this.pinMode = 4;
    }

    /**
     * The mode travels under "type" and is read back in setUpFromIntent.
     */
    public static Intent createIntent(final Context context, final int mode) {
        final Intent intent = new Intent(context, PinEnterActivity.class);
        intent.putExtra("type", mode);
        return intent;
    }

    public final void setUpFromIntent(final Intent intent) {
        final Bundle extras = intent.getExtras();
        // Without extras the current mode is kept, so a new intent with no extras continues in the
        // previous mode.
        if (extras != null) {
            pinMode = extras.getInt("type", 4);
        }
        pinManager = ItemFactory.getInstance();
        enteredPin = "";
        secondaryPin = "";
        try {
            // The pin lock is set up only when none exists; a failure is logged and not rethrown.
            if (ItemFactory.currentPinLock == null) MediaUtils.setupPinLock(pinManager);
        } catch (Exception e) {
            Logger2.log(e);
            e.toString();
        }
        // Both flags are cleared on every setup; onBackPressed in mode 4 sets the cancel flag
        // again.
        ItemFactory.currentPinLock.preferences.edit().putBoolean("PIN_CHALLENGE_CANCELLED_PREFERENCE_KEY", false).apply();
        ItemFactory.currentPinLock.preferences.edit().putBoolean("PIN_VERIFY_PIN_ON_START_PREFERENCE_KEY", false).apply();
        stepTextView = (TextView) findViewById(R.id.pin_code_step_textview);
        dotContainerView = (PinCodeDotContainerView) findViewById(R.id.pin_code_dot_container_view);
        dotContainerView.setPinLength(4);
        keyboardView = (KeyboardView) findViewById(R.id.pin_code_keyboard_view);
        keyboardView.setKeyboardButtonClickedListener(this);
        int logoId = ItemFactory.currentPinLock.preferences.getInt("LOGO_ID_PREFERENCE_KEY", -1);
        ImageView logoImageView = (ImageView) findViewById(R.id.pin_code_logo_imageview);
        // -1 means no logo; INVISIBLE rather than GONE keeps the logo's space in the layout.
        if (logoId != -1) {
            logoImageView.setVisibility(View.VISIBLE);
            logoImageView.setImageResource(logoId);
        } else {
            logoImageView.setVisibility(View.INVISIBLE);
        }
        updateForgotButtonVisibility();
        updateStepText();
    }

    public final void setUpOnCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pin_lock_activity);
        setUpFromIntent(getIntent());
    }

    public final void onKeyPressed(final int key) {
        int c = i2_2.e(key);
        // -2 is the "forgot" key, -1 deletes the last digit
        if (c == -2) {
            final RecoveryAction recoveryAction = new RecoveryAction(this, 18);
            final DialogBuilder dialogBuilder = new DialogBuilder(this);
            final View recoveryDialogView = LayoutInflater.from(this).inflate(R.layout.pin_lock_dialog_password_recovery, null);
            TextInputLayout answerTextInputLayout = (TextInputLayout) recoveryDialogView.findViewById(R.id.answerInputLayout);
            EditText answerEditText = (EditText) recoveryDialogView.findViewById(R.id.answer);
            TextView selectedQuestionTextview = (TextView) recoveryDialogView.findViewById(R.id.question);
            // The stored question index, defaulting to "0", selects the text from the recovery
            // question array.
            int selectedIndex = PinLockSettings.store.readInt("pinLockSelectedRecoveryQuestion", "0");
            String[] allRecoveryQuestions = AppHelpers.application.getResources().getStringArray(R.array.pinLockRecoveryQuestions);
            selectedQuestionTextview.setText(allRecoveryQuestions[selectedIndex]);
            dialogBuilder.setTitle(R.string.pinLockPasswordRecoveryDialogTitle);
            dialogBuilder.cancelable = true;
            dialogBuilder.setView(recoveryDialogView);
            dialogBuilder.setPositiveButton(R.string.pinLockPasswordRecoveryDialogPositiveButton, new MobileDataClickListener(1));
            dialogBuilder.setNegativeButton(R.string.pinLockPasswordRecoveryDialogNegativeButton, new MobileDataClickListener(1));
            AlertDialog recoveryAlertDialog = dialogBuilder.create();
            recoveryAlertDialog.setOnShowListener(new RecoveryDialogListener(recoveryAlertDialog, answerEditText, answerTextInputLayout, this, recoveryAction));
            recoveryAlertDialog.show();
            return;
        }
        // Input changes the entry only while it has fewer than four digits. Any other value is
        // appended as a digit; e.g. entry "12" and value 7 give "127".
        if (enteredPin.length() < 4) {
            if (c == -1) {
                // Deleting from an empty entry keeps it empty and still redraws the dots.
                if (!enteredPin.isEmpty()) {
                    setEnteredPin(enteredPin.substring(0, enteredPin.length() - 1));
                }
                else {
                    setEnteredPin("");
                }
            }
            else {
                setEnteredPin(enteredPin + c);
            }
        }
        if (enteredPin.length() == 4) {
            // The task goes to the looper from getOrPrepareLooper with a 100 ms delay.
            new Handler(AppHelpers.getOrPrepareLooper()).postDelayed(new androidx.activity.b_2(this, 22), 100L);
        }
    }

    /**
     * Runs once four digits are in. Mode 0 keeps the new PIN and asks for it again (mode 3); mode
     * 3 saves it when both match, else starts over; mode 2 checks the old PIN, then asks for a new
     * one; mode 1 checks the PIN and removes it; mode 4 checks the PIN and lets the user in. A
     * wrong PIN shakes the keyboard and clears the entry.
     */
    public final void onPinEntered() {
        final String pin = enteredPin;
        final SharedPreferences prefs = ItemFactory.currentPinLock.preferences;
        switch (pinMode) {
            case 0:
                secondaryPin = pin;
                pinMode = 3;
                // runOnUiThread runs the step at once if already on the UI thread and otherwise
                // posts it there.
                runOnUiThread(this::restartEntry);
                return;
            case 1:
                if (checkPin(prefs, pin)) {
                    // Hash and salt are removed together, so checkPin returns false afterwards
                    // because no PASSCODE is stored.
                    prefs.edit().remove("PASSCODE").remove("PASSCODE_SALT").apply();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    resetPinEntry();
                }
                return;
            case 2:
                if (checkPin(prefs, pin)) {
                    pinMode = 0;
                    runOnUiThread(this::restartEntry);
                } else {
                    resetPinEntry();
                }
                return;
            case 3:
                if (pin.equals(secondaryPin)) {
                    // A new salt on every save means the same PIN yields a different stored hash
                    // each time.
                    String salt = newSalt();
                    prefs.edit().putString("PASSCODE_SALT", salt).putString("PASSCODE", hashSecret(salt, pin)).apply();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A mismatch discards the first entry and returns to mode 0, so both entries
                    // must be typed again.
                    secondaryPin = "";
                    pinMode = 0;
                    resetPinEntry();
                    runOnUiThread(this::updateStepText);
                }
                return;
            default:
                if (checkPin(prefs, pin)) {
                    // Clearing the locked flag is what unlocks the pin lock before the activity
                    // finishes.
                    ItemFactory.currentPinLock.locked = false;
                    setResult(RESULT_OK);
                    finish();
                } else {
                    resetPinEntry();
                }
        }
    }

    /**
     * Clears the entry for the next step, without the shake of a wrong PIN.
     */
    public final void restartEntry() {
        setEnteredPin("");
        updateStepText();
        updateForgotButtonVisibility();
    }

    /**
     * The forgot-PIN answer was right: the user sets a new PIN.
     */
    public final void startPinReset() {
        secondaryPin = "";
        pinMode = 0;
        restartEntry();
    }

    /**
     * False when no PASSCODE is stored; otherwise the candidate is hashed with the stored salt
     * (empty when missing) and the two Base64 strings are compared.
     */
    public static boolean checkPin(SharedPreferences prefs, String pin) {
        String stored = prefs.getString("PASSCODE", null);
        return stored != null && stored.equals(hashSecret(prefs.getString("PASSCODE_SALT", ""), pin));
    }

    public static String newSalt() {
        // 16 random bytes encode to 24 Base64 characters, padding included, with no line breaks.
        byte[] salt = new byte[16];
        new java.security.SecureRandom().nextBytes(salt);
        return android.util.Base64.encodeToString(salt, android.util.Base64.NO_WRAP);
    }

    /**
     * SHA-256 of salt and secret, in Base64; the PIN and the recovery answer are kept only so.
     */
    public static String hashSecret(String salt, String secret) {
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-256");
            // Salt bytes go in before the secret's bytes, both as UTF-8; the 32-byte digest
            // becomes 44 Base64 characters. A missing SHA-256 algorithm surfaces as an unchecked
            // IllegalStateException.
            digest.update(salt.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            byte[] hash = digest.digest(secret.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return android.util.Base64.encodeToString(hash, android.util.Base64.NO_WRAP);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every failed check in onPinEntered goes through here, on the UI thread.
     */
    public final void resetPinEntry() {
        runOnUiThread(new DatabaseOperationThread(this, 4));
    }

    public final void updateForgotButtonVisibility() {
        PinLockManager pinPreferences = ItemFactory.currentPinLock;
        int i = this.pinMode;
        // The forgot button shows only when SHOW_FORGOT is true (default true), the mode is not 0
        // or 3, and a recovery question has been stored; INVISIBLE keeps its space.
        if (pinPreferences.preferences.getBoolean("SHOW_FORGOT_PREFERENCE_KEY", true) && i != 0 && i != 3 && (((SharedPreferences) PinLockSettings.store.target).contains("pinLockSelectedRecoveryQuestion"))) {
            keyboardView.forgotButton.setVisibility(View.VISIBLE);
        } else {
            keyboardView.forgotButton.setVisibility(View.INVISIBLE);
        }
    }

    public final void setEnteredPin(String str) {
        enteredPin = str;
        // Keeps the dot count equal to the number of digits entered.
        dotContainerView.updateDots(str.length());
    }

    public final void updateStepText() {
        // Mode to text: 0 create, 1 disable, 2 change, 3 enable confirm, 4 unlock. Any other mode
        // shows an empty text.
        stepTextView.setText((pinMode != 0) ? (pinMode != 1) ? (pinMode != 2) ? (pinMode != 3) ? (pinMode != 4) ? "" : getString(R.string.pinLockPinCodeUnlock) : getString(R.string.pinLockPinCodeEnableConfirm) : getString(R.string.pinLockPinCodeChange) : getString(R.string.pinLockPinCodeDisable) : getString(R.string.pinLockPinCodeCreate));
    }

    @Override
    public final void onBackPressed() {
        // In mode 4 the cancel flag is set and finishAffinity closes this task's activities; modes
        // 1 and 2 go back normally; in modes 0 and 3 back does nothing.
        int i = this.pinMode;
        if (i == 4) {
            if (4 == i) {
                ItemFactory.currentPinLock.preferences.edit().putBoolean("PIN_CHALLENGE_CANCELLED_PREFERENCE_KEY", true).apply();
            }
            finishAffinity();
        }
        int i2 = this.pinMode;
        if (i2 == 2 || i2 == 1) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        // setUpOnCreate calls super.onCreate, so the superclass setup runs before the layout is
        // set.
        setUpOnCreate(bundle);
        BusRegistry.register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BusRegistry.unregister(this);
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // A new intent resets the entry and may switch the mode.
        setUpFromIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logged on every resume, not only on creation.
        Logger2.logScreen("pin_lock");
    }
}
