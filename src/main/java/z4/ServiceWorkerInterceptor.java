package z4;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * Sees the requests of service workers; a null response lets the WebView load the request.
 */
public interface ServiceWorkerInterceptor {
    WebResourceResponse a(WebResourceRequest request);
}
