/*
 * Taps the start drawer's main menu through StartScreen and checks which of the three content
 * slots MainContentFragment shows, how the APP_START_VIEW extra of the launch intent chooses the
 * first one, that the shown slot survives recreating the activity, and that the buttons below the
 * entries fit a narrow drawer and act. StartScreen.forget after each test clears the ads and
 * consent statics that would otherwise outlive it.
 */
package app.mainmenu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.main.MainContentFragment;
import app.files.ShadowServiceWorkerController;
import app.main.StartScreen;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;
import valnonix.apps.vd.activity.SettingsActivity;
import valnonix.apps.vd.application.MyApplication;

/** The main menu in the start drawer switches the content between browser, files and downloads. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServiceWorkerController.class)
public class MainMenuNavigationTest {

    @After
    public void freshProcessState() {
        StartScreen.forget();
    }

    @Test
    public void menuSwitchesFromBrowserToFilesAndDownloads() {
        // With version 2 already accepted the consent screen is skipped, and without a start view
        // the browser slot is current.
        StartScreen screen = new StartScreen(2, null);
        MainContentFragment main = screen.main();
        assertSame(main.browserView, main.currentView);

        screen.tapMenuEntry(R.string.initEntryFiles);
        assertSame(main.fileView, main.currentView);
        // Both the current slot and the one root view in the content frame are checked, so a slot
        // chosen but not attached would fail.
        assertSame(main.fileView.getViewRoot(), screen.shownRoot());
        // Each tap closes the start drawer.
        assertFalse(screen.activity.isStartDrawerOpen());

        screen.tapMenuEntry(R.string.initEntryDownloads);
        assertSame(main.downloadView, main.currentView);
        assertSame(main.downloadView.getViewRoot(), screen.shownRoot());

        screen.tapMenuEntry(R.string.initEntryBrowser);
        assertSame(main.browserView.getViewRoot(), screen.shownRoot());
    }

    @Test
    public void startViewFromIntentAndKeptOverRecreation() {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("APP_START_VIEW", "SHOW_DOWNLOAD_VIEW_PARAM");
        // The flag marks the main view as seen before, as for a user starting the app again.
        StartScreen screen = new StartScreen(2, intent, "wasApplicationMainViewShowed");
        assertSame(screen.main().downloadView, screen.main().currentView);

        // A start view that the app does not know shows the browser.
        intent = new Intent(Intent.ACTION_MAIN).putExtra("APP_START_VIEW", "SHOW_SETTINGS");
        screen = new StartScreen(2, intent, "wasApplicationMainViewShowed");
        MainContentFragment main = screen.main();
        assertSame(main.browserView, main.currentView);

        // Files shown and the menu open when the activity is made again (a rotation, say).
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        screen.tapMenuEntry(R.string.initEntryFiles);
        screen.activity.setStartDrawerOpen(false);
        // A plain intent carries no start view, so after recreation the files slot can come only
        // from saved state, not from the launch extra.
        screen.activity.setIntent(new Intent(Intent.ACTION_MAIN));
        MasterActivity recreated = screen.controller.recreate().get();
        ShadowLooper.idleMainLooper();
        main = (MainContentFragment) recreated.contentFragment;
        assertSame(main.fileView, main.currentView);
        // The menu that was open is back in the drawer at once, not two seconds later.
        assertEquals(1, recreated.startDrawerContent.getChildCount());
    }

    @Test
    @Config(qualifiers = "w320dp")
    public void settingsAndQuitButtonsBelowTheEntries() {
        StartScreen screen = new StartScreen(2, null);
        MasterActivity activity = screen.activity;
        activity.setStartDrawerOpen(true);
        ShadowLooper.idleMainLooper();
        // All four get the width they ask for within the drawer of a 320 dp wide screen.
        for (int id : new int[] {R.id.mainMenuShareButton, R.id.mainMenuTutorialButton, R.id.mainMenuSettingsButton, R.id.mainMenuQuitButton}) {
            android.view.View button = activity.findViewById(id);
            int width = button.getWidth();
            // Measuring unspecified gives each button's natural width; its laid out width must
            // reach that and its right edge must stay inside its parent.
            button.measure(android.view.View.MeasureSpec.UNSPECIFIED, android.view.View.MeasureSpec.UNSPECIFIED);
            assertTrue(width >= button.getMeasuredWidth() && button.getRight() <= ((android.view.View) button.getParent()).getWidth());
        }
        activity.findViewById(R.id.mainMenuSettingsButton).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());

        activity.findViewById(R.id.mainMenuQuitButton).performClick();
        assertTrue(activity.isFinishing());
        // Quit both finishes the activity and marks the application suspended.
        assertTrue(MyApplication.getInstance().suspended);
    }
}
