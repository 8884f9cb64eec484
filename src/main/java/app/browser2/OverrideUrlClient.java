/*
 * Acts as the client of a popup WebView made by ChromeClient.onCreateWindow. The first navigation
 * the popup attempts is posted as EventTask kind 5 through AppThreads.post, and then the popup is
 * paused and destroyed. Both shouldOverrideUrlLoading overloads share interceptUrl, and the
 * handled flag makes the hand-off happen once.
 */
package app.browser2;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import tasks.EventTask;
import app.helpers.AppThreads;

public final class OverrideUrlClient extends WebViewClient {
    public final ChromeClient chromeClient;

    /**
     * Set after the first hand-off, so a later call neither posts again nor destroys the view a
     * second time.
     */
    public boolean handled = false;

    public OverrideUrlClient(ChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    // Hands the first URL over once, then tears the popup WebView down.
    private boolean interceptUrl(WebView webView, String str) {
        if (!this.handled) {
            AppThreads.post(new EventTask(this, 5, str));
            webView.onPause();
            webView.destroy();
            this.handled = true;
        }
        // This is always true, so the popup itself never loads a URL.
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        return interceptUrl(webView, webResourceRequest.getUrl().toString());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        return interceptUrl(webView, str);
    }
}
