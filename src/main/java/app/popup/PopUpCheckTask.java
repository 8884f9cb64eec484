package app.popup;

import android.os.AsyncTask;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

import adblock.RequestInfo;
import app.browser2.BrowserWebViewClient;
import app.filtering.AdBlockManager;
import app.tabs.FindableTab;
import app.tabs.TabManager;
import app.webview.ContentWebView;

/**
 * Checks a navigation the web view client held back, off the UI thread. A blocked URL shows the
 * blocked page in the active tab (unless a page is loading there); any other URL is loaded after
 * all, marked pending so the client lets it through this time.
 */
public final class PopUpCheckTask extends AsyncTask<Void, Void, Boolean> {
    public WeakReference<TabManager> tabManagerRef;
    public WeakReference<AdBlockManager> adBlockRef;
    public WeakReference<WebView> viewRef;
    public String requestUrl;
    public String pageUrl;
    public boolean mainFrameLoading;
    public final RequestInfo requestInfo = new RequestInfo();

    @Override
    protected Boolean doInBackground(Void... params) {
        AdBlockManager adBlockManager = adBlockRef.get();
        return adBlockManager != null && adBlockManager.shouldBlock(requestUrl, pageUrl, requestInfo);
    }

    @Override
    protected void onPostExecute(Boolean blocked) {
        WebView view = viewRef.get();
        TabManager tabManager = tabManagerRef.get();
        if (view == null || tabManager == null) {
            return;
        }
        if (blocked) {
            FindableTab activeTab = tabManager.getActiveTab();
            if (!mainFrameLoading && activeTab != null) {
                activeTab.addBlockedRequest(requestInfo);
                activeTab.showBlockedPage();
                tabManager.loadUrlInTab(activeTab, "file:///android_asset/document_blocked.html");
            }
            return;
        }
        WebViewClient client = view instanceof ContentWebView ? ((ContentWebView) view).getWebViewClientCompat() : null;
        if (client instanceof BrowserWebViewClient) {
            ((BrowserWebViewClient) client).pendingUrls.add(requestUrl);
        }
        view.loadUrl(requestUrl);
    }
}
