/*
 * Sets up two subscriptions served by AdblockFixture: the built-in one with id 0 and an extra one
 * inserted with id 1. It loads their rules, opens the filter list screen and removes rows through
 * each row's second child. A removal updates the list at once, but the subscription, its rules and
 * its file go only once the activity is paused and stopped. That is why each test stops the
 * controller before polling the engine. Removing the built-in list needs a confirming dialog.
 */
package valnonix.apps.libcommon.adblock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import adblock.AdblockFixture;
import adblocktasks.FilterLoadTask;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.adblockstore.AdblockDefaults;
import app.database.AppDatabaseHelper;
import app.subscription.Subscription;
import app.util.FilterEngine;

import filter.RequestFlags;
import filterstore.AdBlockFilterStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import valnonix.apps.vd.R;

/** The filter list screen: removing a subscription drops it and its rules when the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class AdBlockSettingsForFiltersActivityTest {
    AdblockFixture fixture;
    ActivityController<AdBlockSettingsForFiltersActivity> controller;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        fixture = new AdblockFixture();
        // The Extra body has a Title line, and its row is titled Extra even though its inserted
        // name is empty.
        fixture.bodies.put("/easylist.txt", "[Adblock Plus 2.0]\n||ads.test^\n");
        fixture.bodies.put("/extra.txt", "[Adblock Plus 2.0]\n! Title: Extra\n||extra.test^\n");
        AppDatabaseHelper.getInstance().getWritableDatabase().execSQL("UPDATE adblock_subscriptions SET url = ? WHERE id = 0",
                new Object[]{fixture.url("/easylist.txt")});
        ContentValues values = new ContentValues();
        values.put("id", 1L);
        values.put("name", "");
        values.put("attribution", "");
        values.put("url", fixture.url("/extra.txt"));
        values.put("lastUpdateTime", 0L);
        values.put("expireTime", 0L);
        AppDatabaseHelper.getInstance().getWritableDatabase().insert("adblock_subscriptions", null, values);
        // Both lists are loaded before the screen opens, so their rules block from the start.
        FilterLoadTask.loadAdLists(false);
        controller = Robolectric.buildActivity(AdBlockSettingsForFiltersActivity.class).setup();
        list = controller.get().findViewById(R.id.activeFilterList);
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    List<String> titles() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's first child group holds the title text as its own first child.
            titles.add(((TextView) ((ViewGroup) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getChildAt(0)).getText().toString());
        }
        return titles;
    }

    void remove(int row) {
        ((ViewGroup) list.getChildAt(row)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
    }

    static boolean blocks(String url) {
        RequestFlags flags = new RequestFlags();
        flags.typeMask = FilterEngine.TYPE_SCRIPT;
        return AdBlockFilterStore.getInstance().engine.shouldBlock(url, flags, "https://page.test/", "page.test", 0L, null);
    }

    @Test
    public void removingAListDropsItsRowThenItsSubscriptionAndRules() throws Exception {
        assertEquals(List.of("EasyList", "Extra"), titles());
        assertTrue(blocks("https://extra.test/x.js"));
        remove(1);
        assertEquals(List.of("EasyList"), titles());
        // Pausing and stopping the screen applies the removal; until then only the row is gone.
        controller.pause().stop();
        assertTrue(AdblockFixture.await(() -> !blocks("https://extra.test/x.js")));
        assertTrue(blocks("https://ads.test/x.js"));
        List<Subscription> left = AdblockDefaults.getSubscriptions();
        assertEquals(1, left.size());
        assertEquals("EasyList", left.get(0).name);
        // The removed list's downloaded file is deleted too.
        assertFalse(FilterLoadTask.listFile(fixture.url("/extra.txt")).exists());
    }

    @Test
    public void theBuiltInListGoesOnlyAfterConfirmation() throws Exception {
        // Removing row 0, the built-in list, opens a confirmation, and the negative button keeps
        // both rows.
        remove(0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("EasyList", "Extra"), titles());
        // The positive button removes it. Once the screen stops, EasyList rules no longer block
        // and Extra is the only subscription left.
        remove(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Extra"), titles());
        controller.pause().stop();
        assertTrue(AdblockFixture.await(() -> !blocks("https://ads.test/x.js")));
        assertEquals("Extra", AdblockDefaults.getSubscriptions().get(0).name);
    }
}
