package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.tabs.FindableTab;
import valnonix.apps.vd.R;

/** The browser's jobs, driven through the screen MasterActivity shows at start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServiceWorkerController.class)
public class BrowserJobsTest {

    @Test
    public void typedAddressOpensInTheTab() {
        BrowserScreen s = new BrowserScreen();
        s.submit("example.org/page");
        assertEquals("https://example.org/page", s.lastLoaded());
        assertEquals("https://example.org/page", s.tab().getCurrentUrl());
    }

    @Test
    public void onlyOneBarShowsAtATime() {
        BrowserScreen s = new BrowserScreen();
        View bar = s.activity.findViewById(R.id.toolbarContainer);
        s.submit("https://example.org/page");
        assertEquals(0, ((ViewGroup.MarginLayoutParams) bar.getLayoutParams()).topMargin);
        assertEquals(0f, s.browser.tabManager.contentContainer.getTranslationY(), 0f);
        // the start page brings its own bar: the main toolbar slides away above the screen
        assertTrue(s.browser.h(R.id.home));
        assertTrue(bar.getMeasuredHeight() > 0);
        assertEquals(-bar.getMeasuredHeight(), ((ViewGroup.MarginLayoutParams) bar.getLayoutParams()).topMargin);
    }

    @Test
    public void loadedPageLeavesNoGapUnderTheToolbar() {
        BrowserScreen s = new BrowserScreen();
        s.submit("https://example.org/page");
        android.webkit.WebView page = s.tab().getWebView();
        Shadows.shadowOf(page).getWebChromeClient().onProgressChanged(page, 50);
        assertEquals(View.VISIBLE, s.activity.findViewById(R.id.toolbarProgressBar).getVisibility());
        Shadows.shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        View root = s.activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertEquals(s.activity.findViewById(R.id.toolbarContainer).getBottom(), s.activity.findViewById(R.id.contentFrame).getTop());
    }

    @Test
    public void goLoadsATypedAddressOnceAndReloadsTheShownOne() {
        BrowserScreen s = new BrowserScreen();
        s.submit("https://example.org/1");
        android.webkit.WebView page = s.tab().getWebView();
        s.submit("https://example.org/2");
        assertEquals("https://example.org/2", s.lastLoaded());
        assertEquals(0, Shadows.shadowOf(page).getReloadInvocations());
        // the page starts: the field shows its URL, and Go on it unchanged reloads it
        Shadows.shadowOf(page).getWebViewClient().onPageStarted(page, "https://example.org/2", null);
        s.urlField().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_GO);
        assertEquals(1, Shadows.shadowOf(page).getReloadInvocations());
    }

    @Test
    public void typedWordsOpenASearch() {
        BrowserScreen s = new BrowserScreen();
        s.submit("red cats");
        assertEquals("https://www.google.com/search?q=red+cats", s.lastLoaded());
    }

    @Test
    public void unsupportedHostIsRefusedWithAMessage() {
        BrowserScreen s = new BrowserScreen();
        s.submit("https://example.org/a");
        s.submit("youtube.com/watch?v=1");
        assertEquals("https://example.org/a", s.lastLoaded());
        assertEquals(s.activity.getString(R.string.youtubeNotSupportedDialogSummary), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabsAddIncognitoSelectAndClose() {
        BrowserScreen s = new BrowserScreen();
        s.submit("https://example.org/one");
        assertTrue(s.browser.h(R.id.addTab));
        assertTrue(s.browser.h(R.id.addIncognitoTab));
        assertEquals(3, s.browser.tabManager.tabs.size());
        assertTrue(s.tab().isIncognito());
        assertTrue(s.browser.tabManager.isIncognito());

        s.browser.tabManager.selectTab(0, false);
        assertEquals("https://example.org/one", s.tab().getCurrentUrl());
        assertFalse(s.tab().isIncognito());
        // the shown tab's page is what the content area holds
        View shown = s.browser.tabManager.contentContainer.getChildAt(0);
        assertTrue(shown == s.tab().getWebView() || s.tab().getBrowserAuxView() != null);

        s.browser.tabManager.closeTabAt(0);
        assertEquals(2, s.browser.tabManager.tabs.size());
        for (FindableTab tab : s.browser.tabManager.tabs) {
            assertFalse("https://example.org/one".equals(tab.getCurrentUrl()));
        }
        // closing the last tab leaves a fresh one
        s.browser.tabManager.closeTabAt(0);
        s.browser.tabManager.closeTabAt(0);
        assertEquals(1, s.browser.tabManager.tabs.size());
        assertNotNull(s.tab());
    }

    @Test
    public void newTabOpensTheStartPageWithTheCaseItWasGiven() {
        BrowserScreen s = new BrowserScreen();
        settings.AppSettings.appTheme.putString("browserStartPage", "https://example.org/Docs/Index.html?Id=AB");
        try {
            assertTrue(s.browser.h(R.id.addTab));
            assertEquals("https://example.org/Docs/Index.html?Id=AB", s.lastLoaded());
        } finally {
            s.browser.tabManager.closeTabAt(s.browser.tabManager.currentIndex);
            ((android.content.SharedPreferences) settings.AppSettings.appTheme.target).edit().remove("browserStartPage").commit();
        }
    }

    @Test
    public void closedTabLetsGoOfItsPageBridge() {
        BrowserScreen s = new BrowserScreen();
        assertTrue(s.browser.h(R.id.addTab));
        android.webkit.WebView closed = s.tab().getWebView();
        assertTrue(s.tab().tabContainer.bridges.containsKey(closed));
        s.browser.tabManager.closeTabAt(s.browser.tabManager.currentIndex);
        assertFalse(s.tab().tabContainer.bridges.containsKey(closed));
    }

    @Test
    public void savedTabsAreRestoredInTheNextSession() throws Exception {
        ((android.content.SharedPreferences) settings.AppSettings.appTheme.target).edit().putBoolean("browserSaveTabs", true).commit();
        ki.AdblockManager.getTabStateStore().clear();
        BrowserScreen first = new BrowserScreen();
        first.submit("https://example.org/a");
        first.browser.tabManager.openInNewTab("https://example.org/b");
        first.browser.tabManager.openInNewIncognitoTab("https://example.org/secret");
        first.browser.tabManager.selectTab(0, false);
        first.browser.tabManager.saveState();
        long end = System.currentTimeMillis() + 5000;
        while (!savedUrls().equals(java.util.Arrays.asList("https://example.org/a", "https://example.org/b"))
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        first.activity.finish();
        app.ads3.ObjectAdapter.getInstance().removeEntry("WEB_BROWSER_VC_BROWSER_TAB_ITEMS");

        BrowserScreen next = new BrowserScreen();
        java.util.List<String> urls = new java.util.ArrayList<>();
        for (FindableTab tab : next.browser.tabManager.tabs) {
            urls.add(tab.getCurrentUrl());
            assertFalse(tab.isIncognito());
        }
        assertEquals(java.util.Arrays.asList("https://example.org/a", "https://example.org/b"), urls);
        assertEquals("https://example.org/a", next.tab().getCurrentUrl());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text of real width
    public void findInPageShowsTheBarAndTheMatchCount() {
        BrowserScreen s = new BrowserScreen();
        s.submit("https://example.org/find");
        FindableTab tab = s.tab();
        assertTrue(s.browser.h(R.id.search));
        FrameLayout overlays = (FrameLayout) tab.toolbarHolder.overlayContainer;
        assertEquals(View.VISIBLE, overlays.getVisibility());
        assertTrue(overlays.indexOfChild(tab.overlay) != -1);

        ((EditText) tab.overlay.findViewById(R.id.search)).setText("cat");
        tab.findListener.onFindResultReceived(0, 3, true);
        TextView count = tab.overlay.findViewById(R.id.matchNumbers);
        assertTrue(count.getText().toString(), count.getText().toString().contains("3"));
        // on a 320 dp wide screen the field keeps room for what is typed
        tab.overlay.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertTrue(tab.overlay.findViewById(R.id.search).getMeasuredWidth() >= 48);

        // back closes the bar before it leaves the page
        assertTrue(s.browser.f());
        assertEquals(View.GONE, overlays.getVisibility());
    }

    @Test
    public void backAndForwardGoThroughTheWebView() {
        BrowserScreen s = new BrowserScreen();
        s.submit("https://example.org/1");
        s.submit("https://example.org/2");
        assertFalse(s.browser.f());
        android.webkit.WebView page = s.tab().getWebView();
        Shadows.shadowOf(page).setCanGoBack(true);
        assertTrue(s.browser.f());
        assertEquals(1, Shadows.shadowOf(page).getGoBackInvocations());
        assertTrue(s.browser.h(R.id.forward));
    }

    @Test
    public void httpAuthDialogHandsOnTheCredentials() {
        BrowserScreen s = new BrowserScreen();
        s.submit("https://example.org/private");
        String[] answer = new String[2];
        HttpAuthHandler handler = new HttpAuthHandler() {
            @Override
            public void proceed(String user, String password) {
                answer[0] = user;
                answer[1] = password;
            }

            @Override
            public void cancel() {
                answer[0] = "cancelled";
            }
        };
        Shadows.shadowOf(s.tab().getWebView()).getWebViewClient()
                .onReceivedHttpAuthRequest(s.tab().getWebView(), handler, "example.org", "Realm");
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.username)).setText("ann");
        ((EditText) dialog.findViewById(R.id.password)).setText("pw");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("ann", answer[0]);
        assertEquals("pw", answer[1]);
    }

    @Test
    public void geolocationPromptAsksAndAnswers() {
        BrowserScreen s = new BrowserScreen();
        s.submit("https://example.org/map");
        Object[] answer = new Object[3];
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> {
            answer[0] = origin;
            answer[1] = allow;
            answer[2] = retain;
        };
        Shadows.shadowOf(s.tab().getWebView()).getWebChromeClient()
                .onGeolocationPermissionsShowPrompt("https://example.org/", callback);
        ShadowLooper.idleMainLooper();
        // a new install asks, as Settings shows
        assertNull(answer[0]);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://example.org/", answer[0]);
        assertEquals(Boolean.TRUE, answer[1]);
    }

    @Test
    public void fileChooserWithNoAppToOpenItAnswersThePage() {
        BrowserScreen s = new BrowserScreen();
        s.submit("https://example.org/upload");
        // a device with no app for the chooser intent
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Object[] answer = {"no answer"};
        android.webkit.WebView page = s.tab().getWebView();
        Shadows.shadowOf(page).getWebChromeClient().onShowFileChooser(page, files -> answer[0] = files, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"*/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public android.content.Intent createIntent() { return new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).setType("*/*"); }
        });
        assertEquals(s.activity.getString(R.string.noFileChooserAppMsg), ShadowToast.getTextOfLatestToast());
        assertNull(answer[0]);
    }

    @Test
    public void blockedPopUpShowsTheBlockedPage() throws Exception {
        BrowserScreen s = new BrowserScreen();
        s.submit("https://example.org/page");
        app.popup.PopUpCheckTask task = new app.popup.PopUpCheckTask();
        task.tabManagerRef = new java.lang.ref.WeakReference<>(s.browser.tabManager);
        task.viewRef = new java.lang.ref.WeakReference<>(s.tab().getWebView());
        task.requestUrl = "https://ads.example.com/pop";
        java.lang.reflect.Method done = app.popup.PopUpCheckTask.class.getDeclaredMethod("onPostExecute", Boolean.class);
        done.setAccessible(true);
        done.invoke(task, Boolean.TRUE);
        ShadowLooper.idleMainLooper();
        assertTrue(s.tab().getBrowserAuxView() instanceof browser.auxview.BlockedPageView);
        assertEquals(s.tab().getBrowserAuxView().root, s.browser.tabManager.contentContainer.getChildAt(0));
    }

    @Test
    public void blockedLinkShowsTheBlockedPageAndBackGoesBack() {
        BrowserScreen s = new BrowserScreen();
        app.util.FilterEngine engine = new app.util.FilterEngine();
        engine.addList(new filter.FilterSet(false, "list"), "list", "[Adblock Plus 2.0]\n||blocked.example.net^\n");
        ((adfilter.RequestFilter) app.filtering.AdBlockManager.getInstance().primaryFilter.filter).filterEngine.replaceWith(engine);
        android.webkit.WebView view = s.tab().getWebView();
        android.webkit.WebViewClient client = Shadows.shadowOf(view).getWebViewClient();
        // the WebView loads pages and reports them to the client; its history is kept by hand
        Shadows.shadowOf(view).performSuccessfulPageLoadClientCallbacks();
        s.submit("https://example.org/page");
        Shadows.shadowOf(view).pushEntryToHistory("https://example.org/page");
        // a link to a blocked URL is tapped
        assertTrue(client.shouldOverrideUrlLoading(view, "https://blocked.example.net/x"));
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(view).pushEntryToHistory(s.lastLoaded());
        browser.auxview.BrowserAuxView blocked = s.tab().getBrowserAuxView();
        assertTrue(blocked instanceof browser.auxview.BlockedPageView);
        assertEquals(blocked.root, s.browser.tabManager.contentContainer.getChildAt(0));
        // the page names the blocked URL and the rule that matched
        assertEquals("https://blocked.example.net/x", ((TextView) blocked.root.findViewById(R.id.browserAuxViewBlockedUrl)).getText().toString());
        assertEquals("||blocked.example.net^", ((TextView) blocked.root.findViewById(R.id.browserAuxViewBlockingFilter)).getText().toString());

        blocked.root.findViewById(R.id.browserAuxViewBlockedPageBackButton).performClick();
        client.onPageStarted(view, view.getUrl(), null);
        ShadowLooper.idleMainLooper();
        assertEquals("https://example.org/page", s.tab().getCurrentUrl());
        assertEquals(view, s.browser.tabManager.contentContainer.getChildAt(0));
    }

    @Test
    public void startPageBannerTriesTheAdLayersDownToTheInHouseOne() throws Exception {
        BrowserScreen s = new BrowserScreen();
        assertTrue(s.browser.h(R.id.home)); // a tab restored from an earlier test may show a page
        app.ads.BrowserNativeBannerLayers layers = ((browser.auxview.OverlayView) s.tab().getBrowserAuxView()).banner.adLoader;
        assertTrue(adblock.AdblockFixture.await(() -> layers.index == layers.layers.size() - 1));
    }

    static java.util.List<String> savedUrls() {
        java.util.List<String> urls = new java.util.ArrayList<>();
        for (app.session.TabInfo info : ki.AdblockManager.getTabStateStore().load()) {
            urls.add(info.url);
        }
        return urls;
    }

    static androidx.appcompat.app.AlertDialog latestDialog() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return (androidx.appcompat.app.AlertDialog) dialog;
    }

    @Test
    public void clearEmptiesTheFoundMediaOfTheTab() throws Exception {
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "\u0000\u0000\u0000\u0018ftypmp42".getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", exchange.getRequestURI().getPath().endsWith(".mp4") ? "video/mp4" : "text/html");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            BrowserScreen s = new BrowserScreen();
            s.browser.tabManager.loadUrl(base + "/page.html");
            ShadowLooper.idleMainLooper();
            FindableTab tab = s.tab();
            tab.addRequest(base + "/page.html", new app.http.SerializableRequest(base + "/a.mp4"));
            tab.addRequest(base + "/page.html", new app.http.SerializableRequest(base + "/b.mp4"));
            long end = System.currentTimeMillis() + 5000;
            while (tab.getTabCount() < 2 && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertEquals(2, tab.getTabCount());
            s.activity.findViewById(R.id.downloadButton).performClick();
            ShadowLooper.idleMainLooper();
            android.app.Dialog list = ShadowDialog.getLatestDialog();
            androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.downloadList);
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 480, 800);
            rows.getChildAt(rows.getChildCount() - 1).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(0, tab.getTabCount());
            assertFalse(list.isShowing());
            assertEquals(s.activity.getString(R.string.browserViewContainerDownloadsListClearedMsg), ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop(0);
        }
    }
}
