/*
 * Drives the PIN lock from the settings screen and from app start. It spans SettingsActivity,
 * PinEnterActivity, StartupTask and the shared statics Services.configHolder and
 * ItemFactory.currentPinLock. Before each test AppStateReset.rebind points those statics at the
 * current application, and the download repository is emptied. Turning the switch on requests
 * PinEnterActivity for a result in create mode, and the tip dialog follows once RESULT_OK is fed
 * back. Setting a recovery question first needs an unlock. The last test polls for a background
 * task that renames a downloaded file to a hidden name and back.
 */
package valnonix.apps.vd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.SwitchPreference;

import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.media4.MediaUtils;
import appservices.Services;
import common.ItemFactory;
import downloads.DownloadRepository;
import model.DownloadItem;
import startup.StartupTask;
import valnonix.apps.vd.R;

/**
 * The PIN lock as the settings drive it: turning it on and off, changing the PIN, setting the
 * recovery question and answering it on the PIN screen, and the lock armed at start.
 */
@RunWith(RobolectricTestRunner.class)
public class PinLockSettingsTest {

    /**
     * The current application's default preferences, from rebind.
     */
    SharedPreferences prefs;
    Application app;

    @Before
    public void setUp() {
        prefs = AppStateReset.rebind();
        app = RuntimeEnvironment.getApplication();
        // One stored row makes the lock switch refuse, as lockSwitchIsRefusedWhileDownloadsExist
        // shows, so each test starts with none.
        DownloadRepository.getInstance().rows.clear();
    }

    /**
     * Opens settings and moves to the pinLockSettings screen through SettingsActivityTest.open;
     * tests then search that screen with SettingsActivityTest.screen.
     */
    SettingsActivity openPinScreen() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivityTest.open(activity, "pinLockSettings");
        return activity;
    }

    /** The PIN lock on, with PIN 1234, as the user left it. */
    void pinLockOnWith1234() {
        // The flag is committed before applyPinLockSettings runs; later tests read currentPinLock
        // right after this helper, so it is set by then.
        prefs.edit().putBoolean("pinLockEnable", true).commit();
        MediaUtils.applyPinLockSettings();
        PinEnterActivityTest.storePin(prefs, "1234");
    }

    static AlertDialog latestDialog() {
        // Idles the main looper first, so a dialog posted by the preceding click or result is
        // showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * After the click, posted work is run; the dialog stays open when its input is refused, so
     * callers check isShowing.
     */
    static void clickOk(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void turningTheLockOnAsksForANewPinThenTellsAboutRecovery() {
        SettingsActivity activity = openPinScreen();
        SwitchPreference enable = SettingsActivityTest.screen(activity).findPreference("pinLockEnable");
        // The switch turns on at once and the pin lock is set up; the PIN screen is requested for
        // a result in mode 0.
        enable.performClick();
        assertTrue(prefs.getBoolean("pinLockEnable", false));
        assertTrue(ItemFactory.isInitialized());
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PinEnterActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(0, request.getIntExtra("type", -1));

        // RESULT_OK is fed back as the PIN screen would return it, and that brings up the recovery
        // tip.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        AlertDialog tip = latestDialog();
        assertTrue(tip.isShowing());
        assertEquals(activity.getString(R.string.pinLockOnFirstEnableDialogSummary),
                ((TextView) tip.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void turningTheLockOffDropsIt() {
        pinLockOnWith1234();
        SettingsActivity activity = openPinScreen();
        SwitchPreference enable = SettingsActivityTest.screen(activity).findPreference("pinLockEnable");
        assertTrue(enable.isChecked());
        enable.performClick();
        assertFalse(prefs.getBoolean("pinLockEnable", true));
        assertNull(ItemFactory.currentPinLock);
        // Turning the lock off also removes the PinLockManager from configHolder's listeners.
        assertFalse(Services.configHolder.listeners.stream().anyMatch(listener -> listener instanceof pinlock.PinLockManager));
    }

    @Test
    public void lockSwitchIsRefusedWhileDownloadsExist() {
        // One row, an empty DownloadItem, is enough to refuse the change.
        DownloadRepository.getInstance().rows.put(1L, new DownloadItem());
        SettingsActivity activity = openPinScreen();
        SettingsActivityTest.screen(activity).findPreference("pinLockEnable").performClick();
        assertFalse(prefs.getBoolean("pinLockEnable", false));
        assertEquals(activity.getString(R.string.cantChangePinSettingsDialogSummary),
                ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        // No PIN screen is requested when the change is refused.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void changePinOpensThePinScreenToChange() {
        pinLockOnWith1234();
        SettingsActivity activity = openPinScreen();
        // Change PIN uses a plain start, not one for a result, and carries mode 2.
        SettingsActivityTest.screen(activity).findPreference("pinLockChangePin").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PinEnterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("type", -1));
        PinEnterActivity pin = Robolectric.buildActivity(PinEnterActivity.class, intent).setup().get();
        // Mode 2 opens by asking for the current PIN; the text is compared as a literal English
        // string.
        assertEquals("Enter the current PIN", ((TextView) pin.findViewById(R.id.pin_code_step_textview)).getText().toString());
    }

    @Test
    public void recoveryQuestionIsSetInSettingsAndAnsweredOnThePinScreen() {
        pinLockOnWith1234();
        SettingsActivity activity = openPinScreen();
        // Setting a question first needs an unlock: a mode 4 PIN screen is requested for a result,
        // and the question dialog appears only once RESULT_OK comes back.
        SettingsActivityTest.screen(activity).findPreference("pinLockRecoveryQuestion").performClick();
        Intent unlock = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(4, unlock.getIntExtra("type", -1));
        shadowOf(activity).receiveResult(unlock, Activity.RESULT_OK, null);

        AlertDialog setup = latestDialog();
        TextInputLayout setupLayout = setup.findViewById(R.id.answerInputLayout);
        // OK with an empty answer keeps the dialog open and puts the error on the answer's input
        // layout.
        clickOk(setup);
        assertTrue(setup.isShowing());
        assertEquals(activity.getString(R.string.pinLockRecoveryQuestionDialogNoAnswerErrorMsg), setupLayout.getError().toString());
        ((Spinner) setup.findViewById(R.id.questions)).setSelection(2);
        ((EditText) setup.findViewById(R.id.answer)).setText(" Oak Street ");
        // Question index 2 with a padded answer is accepted, and the index is stored as the string
        // "2".
        clickOk(setup);
        assertFalse(setup.isShowing());
        assertEquals("2", prefs.getString("pinLockSelectedRecoveryQuestion", null));

        // The "?" key on a new unlock screen is visible because a question is now stored, unlike
        // in forgotIsHiddenUntilARecoveryQuestionIsSet.
        PinEnterActivity pin = PinEnterActivityTest.open(4);
        View forgot = PinEnterActivityTest.findKey(pin.keyboardView, "?");
        assertEquals(View.VISIBLE, forgot.getVisibility());
        forgot.performClick();
        AlertDialog recovery = latestDialog();
        assertEquals(pin.getResources().getStringArray(R.array.pinLockRecoveryQuestions)[2],
                ((TextView) recovery.findViewById(R.id.question)).getText().toString());
        ((EditText) recovery.findViewById(R.id.answer)).setText("Elm Street");
        // Elm Street is wrong, so the dialog stays open with an error.
        clickOk(recovery);
        assertTrue(recovery.isShowing());
        assertEquals(pin.getString(R.string.pinLockPasswordRecoveryDialogWrongAnswerErrorMsg),
                ((TextInputLayout) recovery.findViewById(R.id.answerInputLayout)).getError().toString());
        ((EditText) recovery.findViewById(R.id.answer)).setText("oak street");
        // "oak street" matches the saved " Oak Street ", so case and outer spaces don't count; the
        // screen then switches to mode 0 to create a new PIN.
        clickOk(recovery);
        assertFalse(recovery.isShowing());
        assertEquals(0, pin.pinMode);
        assertEquals(pin.getString(R.string.pinLockPinCodeCreate),
                ((TextView) pin.findViewById(R.id.pin_code_step_textview)).getText().toString());
        PinEnterActivityTest.type(pin, "2468");
        PinEnterActivityTest.type(pin, "2468");
        // The new PIN replaces 1234 without the old one ever being typed.
        assertTrue(PinEnterActivity.checkPin(prefs, "2468"));
    }

    @Test
    public void forgotIsHiddenUntilARecoveryQuestionIsSet() {
        pinLockOnWith1234();
        PinEnterActivity pin = PinEnterActivityTest.open(4);
        // INVISIBLE rather than GONE, so the key still takes its place in the keyboard.
        assertEquals(View.INVISIBLE, PinEnterActivityTest.findKey(pin.keyboardView, "?").getVisibility());
    }

    @Test
    public void lockArmedAtStartAsksForThePinAtOnceAndWhenTheAppComesBack() throws Exception {
        prefs.edit().putBoolean("pinLockEnable", true).commit();
        PinEnterActivityTest.storePin(prefs, "1234");
        // as MyApplication starts it
        new StartupTask(app, new Services(1)).execute().get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // The armed lock is registered on configHolder, which rebind registered for activity
        // lifecycle callbacks.
        assertTrue(Services.configHolder.listeners.contains(ItemFactory.currentPinLock));

        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        // The challenge is started from the application, not from the settings activity, so the
        // app's shadow is read.
        Intent challenge = shadowOf(app).getNextStartedActivity();
        assertEquals(PinEnterActivity.class.getName(), challenge.getComponent().getClassName());
        ActivityController<PinEnterActivity> pin = Robolectric.buildActivity(PinEnterActivity.class, challenge).setup();
        PinEnterActivityTest.type(pin.get(), "1234");
        assertTrue(pin.get().isFinishing());
        pin.pause().stop().destroy();
        // Sending settings to the background right after unlocking starts no new challenge.
        controller.pause().stop();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Coming back after the stop asks for the PIN again and locks once more.
        controller.restart().start().resume();
        assertEquals(PinEnterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ItemFactory.currentPinLock.locked);
    }

    @Test
    public void lockArmedAfterTheFirstScreenStartedCoversIt() throws Exception {
        prefs.edit().putBoolean("pinLockEnable", true).commit();
        PinEnterActivityTest.storePin(prefs, "1234");
        // Here the first screen starts before the lock is armed, and arming still starts the
        // challenge over it.
        Robolectric.buildActivity(SettingsActivity.class).setup();
        new StartupTask(app, new Services(1)).execute().get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PinEnterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockStaysOffAtStartWhenNotEnabled() throws Exception {
        PinEnterActivityTest.storePin(prefs, "1234");
        new StartupTask(app, new Services(1)).execute().get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // Without pinLockEnable the start-up task leaves no lock, even though a PIN is stored.
        assertNull(ItemFactory.currentPinLock);
    }

    @Test
    public void timeoutLetsAQuickReturnInWithoutThePin() {
        pinLockOnWith1234();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivityTest.open(controller.get(), "pinLockSettings");
        ((androidx.preference.EditTextPreference) SettingsActivityTest.screen(controller.get()).findPreference("pinLockTimeout")).setText("30");
        assertEquals(30000L, ItemFactory.currentPinLock.preferences.getLong("TIMEOUT_MILLIS_PREFERENCE_KEY", 0L));
        // Clears challenges started earlier, so the final assertion sees only what the return
        // itself starts.
        shadowOf(app).clearNextStartedActivities();
        controller.pause().stop();
        // Returning at once, well within the 30 seconds, starts no challenge.
        controller.restart().start().resume();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Waits, boundedly, for the background file task of the lock switch. */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 50 rounds of 100 ms, about five seconds; each round idles the main looper so the
        // task's posted results can run. When time runs out it returns quietly and leaves the
        // caller's assertion to fail.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void downloadsAreHiddenWhileTheLockIsOnAndShownAgainWhenOff() throws Exception {
        // The app's configured download folder, so the lock switch finds the file there.
        java.io.File folder = new java.io.File(settings.AppSettings.getDownloadDirectory());
        folder.mkdirs();
        java.io.File video = new java.io.File(folder, "clip.mp4");
        java.nio.file.Files.write(video.toPath(), new byte[] {1, 2, 3});
        // The name the assertions expect while the lock hides the file: the same name with a .plc_
        // prefix.
        java.io.File hidden = new java.io.File(folder, ".plc_clip.mp4");

        SettingsActivity activity = openPinScreen();
        SettingsActivityTest.screen(activity).findPreference("pinLockEnable").performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // storePin puts a PIN in place before the OK result arrives, so a PIN exists when the
        // result is handled.
        PinEnterActivityTest.storePin(prefs, "1234");
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        // Hiding runs in the background, so the test polls for the renamed file.
        waitFor(hidden::exists);
        assertTrue(hidden.exists());
        assertFalse(video.exists());

        // Turning the lock off renames the file back, again in the background.
        SettingsActivityTest.screen(activity).findPreference("pinLockEnable").performClick();
        waitFor(video::exists);
        assertTrue(video.exists());
        assertFalse(hidden.exists());
    }
}
