package app.sniffer;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Keeps the URL of the page whose requests are being watched. WebView reports requests on its
 * own threads, where the view cannot be asked for its URL, so the URL is recorded when a page
 * starts and corrected when it finishes (after redirects), both on the UI thread.
 */
public final class MediaSniffer {
    public volatile String pageUrl = "";
    public volatile WeakReference<WebView> viewRef = new WeakReference<>(null);

    public String getPageUrl() {
        return pageUrl;
    }

    /** The view whose requests arrive next. */
    public void attachWebView(WebView view) {
        if (viewRef.get() != view) {
            viewRef = new WeakReference<>(view);
        }
    }

    public void onPageStarted(String url) {
        pageUrl = url == null ? "" : url;
    }

    public void onPageFinished(WebView view) {
        String url = view.getUrl();
        if (url != null) {
            pageUrl = url;
        }
        attachWebView(view);
    }
}
