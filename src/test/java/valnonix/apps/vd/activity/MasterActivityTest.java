/*
 * Checks MasterActivity at start through the StartScreen helper. The tests read its activity, main
 * fragment, shown root and menu entries. Passing no key gives the first-launch behaviour with the
 * start drawer open. Passing wasApplicationMainViewShowed gives a closed, empty drawer that is
 * filled later and then driven by the toolbar and back. StartScreen.forget runs after each test so
 * nothing carries over.
 */
package valnonix.apps.vd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.main.MainContentFragment;
import app.files.ShadowServiceWorkerController;
import app.main.StartScreen;

/** The start: MasterActivity of an installed app whose policy is accepted, its drawers and toolbar. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServiceWorkerController.class)
public class MasterActivityTest {

    /**
     * Runs after each test, a failing one too, so the next test's StartScreen starts from fresh
     * process state.
     */
    @After
    public void freshProcessState() {
        StartScreen.forget();
    }

    @Test
    public void startShowsBrowserAndMainMenuInStartDrawer() {
        StartScreen screen = new StartScreen(2, null);
        MasterActivity activity = screen.activity;
        MainContentFragment main = screen.main();
        // The browser is the shown view: both currentView and the content root point at it.
        assertSame(main.browserView, main.currentView);
        assertSame(main.browserView.getViewRoot(), screen.shownRoot());
        // First launch: the main menu is put in the start drawer and the drawer opens.
        assertTrue(activity.isStartDrawerOpen());
        assertEquals(Arrays.asList("Browser", "Files", "Downloads"), screen.menuEntries().subList(0, 3));
    }

    @Test
    public void laterStartFillsMenuLateAndToolbarAndBackWorkTheDrawer() {
        // With wasApplicationMainViewShowed passed, the test expects later-start behaviour: the
        // drawer is closed and empty.
        StartScreen screen = new StartScreen(2, null, "wasApplicationMainViewShowed");
        MasterActivity activity = screen.activity;
        assertFalse(activity.isStartDrawerOpen());
        // No children yet: the menu has not been put in the drawer.
        assertEquals(0, activity.startDrawerContent.getChildCount());
        // The menu is put in the drawer two seconds after the start.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Files", screen.menuEntries().get(1));

        // The toolbar's navigation icon is found as its first ImageButton child, and clicking it
        // opens the start drawer.
        navigationButton((ViewGroup) activity.toolbarHolder.toolbar).performClick();
        // Drawer state is read only after settleDrawers, each time a drawer is opened or closed.
        screen.settleDrawers();
        assertTrue(activity.isStartDrawerOpen());
        // With the drawer open, back closes it instead of acting on the browser.
        activity.onBackPressed();
        screen.settleDrawers();
        assertFalse(activity.isStartDrawerOpen());
        // The browser has nothing to go back to: back opens the drawer and never leaves the app.
        activity.onBackPressed();
        screen.settleDrawers();
        assertTrue(activity.isStartDrawerOpen());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void swipeSettingLocksAndUnlocksDrawers() {
        StartScreen screen = new StartScreen(2, null, "wasApplicationMainViewShowed");
        MasterActivity activity = screen.activity;
        // The lock mode is read right after the commit, so the setting takes effect without
        // recreating the activity.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("gestureDrawerSwipeEnabled", false).commit();
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.drawerLayout.getDrawerLockMode(activity.startMenuView));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.drawerLayout.getDrawerLockMode(activity.endMenuView));
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("gestureDrawerSwipeEnabled", true).commit();
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, activity.drawerLayout.getDrawerLockMode(activity.startMenuView));
    }

    /**
     * Searches one level deep for the first ImageButton, which in a toolbar with a navigation icon
     * is that icon; if none is found it throws AssertionError and the test fails.
     */
    private static View navigationButton(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }
}
