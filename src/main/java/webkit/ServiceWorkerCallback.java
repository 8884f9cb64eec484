package webkit;

import android.webkit.ServiceWorkerClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * Sees the requests of the pages' service workers; the requests go ahead unchanged.
 */
public abstract class ServiceWorkerCallback extends ServiceWorkerClient {
    public abstract void onRequest(WebResourceRequest request);

    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        onRequest(request);
        return null;
    }
}
