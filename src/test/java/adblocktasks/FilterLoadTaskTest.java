/*
 * Robolectric tests of FilterLoadTask.loadAdLists against a loopback server. Each test builds a
 * fresh fixture and points the single built-in subscription (row id 0) at /list.txt with an empty
 * name. The tests then check which script URLs the ad filter blocks, the subscription's stored
 * fields, the server's hit count, which shows when a download really happened, and the parse-error
 * broadcasts. In these tests, loading with true downloads even a list that has not expired, while
 * false reads the saved copy until the list is due.
 */
package adblocktasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import adblock.AdblockFixture;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;

import app.adblockstore.AdblockDefaults;
import app.compat.CompatHelper;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Loading the subscribed lists: download when due, the saved copy otherwise, failures. */
@RunWith(RobolectricTestRunner.class)
public class FilterLoadTaskTest {
    /**
     * The Title header becomes the subscription's name and Homepage its attribution. "Expires: 2
     * days" becomes 172800 seconds (2 × 86400), and the single rule blocks ads.test.
     */
    static final String LIST = "[Adblock Plus 2.0]\n! Title: Loopback list\n! Homepage: https://lists.test/\n"
            + "! Expires: 2 days\n||ads.test^\n";
    AdblockFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new AdblockFixture();
        // The list body is put in place before the subscription points at it, so the first request
        // gets a 200.
        fixture.bodies.put("/list.txt", LIST);
        // the built-in subscription, pointed at the loopback server
        AppDatabaseHelper.getInstance().getWritableDatabase().execSQL("UPDATE adblock_subscriptions SET url = ?, name = '' WHERE id = 0",
                new Object[]{fixture.url("/list.txt")});
    }

    @After
    public void tearDown() {
        // stop waits for background loads to end before shutting down the server, so no load
        // outlives the test.
        fixture.stop();
    }

    static boolean blocked(String url) {
        // Asks whether a script request from page.test to the given URL would be blocked.
        RequestFlags flags = new RequestFlags();
        flags.typeMask = FilterEngine.TYPE_SCRIPT;
        return AdBlockFilterStore.getInstance().engine.shouldBlock(url, flags, "https://page.test/", "page.test", 0L, null);
    }

    static Subscription only() {
        // Fails unless exactly one subscription is left, so a test also notices a list that was
        // dropped or added.
        List<Subscription> all = AdblockDefaults.getSubscriptions();
        assertEquals(1, all.size());
        return all.get(0);
    }

    @Test
    public void downloadsADueListOnceThenReadsTheSavedCopyUntilItExpires() {
        // A new subscription is due, so this call downloads the list: one hit.
        FilterLoadTask.loadAdLists(false);
        assertTrue(blocked("https://ads.test/a.js"));
        assertFalse(blocked("https://cdn.test/a.js"));
        Subscription subscription = only();
        assertEquals("Loopback list", subscription.name);
        assertEquals("https://lists.test/", subscription.attribution);
        assertEquals(172800L, subscription.expireTime);
        assertTrue(subscription.lastUpdateTime > 0L);
        assertEquals(1, fixture.hits.get());

        // The engine is emptied, and the hit count staying at 1 shows the rule came back from the
        // saved copy, not from the server.
        AdBlockFilterStore.getInstance().engine.replaceWith(new FilterEngine());
        FilterLoadTask.loadAdLists(false);
        assertEquals(1, fixture.hits.get());
        assertTrue(blocked("https://ads.test/a.js"));

        // A lastUpdateTime of 1 is far older than the 172800-second expiry, which makes the list
        // due again, and the changed body shows that the download replaces the old rules.
        AppDatabaseHelper.getInstance().getWritableDatabase().execSQL("UPDATE adblock_subscriptions SET lastUpdateTime = 1");
        fixture.bodies.put("/list.txt", LIST.replace("ads.test", "track.test"));
        FilterLoadTask.loadAdLists(false);
        assertEquals(2, fixture.hits.get());
        assertTrue(blocked("https://track.test/a.js"));
        assertFalse(blocked("https://ads.test/a.js"));
    }

    @Test
    public void aFailedUpdateKeepsTheSavedCopy() {
        FilterLoadTask.loadAdLists(true);
        fixture.bodies.remove("/list.txt");
        // This second forced load gets a 404, which makes two hits, yet the saved rules and name
        // stay.
        FilterLoadTask.loadAdLists(true);
        assertEquals(2, fixture.hits.get());
        assertTrue(blocked("https://ads.test/a.js"));
        assertEquals("Loopback list", only().name);
    }

    @Test
    public void aDueListThatFailsToDownloadIsNotMarkedUpdatedAndIsTriedAgain() {
        FilterLoadTask.loadAdLists(false);
        // After the failed download lastUpdateTime stays 1, so the list is still due and the third
        // call tries again: hits are 1, 2 and 3.
        AppDatabaseHelper.getInstance().getWritableDatabase().execSQL("UPDATE adblock_subscriptions SET lastUpdateTime = 1");
        fixture.bodies.remove("/list.txt");
        FilterLoadTask.loadAdLists(false);
        assertTrue(blocked("https://ads.test/a.js"));
        assertEquals(1L, only().lastUpdateTime);
        fixture.bodies.put("/list.txt", LIST);
        FilterLoadTask.loadAdLists(false);
        assertEquals(3, fixture.hits.get());
    }

    static List<String> reports() {
        List<String> reported = new ArrayList<>();
        // Collects the filter name from each parse-error broadcast sent through the local
        // receiver.
        CompatHelper.registerLocalReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reported.add(intent.getStringExtra("ADBLOCK_PARSING_ERROR_MSG_FILTER_NAME_PARAM"));
            }
        }, new IntentFilter("ADBLOCK_PARSING_ERROR_MSG"));
        return reported;
    }

    @Test
    public void aListThatNeverLoadsIsDroppedAndReported() {
        List<String> reported = reports();
        // A page that answers 200 but holds no filter list makes the subscription be dropped and
        // reported by name, and no saved file is left for its URL; idleMainLooper delivers the
        // broadcast first.
        fixture.bodies.put("/page.html", "<html><body>no list here</body></html>");
        AppDatabaseHelper.getInstance().getWritableDatabase().execSQL("UPDATE adblock_subscriptions SET url = ?, name = 'Broken'",
                new Object[]{fixture.url("/page.html")});
        FilterLoadTask.loadAdLists(false);
        ShadowLooper.idleMainLooper();
        assertTrue(AdblockDefaults.getSubscriptions().isEmpty());
        assertEquals(List.of("Broken"), reported);
        assertFalse(FilterLoadTask.listFile(fixture.url("/page.html")).exists());
    }

    @Test
    public void aListNotReachedIsKeptForALaterUpdateButOneAnsweredWithAnErrorIsDropped() {
        List<String> reported = reports();
        SQLiteDatabase db = AppDatabaseHelper.getInstance().getWritableDatabase();
        // an outside host: the proxy refuses it, as when there is no network
        db.execSQL("UPDATE adblock_subscriptions SET url = 'https://lists.test/list.txt'");
        FilterLoadTask.loadAdLists(false);
        db.execSQL("UPDATE adblock_subscriptions SET url = ?", new Object[]{fixture.url("/list.txt")});
        FilterLoadTask.loadAdLists(true);
        assertTrue(blocked("https://ads.test/a.js"));

        // A 404 for a list, as opposed to no connection, drops it. The report carries the name
        // taken from the earlier loaded list, and the unreachable attempt sent no report, so there
        // is one entry.
        db.execSQL("UPDATE adblock_subscriptions SET url = ?, lastUpdateTime = 0", new Object[]{fixture.url("/gone.txt")});
        FilterLoadTask.loadAdLists(true);
        ShadowLooper.idleMainLooper();
        assertTrue(AdblockDefaults.getSubscriptions().isEmpty());
        assertEquals(List.of("Loopback list"), reported);
    }
}
