/*
 * Checks the browser's side of ad blocking by launching the full app against list bodies served by
 * AdblockFixture. setUp points the miner blocklist URL and the subscription row with id 0 at the
 * fixture before the activity starts, loads a page in the current tab and takes that tab's
 * BrowserWebViewClient from its shadow. The tests then call the client directly: abp:subscribe
 * links through shouldOverrideUrlLoading, page requests through shouldInterceptRequest, and the
 * clear-data menu action. A blocked request is recognised by being the same object as
 * BrowserWebViewClient.EMPTY_RESPONSE.
 */
package app.browser2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adblock.AdblockFixture;
import adblocktasks.FilterLoadTask;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.adblockstore.AdblockDefaults;
import app.database.AppDatabaseHelper;
import app.files.BrowserViewContainer;
import app.files.ShadowGeolocationPermissions;
import app.files.ShadowServiceWorkerController;
import app.main.AppMainFragment;
import app.main.MainContentFragment;
import app.shape.MediaFacade;
import app.subscription.Subscription;
import app.tabs.TabManager;

import com.google.android.material.textfield.TextInputLayout;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

/** The browser's side of ad blocking: subscribe links, its check of each page request; clearing the browsing data. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowServiceWorkerController.class, ShadowGeolocationPermissions.class})
public class BrowserAdBlockTest {
    AdblockFixture fixture;
    BrowserViewContainer browser;
    WebView webView;
    BrowserWebViewClient client;

    @Before
    public void setUp() throws Exception {
        fixture = new AdblockFixture();
        // Default list: any URL containing "/adbanner." is an ad.
        fixture.bodies.put("/easylist.txt", "[Adblock Plus 2.0]\n/adbanner.\n");
        // Miner list: any URL containing "/coinminer." is blocked.
        fixture.bodies.put("/nocoin.txt", "[Adblock Plus 2.0]\n/coinminer.\n");
        fixture.bodies.put("/page.html", "<html><body>page</body></html>");
        MediaFacade.blocklistUrl = fixture.url("/nocoin.txt");
        // The database row for subscription id 0 is pointed at the fixture before launch, so the
        // lists load from the local server.
        AppDatabaseHelper.getInstance().getWritableDatabase().execSQL("UPDATE adblock_subscriptions SET url = ? WHERE id = 0",
                new Object[]{fixture.url("/easylist.txt")});
        // The policy is accepted first so the launch reaches the main view.
        AdblockFixture.acceptPolicy();
        MasterActivity activity = Robolectric.buildActivity(MasterActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ShadowLooper.idleMainLooper();
        // The content fragment can be either of two types, and the browser container is reached
        // differently in each.
        browser = activity.contentFragment instanceof AppMainFragment
                ? ((AppMainFragment) activity.contentFragment).browserContainer
                : (BrowserViewContainer) ((MainContentFragment) activity.contentFragment).browserView.content;
        TabManager tabs = browser.tabManager;
        tabs.loadUrl(fixture.url("/page.html"));
        ShadowLooper.idleMainLooper();
        webView = tabs.currentTab().getWebView();
        // The client is the one the tab's WebView was given, so it holds the app's real ad-block
        // state.
        client = (BrowserWebViewClient) shadowOf(webView).getWebViewClient();
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    // A sub-frame GET request stub with no headers, used for every intercept check.
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void aSubscribeLinkAsksThenSubscribesAndLoadsTheList() throws Exception {
        fixture.bodies.put("/extra.txt", "[Adblock Plus 2.0]\n! Title: Extra\n/extra-ad.\n");
        // The location is URL-encoded and the title's %20 decodes to a space, which is why the
        // dialog shows "Extra list".
        String link = "abp:subscribe?location=" + URLEncoder.encode(fixture.url("/extra.txt"), StandardCharsets.UTF_8.name())
                + "&title=Extra%20list";
        // True means the client handles the abp: link itself and the WebView does not load it.
        assertTrue(client.shouldOverrideUrlLoading(webView, link));
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Extra list", ((EditText) dialog.findViewById(R.id.name)).getText().toString());
        assertEquals(fixture.url("/extra.txt"), ((EditText) dialog.findViewById(R.id.url)).getText().toString());
        // Confirming the dialog adds the subscription and starts loading the list.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        client.onPageStarted(webView, fixture.url("/page.html"), null);
        String ad = fixture.url("/img/extra-ad.js");
        // await polls, because the new list may not be loaded when the dialog closes; the URL
        // contains "/extra-ad." from that list.
        assertTrue(AdblockFixture.await(() -> client.shouldInterceptRequest(webView, request(ad)) == BrowserWebViewClient.EMPTY_RESPONSE));
        List<Subscription> subscriptions = AdblockDefaults.getSubscriptions();
        // The new subscription is last in the list, under the name from the dialog.
        assertEquals("Extra list", subscriptions.get(subscriptions.size() - 1).name);
    }

    @Test
    public void aSubscribeLinkWithoutAWebListAddressSubscribesNothing() {
        int before = AdblockDefaults.getSubscriptions().size();
        // A link with no location shows the invalid-URL toast and opens no dialog.
        assertTrue(client.shouldOverrideUrlLoading(webView, "abp:subscribe?title=No%20location"));
        ShadowLooper.idleMainLooper();
        assertEquals(webView.getContext().getString(R.string.adBlockFailedToSubscribeInvalidUrlMsg), ShadowToast.getTextOfLatestToast());

        // An ftp location still opens the dialog; the name is then cleared so both fields can be
        // checked.
        assertTrue(client.shouldOverrideUrlLoading(webView, "abp:subscribe?location=ftp%3A%2F%2Flists.test%2Fl.txt&title=Ftp"));
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog stays open because OK is refused while a field is wrong.
        assertTrue(dialog.isShowing());
        assertEquals("Enter a name", String.valueOf(((TextInputLayout) dialog.findViewById(R.id.nameInputLayout)).getError()));
        // The ftp address is rejected in the URL field with the same invalid-URL message.
        assertEquals(webView.getContext().getString(R.string.adBlockFailedToSubscribeInvalidUrlMsg),
                String.valueOf(((TextInputLayout) dialog.findViewById(R.id.urlInputLayout)).getError()));
        // Nothing was added by either link.
        assertEquals(before, AdblockDefaults.getSubscriptions().size());
    }

    @Test
    public void anAdRequestIsBlockedExceptOnAWhitelistedSite() throws Exception {
        // Both lists are loaded here, before the page starts, so the first intercepts see them.
        FilterLoadTask.loadAdLists(false);
        FilterLoadTask.loadMinerList();
        client.onPageStarted(webView, fixture.url("/page.html"), null);
        assertSame(BrowserWebViewClient.EMPTY_RESPONSE, client.shouldInterceptRequest(webView, request(fixture.url("/adbanner.js"))));
        assertSame(BrowserWebViewClient.EMPTY_RESPONSE, client.shouldInterceptRequest(webView, request(fixture.url("/coinminer.js"))));
        assertNotSame(BrowserWebViewClient.EMPTY_RESPONSE, client.shouldInterceptRequest(webView, request(fixture.url("/content.js"))));

        ContentValues values = new ContentValues();
        values.put("hostname", "127.0.0.1");
        AppDatabaseHelper.getInstance().getWritableDatabase().insert("adblock_whitelist", null, values);
        // Both manager singletons are cleared so the new manager reads the whitelist row just
        // inserted, and the client is given that manager.
        app.adblockstore.AdblockManager.instance = null;
        app.filtering.AdBlockManager.instance = null;
        client.adBlockManager = app.filtering.AdBlockManager.getInstance();
        // The same ad URL now passes because its site is whitelisted.
        assertNotSame(BrowserWebViewClient.EMPTY_RESPONSE, client.shouldInterceptRequest(webView, request(fixture.url("/adbanner.js"))));
    }

    @Test
    public void clearDataDropsTheCookiesAndTheTabsHistory() {
        CookieManager.getInstance().setCookie(fixture.url("/page.html"), "seen=1");
        // h runs a menu action by id and returns true when it handled it.
        assertTrue(browser.h(R.id.clearData));
        // Clearing data removes the cookie set above, clears the tab's history and shows the
        // data-cleared toast.
        assertNull(CookieManager.getInstance().getCookie(fixture.url("/page.html")));
        assertTrue(shadowOf(webView).wasClearHistoryCalled());
        assertEquals(webView.getContext().getString(R.string.dataClearedMsg), ShadowToast.getTextOfLatestToast());
    }
}
