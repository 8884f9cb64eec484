package app.webview;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.browser2.UrlChangeListener;

/**
 * The WebView of a browser tab. It remembers its client, on every API level, and holds the
 * listener its tab tells about URL changes.
 */
public class ContentWebView extends WebView {
    public UrlChangeListener urlListener;
    public WebViewClient client;

    public ContentWebView(Context context) {
        super(context);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        this.client = client;
        super.setWebViewClient(client);
    }

    public WebViewClient getWebViewClientCompat() {
        return client;
    }
}
