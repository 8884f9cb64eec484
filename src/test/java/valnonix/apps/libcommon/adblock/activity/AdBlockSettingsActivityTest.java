/*
 * Opens the ad-block settings page against filter lists served by AdblockFixture and checks its
 * rows. The update row fetches the subscribed list again and swaps the engine's rules, and two
 * other rows open the whitelist and filter screens. Turning the miner blocker preference off and
 * on shows a one-time warning and loads the miner list. Rows are found by title in the preference
 * fragment's list, and engines are probed with a script request from a fixed page.
 */
package valnonix.apps.libcommon.adblock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adblock.AdblockFixture;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.database.AppDatabaseHelper;
import app.shape.MediaFacade;
import app.util.FilterEngine;

import filter.RequestFlags;
import filterstore.AdBlockFilterStore;
import filterstore.MinerFilterStore;

import libsettings.LibSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import prefstore.AppPreferences;

import valnonix.apps.vd.R;

/** The ad-block settings page: updating the lists now, its two sub-screens, the miner blocker. */
@RunWith(RobolectricTestRunner.class)
public class AdBlockSettingsActivityTest {
    AdblockFixture fixture;
    AdBlockSettingsActivity activity;

    @Before
    public void setUp() throws Exception {
        fixture = new AdblockFixture();
        // Subscription 0 is pointed at the fixture's local address, so updates fetch the test
        // body.
        AppDatabaseHelper.getInstance().getWritableDatabase().execSQL("UPDATE adblock_subscriptions SET url = ? WHERE id = 0",
                new Object[]{fixture.url("/easylist.txt")});
        // This page URL extra is expected to reach the whitelist screen unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdBlockSettingsActivity.class)
                .putExtra("CURRENT_PAGE_URL_PARAM", "https://www.news.test/a");
        activity = Robolectric.buildActivity(AdBlockSettingsActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    void clickRow(int titleRes) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settingsContentFrame);
        RecyclerView list = fragment.getListView();
        // Measuring and laying out the list at a fixed size makes it create its child rows; a row
        // outside the 480 by 1600 area would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        String title = activity.getString(titleRes);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(android.R.id.title);
            if (text != null && title.contentEquals(text.getText())) {
                list.getChildAt(i).performClick();
                // Runs what the click posted, such as starting an activity or a task, before
                // returning.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // No laid-out row has that title.
        throw new AssertionError("no row " + title);
    }

    static boolean blocks(FilterEngine engine, String url) {
        RequestFlags flags = new RequestFlags();
        flags.typeMask = FilterEngine.TYPE_SCRIPT;
        return engine.shouldBlock(url, flags, "https://page.test/", "page.test", 0L, null);
    }

    @Test
    public void updateNowDownloadsEverySubscribedListAgain() throws Exception {
        // The first update must fetch this body and start blocking ads.test. await is used because
        // the engine changes after the click returns.
        fixture.bodies.put("/easylist.txt", "[Adblock Plus 2.0]\n||ads.test^\n");
        clickRow(R.string.adBlockFilterListUpdate);
        assertTrue(AdblockFixture.await(() -> blocks(AdBlockFilterStore.getInstance().engine, "https://ads.test/x.js")));
        // The second body replaces the rule, so afterwards track.test is blocked and ads.test
        // passes, and the fixture counts exactly two fetches.
        fixture.bodies.put("/easylist.txt", "[Adblock Plus 2.0]\n||track.test^\n");
        clickRow(R.string.adBlockFilterListUpdate);
        assertTrue(AdblockFixture.await(() -> blocks(AdBlockFilterStore.getInstance().engine, "https://track.test/x.js")));
        assertFalse(blocks(AdBlockFilterStore.getInstance().engine, "https://ads.test/x.js"));
        assertEquals(2, fixture.hits.get());
    }

    @Test
    public void theWhitelistAndFilterListEntriesOpenTheirScreens() {
        clickRow(R.string.adBlockWhiteList);
        // The whitelist screen receives the same page URL the settings page was opened with.
        Intent whitelist = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdBlockSettingsForWhiteListActivity.class.getName(), whitelist.getComponent().getClassName());
        assertEquals("https://www.news.test/a", whitelist.getStringExtra("CURRENT_PAGE_URL_PARAM"));
        clickRow(R.string.adBlockFilterListManage);
        assertEquals(AdBlockSettingsForFiltersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turningTheMinerBlockerOffWarnsOnceAndOnAgainLoadsItsList() throws Exception {
        // The miner list's address and body are set before the switch is turned on. The flag that
        // records the warning is removed so the warning shows.
        MediaFacade.blocklistUrl = fixture.url("/nocoin.txt");
        fixture.bodies.put("/nocoin.txt", "[Adblock Plus 2.0]\n! Title: miners\n||coinhive.test^\n");
        LibSettings.store.edit().remove("wasMinerBlockDisableDialogShown").commit();
        // what the switch on this page writes (the default preferences)
        AppPreferences.preferences.edit().putBoolean("minerBlockEnable", false).commit();
        // Idling the looper lets the preference change show the warning dialog.
        ShadowLooper.idleMainLooper();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(warning);
        assertTrue(warning.isShowing());
        // Confirming the warning stores that it was shown.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(LibSettings.store.getBoolean("wasMinerBlockDisableDialogShown", false));

        // Turning the blocker on downloads the miner list, so coinhive.test becomes blocked.
        AppPreferences.preferences.edit().putBoolean("minerBlockEnable", true).commit();
        assertTrue(AdblockFixture.await(() -> blocks(MinerFilterStore.getInstance().engine, "https://coinhive.test/lib.js")));
        AppPreferences.preferences.edit().putBoolean("minerBlockEnable", false).commit();
        ShadowLooper.idleMainLooper();
        // Turning it off a second time shows no new dialog: the latest is either the first warning
        // or one that is not showing.
        assertFalse(ShadowDialog.getLatestDialog() != warning && ShadowDialog.getLatestDialog().isShowing());
    }
}
