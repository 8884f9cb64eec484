package webhooks;

import android.webkit.WebView;

/** A script run in the pages of a WebView as they load. */
public interface WebViewHook {
    void setPageUrl(String pageUrl);

    void scheduleScript(WebView webView);

    String getPageUrl();

    void onProgressChanged(WebView webView, int newProgress);

    void onPageFinished(WebView webView);
}
