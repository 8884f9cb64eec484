/*
 * Drives the main screen's delayed new-app notice without real waiting. setUp clears the
 * "NewAppNotification" preferences, builds a SettingsActivity with a bare fragment, and wraps that
 * fragment in a MainLifecycleDelegate. Each test stores a link (or none) under NEW_APP_URL_KEY,
 * starts the delegate, advances the main looper's clock past RECEIVER_DELAY_MILLIS, and then looks
 * for a shown dialog with the notice's title. LAST_NOTICE_TIME_KEY, written only when the notice
 * is shown, is what makes a second start on the same day show nothing.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.fragment.FragmentProviderAdapter;
import app.main.MainLifecycleDelegate;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.AppStateReset;
import valnonix.apps.vd.activity.SettingsActivity;

/**
 * The new-app notice that the main screen posts a second after it starts: shown once a day while
 * a new app's link is stored, and its button opens that link.
 */
@RunWith(RobolectricTestRunner.class)
public class NewAppNoticeTest {

    static final String LINK = "market://details?id=valnonix.apps.newapp";

    SharedPreferences notices;
    ActivityController<SettingsActivity> controller;
    MainLifecycleDelegate delegate;

    @Before
    public void setUp() {
        AppStateReset.rebind();
        notices = RuntimeEnvironment.getApplication().getSharedPreferences("NewAppNotification", 0);
        // commit writes synchronously, so the cleared preferences are in place before the activity
        // and delegate are built.
        notices.edit().clear().commit();
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        Fragment fragment = new Fragment();
        // commitNow adds the fragment at once, so it is attached to the activity before the
        // delegate is given it.
        controller.get().getSupportFragmentManager().beginTransaction().add(fragment, "main").commitNow();
        delegate = new MainLifecycleDelegate(null, new FragmentProviderAdapter(fragment, 9));
    }

    AlertDialog startAndWait() {
        // Forgets dialogs shown by earlier calls, so a notice from the first start in a test
        // cannot be found again after the second.
        ShadowDialog.reset();
        delegate.registerDownloadAndDialogs();
        // The 100 ms margin past the delay makes sure the posted task has run by the time the
        // clock stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainLifecycleDelegate.RECEIVER_DELAY_MILLIS + 100));
        String title = controller.get().getString(R.string.newAppAvailableDialogTitle);
        // Shown dialogs can include ones already dismissed, hence the isShowing check; the title
        // is matched with contentEquals because the view's text is a CharSequence.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView titleView = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            if (dialog.isShowing() && titleView != null && title.contentEquals(titleView.getText())) {
                return (AlertDialog) dialog;
            }
        }
        // Null means no notice was on screen after the delay.
        return null;
    }

    @Test
    public void storedLinkIsNoticedOnceADayAndOpened() {
        notices.edit().putString("NEW_APP_URL_KEY", LINK).commit();
        AlertDialog notice = startAndWait();
        assertTrue(notice != null);
        // The shown time is stored at once, which is what later starts on the same day check.
        assertTrue(notices.contains("LAST_NOTICE_TIME_KEY"));
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the click run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(LINK, open.getDataString());

        // A second start right after the first, with the link still stored, must show nothing
        // because the notice was already shown today.
        assertNull(startAndWait());
    }

    @Test
    public void noLinkNoNotice() {
        assertNull(startAndWait());
        // With no link there is no notice, and so no shown time is written either.
        assertFalse(notices.contains("LAST_NOTICE_TIME_KEY"));
    }

    @Test
    public void noNoticeOnceTheScreenIsGone() {
        notices.edit().putString("NEW_APP_URL_KEY", LINK).commit();
        FragmentActivity activity = controller.get();
        activity.finish();
        // The delegate's task is run directly after the activity has finished; no stored time
        // shows that it gave up instead of showing the notice.
        new SwitchRunnable(delegate, 3).run();
        assertFalse(notices.contains("LAST_NOTICE_TIME_KEY"));
    }
}
