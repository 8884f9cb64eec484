/*
 * Reads the wrapped WebView's current URL when run and discards it; mode 0 and every other mode
 * follow the same path.
 */
package app.browser2;

import android.webkit.WebView;

public final class WebViewRunnable implements Runnable {
    public final int mode;
    public final WebView webView;

    public WebViewRunnable(WebView webView, int mode) {
        this.mode = mode;
        this.webView = webView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                webView.getUrl();
                return;
            default:
                webView.getUrl();
                return;
        }
    }
}
