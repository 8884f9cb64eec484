/*
 * Opens PinEnterActivity in each mode through open and types on its own keyboard view with type
 * and findKey. Each test then checks the step text, whether the screen finishes, the result code
 * and what is stored. storePin writes a salted hash straight into the preferences with the
 * activity's own newSalt and hashSecret, so a PIN exists before a screen opens; checkPin reads it
 * back. The assertions show that mode 0 creates, 1 disables, 2 changes and 4 unlocks.
 * AppStateReset.rebind runs before each test, so the preferences and pin-lock statics belong to
 * the current application.
 */
package valnonix.apps.vd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import common.ItemFactory;
import valnonix.apps.vd.R;

/**
 * The PIN screen in each of its modes, typed on its own keyboard: create and confirm, unlock,
 * change and disable, with the wrong PIN and a confirm that doesn't match.
 */
@RunWith(RobolectricTestRunner.class)
public class PinEnterActivityTest {

    /**
     * The current application's default preferences, as returned by rebind.
     */
    SharedPreferences prefs;

    @Before
    public void setUp() {
        // Must run first: it points the app's static preferences at this test's application and
        // clears currentPinLock and the other pin-lock statics.
        prefs = AppStateReset.rebind();
    }

    /**
     * Builds the activity with the mode in its intent and takes it through create, start and
     * resume; PinLockSettingsTest uses it as well.
     */
    static PinEnterActivity open(int mode) {
        return Robolectric.buildActivity(PinEnterActivity.class, PinEnterActivity.createIntent(RuntimeEnvironment.getApplication(), mode)).setup().get();
    }

    /** Taps the digits on the PIN keyboard and lets the 100 ms follow-up run. */
    static void type(PinEnterActivity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            findKey(activity.keyboardView, String.valueOf(digit)).performClick();
        }
        // Idling 200 ms covers the 100 ms follow-up, so the step change, reset or finish after the
        // last digit has happened before type returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Depth-first search for the first Button whose text equals text; contentEquals compares
     * against the CharSequence directly. It returns null when no key matches, so a caller that
     * clicks the result would throw.
     */
    static Button findKey(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findKey(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void storePin(SharedPreferences prefs, String pin) {
        // Each call makes a new salt, so the same PIN stored twice gives different PASSCODE
        // values.
        String salt = PinEnterActivity.newSalt();
        prefs.edit().putString("PASSCODE_SALT", salt).putString("PASSCODE", PinEnterActivity.hashSecret(salt, pin)).commit();
    }

    static String step(PinEnterActivity activity) {
        return ((TextView) activity.findViewById(R.id.pin_code_step_textview)).getText().toString();
    }

    @Test
    public void createsPinWhenConfirmMatches() {
        PinEnterActivity activity = open(0);
        assertEquals(activity.getString(R.string.pinLockPinCodeCreate), step(activity));
        // Four digits end an entry with no OK key: after 1234 the step moves on to confirm.
        type(activity, "1234");
        assertEquals(activity.getString(R.string.pinLockPinCodeEnableConfirm), step(activity));
        type(activity, "1234");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Both the right PIN and a different one are checked against the stored hash.
        assertTrue(PinEnterActivity.checkPin(prefs, "1234"));
        assertFalse(PinEnterActivity.checkPin(prefs, "4321"));
    }

    @Test
    public void mismatchedConfirmStartsOverAndSavesNothing() {
        PinEnterActivity activity = open(0);
        type(activity, "1234");
        // 1235 does not match 1234, so the screen goes back to the create step with the entry
        // cleared and PASSCODE never written.
        type(activity, "1235");
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.pinLockPinCodeCreate), step(activity));
        assertEquals("", activity.enteredPin);
        assertFalse(prefs.contains("PASSCODE"));
        // After the reset, a fresh create-and-confirm pair succeeds.
        type(activity, "9876");
        type(activity, "9876");
        assertTrue(PinEnterActivity.checkPin(prefs, "9876"));
    }

    @Test
    public void deleteKeyRemovesTheLastDigit() {
        storePin(prefs, "1234");
        PinEnterActivity activity = open(4);
        type(activity, "125");
        // The delete key is labelled with the erase-to-the-left symbol; one click removes the 5
        // from 125.
        findKey(activity.keyboardView, "\u232B").performClick();
        assertEquals("12", activity.enteredPin);
        // 12 plus 34 makes 1234, the stored PIN, so unlock finishes.
        type(activity, "34");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlockRefusesWrongPinThenLetsIn() {
        storePin(prefs, "1234");
        PinEnterActivity activity = open(4);
        assertEquals(activity.getString(R.string.pinLockPinCodeUnlock), step(activity));
        // currentPinLock is not null here although rebind cleared it, so opening the unlock screen
        // created it; it is locked by hand so the test can see a wrong PIN keep it locked.
        ItemFactory.currentPinLock.locked = true;
        type(activity, "1111");
        assertFalse(activity.isFinishing());
        // A wrong PIN clears the entry and keeps the screen open.
        assertEquals("", activity.enteredPin);
        assertTrue(ItemFactory.currentPinLock.locked);
        type(activity, "1234");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(ItemFactory.currentPinLock.locked);
    }

    @Test
    public void changeAsksForOldPinBeforeTakingNewOne() {
        storePin(prefs, "1234");
        PinEnterActivity activity = open(2);
        // Mode 2 checks the current PIN first: 0000 is wrong, so the mode stays 2, and 1234 then
        // moves on to the create step.
        type(activity, "0000");
        assertEquals(2, activity.pinMode);
        type(activity, "1234");
        assertEquals(activity.getString(R.string.pinLockPinCodeCreate), step(activity));
        type(activity, "5678");
        type(activity, "5678");
        assertTrue(activity.isFinishing());
        assertTrue(PinEnterActivity.checkPin(prefs, "5678"));
        // After the change, the old PIN no longer matches.
        assertFalse(PinEnterActivity.checkPin(prefs, "1234"));
    }

    @Test
    public void disableRemovesPinOnlyWithTheRightOne() {
        storePin(prefs, "1234");
        PinEnterActivity activity = open(1);
        assertEquals(activity.getString(R.string.pinLockPinCodeDisable), step(activity));
        // A wrong PIN in disable mode leaves PASSCODE stored and the screen open.
        type(activity, "4321");
        assertTrue(prefs.contains("PASSCODE"));
        assertFalse(activity.isFinishing());
        type(activity, "1234");
        assertFalse(prefs.contains("PASSCODE"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnUnlockClosesTheAppAndMarksItCancelled() {
        storePin(prefs, "1234");
        PinEnterActivity activity = open(4);
        // Back on the unlock screen finishes it and sets the cancelled flag in the preferences.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(prefs.getBoolean("PIN_CHALLENGE_CANCELLED_PREFERENCE_KEY", false));
    }
}
