/*
 * Tracks script injection state for one page through pageUrl, injected and loadScheduled.
 * setPageUrl starts a new page by clearing both flags. The progress and finish callbacks run the
 * subclass script only when the WebView's current URL equals pageUrl, and markInjected records
 * that the page is done. The public methods synchronize on the hook, so the URL and the flags
 * change together across threads.
 */
package app.webview.hooks;

import android.webkit.WebView;

import app.compat.CompatHelper;
import app.tasks.DispatchTask;
import app.helpers.AppThreads;
import webhooks.WebViewHook;

public abstract class BaseWebViewHook implements WebViewHook {

    public String pageUrl = "";

    public boolean injected = false;
    public boolean loadScheduled = false;

    @Override
    public final synchronized void setPageUrl(String newPageUrl) {
        this.pageUrl = newPageUrl;
        this.injected = false;
        this.loadScheduled = false;
    }

    @Override
    public final synchronized void scheduleScript(final WebView webview) {
        if (this.loadScheduled) {
            return;
        }

        // Posts a DispatchTask with code 2 and the WebView through AppThreads.
        AppThreads.post(new DispatchTask(this, 2, webview));
    }

    @Override
    public final synchronized String getPageUrl() {
        return this.pageUrl;
    }

    public abstract String getScript();

    public abstract boolean isEnabled();

    @Override
    public final synchronized void onProgressChanged(WebView webview, int newProgress) {
        String url = webview.getUrl();
        if (!matchesUrl(url)) {
            return;
        }

        // Progress 100 goes through onPageFinished, which checks the URL again. Other values run
        // the script at once, so it may run many times during a load until isEnabled returns
        // false.
        if (newProgress == 100) {
            onPageFinished(webview);
        } else {
            runScript(webview);
        }
    }

    @Override
    public final synchronized void onPageFinished(WebView webview) {
        String url = webview.getUrl();
        if (!matchesUrl(url)) {
            return;
        }

        runScript(webview);
    }

    public final void runScript(WebView webview) {
        // A URL that CompatHelper reports as blank is skipped.
        if (CompatHelper.isBlankUrl(webview.getUrl())) {
            return;
        } else if (this.isEnabled()) {
            // The null callback discards the script's result.
            webview.evaluateJavascript(this.getScript(), null);
        }
    }

    public final synchronized boolean isDoneFor(String url) {
        // Any URL other than the tracked page counts as done, so only the tracked page can be
        // pending.
        return this.matchesUrl(url) ? this.injected : true;
    }

    public final synchronized boolean matchesUrl(String url) {
        return this.pageUrl.equals(url);
    }

    public final synchronized void markInjected(String url) {
        if (this.matchesUrl(url)) {
            this.injected = true;
        }
    }
}
