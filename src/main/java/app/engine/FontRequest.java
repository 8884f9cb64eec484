/*
 * Builds and configures tab WebViews, wiring each to one web view client and one chrome client
 * that are made lazily and shared across all views, plus a JsBridge of its own kept in bridges.
 * createWebView sets the view's settings, user agent and cookies, attaches the shared clients and
 * a new bridge, then restores or loads the page. The chrome client reports page progress back to
 * this object, whose onProgress finds the view's bridge and drives its hooks. The Object fields
 * must hold the types the clients cast them to before the first view is made.
 */
package app.engine;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import app.browser2.BrowserWebViewClient;
import app.browser2.ChromeClient;
import app.browser2.JsBridge;
import app.filtering.AdBlockManager;
import app.queue.RequestQueue;
import app.sniffer.MediaSniffer;
import app.tabs.TabManager;
import app.tracking.SiteTracker;
import app.webview.ContentWebView;
import app.webview.hooks.GatedWebViewHook;
import app.webview.hooks.PlainWebViewHook;
import bookmarks.BookmarkPanel;
import com.google.android.gms.internal.ads.ld0;
import fullscreen.FullscreenController;
import progress.PageProgressListener;
import settings.AppSettings;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * Makes the WebViews of the browser's tabs. Kind 4 is the browser's: owner is the activity,
 * toolbar the tab manager, overlayContainer the bookmarks panel, helper the full-screen video
 * controller and currentOverlay the toolbar's progress bar. All tabs share one web view client
 * and one chrome client, which find the tab of a view through the tab manager; each view gets
 * its own page bridge.
 */
public final class FontRequest implements PageProgressListener {
    /** Name the page scripts reach the bridge under. */
    public static final String BRIDGE_NAME = "vdBridge";

    /**
     * Also returned by userAgent for type 5.
     */
    public static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/121.0.0.0 Safari/537.36";

    public final int kind;
    public Object owner;
    public Object toolbar;
    public Object overlayContainer;
    public Object helper;
    public Object currentOverlay;

    public BrowserWebViewClient client;
    public ChromeClient chromeClient;
    /**
     * Keyed by view, so onProgress can find the bridge of the view that reported progress.
     */
    public final Map<WebView, JsBridge> bridges = new WeakHashMap<>();
    /**
     * One AppComponents shared by every bridge.
     */
    public final core.AppComponents components = new core.AppComponents();

    public FontRequest(int kind) {
        this.kind = kind;
    }

    /** The user agent for a "browserUserAgent" type; type 1 is the WebView's own. */
    public static String userAgent(Activity activity, int type) {
        // Types 2 to 5 return fixed strings; type 1 and any other value fall through to the
        // WebView's default for the activity.
        switch (type) {
            case 2:
                return "Mozilla/5.0 (Linux; Android 11; SM-T510) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.104 Safari/537.36";
            case 3:
                return "Mozilla/5.0 (iPhone; CPU iPhone OS 14_7_1 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/14.1.2 Mobile/15E148 Safari/604.1";
            case 4:
                return "Mozilla/5.0 (iPad; U; CPU iPhone OS 3_2 like Mac OS X; en-us) AppleWebKit/531.21.10 (KHTML, like Gecko) Version/4.0.4 Mobile/7B314 Safari/531.21.10";
            case 5:
                return DESKTOP_USER_AGENT;
            default:
                return WebSettings.getDefaultUserAgent(activity);
        }
    }

    /**
     * Made on the first call and then reused, so every tab shares one client; owner must be an
     * Activity, toolbar a TabManager and overlayContainer a BookmarkPanel, or the casts throw.
     */
    BrowserWebViewClient client() {
        if (client == null) {
            BrowserWebViewClient created = new BrowserWebViewClient();
            created.activity = (Activity) owner;
            created.tabManager = (TabManager) toolbar;
            created.pageTracker = (BookmarkPanel) overlayContainer;
            created.adBlockManager = AdBlockManager.getInstance();
            created.requestQueue = new RequestQueue(created);
            created.siteTracker = new SiteTracker();
            created.mediaSniffer = new MediaSniffer();
            created.pendingUrls = new ArrayList();
            client = created;
        }
        return client;
    }

    /**
     * Made once, like client(); progressListener is this object, which is how page progress
     * reaches onProgress. owner must be a MasterActivity here, a stricter type than client()
     * needs.
     */
    ChromeClient chromeClient() {
        if (chromeClient == null) {
            ChromeClient created = new ChromeClient();
            created.activity = (MasterActivity) owner;
            created.tabManager = (TabManager) toolbar;
            created.progressListener = this;
            created.fullscreenController = (FullscreenController) helper;
            created.progressBarState = (ld0) currentOverlay;
            chromeClient = created;
        }
        return chromeClient;
    }

    /**
     * A new tab WebView, restored from savedState when there is one, otherwise loading url (when
     * given). Incognito views keep no cache and take no third-party cookies.
     */
    public ContentWebView createWebView(String url, Bundle savedState, boolean incognito) {
        Activity activity = (Activity) owner;
        ContentWebView view = new ContentWebView(activity);
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(true);
        // Multiple windows are supported, but scripts are not allowed to open windows
        // automatically.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        // The setting is read on each call, so a changed user agent type applies to views made
        // afterwards.
        settings.setUserAgentString(userAgent(activity, AppSettings.getUserAgentType()));
        if (incognito) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        // Third-party cookies are accepted exactly when the view is not incognito.
        CookieManager.getInstance().setAcceptThirdPartyCookies(view, !incognito);
        helpers.AppUtils.applyWebViewDarkening(view);
        view.setWebViewClient(client());
        view.setWebChromeClient(chromeClient());
        JsBridge bridge = new JsBridge();
        bridge.webView = view;
        bridge.tabManager = (TabManager) toolbar;
        bridge.plainHook = new PlainWebViewHook();
        bridge.gatedHook = new GatedWebViewHook();
        // client() has already run above, so adBlockManager is set; the gated hook filters with
        // its primary filter.
        bridge.gatedHook.siteFilter = client().adBlockManager.primaryFilter;
        bridge.simpleHook = new PlainWebViewHook();
        bridge.components = components;
        // Registered before any page load, so onProgress finds the bridge from the first progress
        // report.
        bridges.put(view, bridge);
        view.addJavascriptInterface(bridge, BRIDGE_NAME);
        // Saved state wins over url; with neither, the view stays blank.
        if (savedState != null) {
            view.restoreState(savedState);
        } else if (url != null && !url.isEmpty()) {
            view.loadUrl(url);
        }
        return view;
    }

    /** Runs the page scripts of the view's bridge as its page loads. */
    @Override
    public void onProgress(WebView webView, int newProgress) {
        JsBridge bridge = bridges.get(webView);
        String url = webView.getUrl();
        // A view made elsewhere has no bridge, and progress can arrive before the view has a URL;
        // both cases are ignored.
        if (bridge == null || url == null) {
            return;
        }
        // Both hooks are told of a new page only when the URL changed, compared against the plain
        // hook's stored URL.
        if (!url.equals(bridge.plainHook.getPageUrl())) {
            bridge.plainHook.setPageUrl(url);
            bridge.gatedHook.setPageUrl(url);
        }
        bridge.plainHook.onProgressChanged(webView, newProgress);
        bridge.gatedHook.onProgressChanged(webView, newProgress);
    }
}
