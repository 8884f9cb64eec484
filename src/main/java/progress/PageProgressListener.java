package progress;

import android.webkit.WebView;

/** Told the loading progress (0 to 100) of a tab's page. */
public interface PageProgressListener {
    void onProgress(WebView webView, int newProgress);
}
