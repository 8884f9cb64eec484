package media;

import app.download.dialog.BooleanPair;
import app.http.ConnectionResult;
import app.http.HttpRequest;
import app.http.SerializableRequest;
import app.mapping.DispatchAdapter;
import app.media4.MediaUtils;
import playlist.ListingOptions;

import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Checks a media source in the background: whether it answers (available) and whether its tracks
 * are ones the app can download (supported). The caller may wait for the answer.
 */
public final class MediaProbe {
    public final DispatchAdapter owner;
    public final int kind;
    public final CountDownLatch latch = new CountDownLatch(1);

    public MediaProbe(DispatchAdapter owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void resolveAsync(Object media, ListingOptions options, Executor executor, BooleanPair result) {
        SerializableRequest source = (SerializableRequest) media;
        executor.execute(() -> {
            try {
                HttpRequest request = new HttpRequest();
                request.url = new URL(source.url);
                request.method = "HEAD";
                ConnectionResult response = request.execute();
                int status = response.getStatusCode();
                response.disconnect();
                result.first.set(status >= 200 && status < 300);
                result.second.set(!MediaUtils.isBlockedUrlByRules(source, options, false));
            } catch (Exception e) {
                result.first.set(false);
            } finally {
                latch.countDown();
            }
        });
    }

    /** Waits up to timeoutMs for the probe; false when it did not finish in time. */
    public boolean awaitLatch(long timeoutMs) {
        try {
            return latch.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
