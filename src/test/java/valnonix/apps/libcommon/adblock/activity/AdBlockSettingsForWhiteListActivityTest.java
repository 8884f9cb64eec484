/*
 * Opens the whitelist screen with a page URL extra and works its add dialog and remove buttons. It
 * checks the shown list, the live request filter, a local broadcast and the stored whitelist.
 * Adding fills the dialog with the page's host, and a name without a dot is refused with an error
 * while the dialog stays open. Removing a row drops the host from view and from the filter at
 * once, while storage is polled with await because it is written later.
 */
package valnonix.apps.libcommon.adblock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import adblock.AdblockFixture;
import adfilter.RequestFilter;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.compat.CompatHelper;
import app.database.AppDatabaseHelper;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import valnonix.apps.vd.R;

/** The whitelist screen: adding the current page's host, refusing a bad name, removing a host. */
@RunWith(RobolectricTestRunner.class)
public class AdBlockSettingsForWhiteListActivityTest {
    AdblockFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new AdblockFixture();
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    /**
     * setup() takes the screen to resumed so its views and add button work.
     */
    static ActivityController<AdBlockSettingsForWhiteListActivity> open(String pageUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdBlockSettingsForWhiteListActivity.class)
                .putExtra("CURRENT_PAGE_URL_PARAM", pageUrl);
        return Robolectric.buildActivity(AdBlockSettingsForWhiteListActivity.class, intent).setup();
    }

    static AlertDialog clickAdd(AdBlockSettingsForWhiteListActivity activity) {
        // Idling the looper lets the dialog show before it is looked up.
        activity.findViewById(R.id.addButton).performClick();
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static List<String> shownHosts(AdBlockSettingsForWhiteListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.hostList);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> hosts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's first child group holds the host text as its own first child.
            hosts.add(((TextView) ((ViewGroup) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getChildAt(0)).getText().toString());
        }
        return hosts;
    }

    static boolean stored(String host) {
        // The shared instance is nulled before each read so getWhitelist is asked afresh on every
        // poll.
        app.adblockstore.AdblockManager.instance = null;
        return app.adblockstore.AdblockManager.getWhitelist().hosts.contains(host);
    }

    @Test
    public void addsTheCurrentPagesHostSoItsRequestsPassAndTellsTheBrowser() throws Exception {
        List<String> modified = new ArrayList<>();
        // Collects the host named by each whitelist-modified broadcast; the receiver is registered
        // before the screen opens.
        CompatHelper.registerLocalReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                modified.add(intent.getStringExtra("ADBLOCK_WHITE_LIST_MODIFIED_MSG_HOSTNAME_PARAM"));
            }
        }, new IntentFilter("ADBLOCK_WHITE_LIST_MODIFIED_MSG"));
        ActivityController<AdBlockSettingsForWhiteListActivity> controller = open("https://www.news.test/article?id=1");
        AdBlockSettingsForWhiteListActivity activity = controller.get();
        // With no hosts yet, the empty view is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hostListEmptyView).getVisibility());

        AlertDialog dialog = clickAdd(activity);
        EditText host = dialog.findViewById(R.id.hostEdit);
        // The dialog is prefilled with the page URL's host, without scheme, path or query.
        assertEquals("www.news.test", host.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertEquals(List.of("www.news.test"), shownHosts(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.hostListEmptyView).getVisibility());
        // The host is whitelisted in the live filter right after the click, before the screen
        // stops.
        assertTrue(((RequestFilter) app.filtering.AdBlockManager.getInstance().primaryFilter.filter).isWhitelisted("https://www.news.test/x"));
        // After the screen is paused and stopped, the broadcast list holds the host exactly once.
        controller.pause().stop();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("www.news.test"), modified);
        assertTrue(AdblockFixture.await(() -> stored("www.news.test")));
    }

    @Test
    public void refusesAHostNameWithoutADotAndKeepsTheDialogOpen() {
        AdBlockSettingsForWhiteListActivity activity = open("").get();
        AlertDialog dialog = clickAdd(activity);
        EditText host = dialog.findViewById(R.id.hostEdit);
        // localhost has no dot, so this input is refused despite its scheme, port and path.
        host.setText("http://localhost:8080/admin");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The dialog stays open with the invalid-host message on its input layout, and no host is
        // added.
        assertTrue(dialog.isShowing());
        TextInputLayout layout = dialog.findViewById(R.id.hostInputLayout);
        assertEquals(activity.getString(R.string.adBlockWhiteInvalidHostNameMessage), String.valueOf(layout.getError()));
        assertTrue(shownHosts(activity).isEmpty());
    }

    @Test
    public void removesAHostFromTheListAndTheDatabase() throws Exception {
        // Two hosts are inserted straight into the database before the screen opens, and they are
        // shown in that order.
        for (String name : new String[]{"a.test", "b.test"}) {
            ContentValues values = new ContentValues();
            values.put("hostname", name);
            AppDatabaseHelper.getInstance().getWritableDatabase().insert("adblock_whitelist", null, values);
        }
        AdBlockSettingsForWhiteListActivity activity = open("https://a.test/").get();
        assertEquals(List.of("a.test", "b.test"), shownHosts(activity));

        RecyclerView list = activity.findViewById(R.id.hostList);
        ((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("b.test"), shownHosts(activity));
        // a.test leaves the live filter at once, while its removal from the database is awaited;
        // b.test stays stored.
        assertFalse(((RequestFilter) app.filtering.AdBlockManager.getInstance().primaryFilter.filter).isWhitelisted("https://a.test/x"));
        assertTrue(AdblockFixture.await(() -> !stored("a.test")));
        assertTrue(stored("b.test"));
    }
}
