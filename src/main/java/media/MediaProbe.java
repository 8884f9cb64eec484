package media;

import app.download.dialog.BooleanPair;
import app.download.dialog.DownloadItem;
import app.http.ConnectionResult;
import app.http.HttpRequest;
import app.http.SerializableRequest;
import app.mapping.DispatchAdapter;
import app.media2.MediaHelper;
import app.media4.MediaUtils;
import helpers.AppUtils;
import logging.Logger2;
import playlist.ListingOptions;
import playlist.MediaPlaylist;
import playlist.Variant;
import responsedata.AdResponseData;
import tracks.TrackGroup;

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
        DownloadItem item = (DownloadItem) media;
        SerializableRequest source = item.request;
        executor.execute(() -> {
            try {
                HttpRequest request = new HttpRequest();
                request.url = new URL(source.url);
                request.method = "HEAD";
                ConnectionResult response = request.execute();
                int status;
                try {
                    status = response.getStatusCode();
                } finally {
                    response.disconnect();
                }
                result.first.set(status >= 200 && status < 300);
                result.second.set(!MediaUtils.isBlockedUrlByRules(source, options, false));
                // The master is encrypted, or live (dynamic), when its first variant's playlist is,
                // by the rule of a media playlist found alone.
                if (!options.variants.isEmpty()) {
                    try {
                        MediaHelper helper = new MediaHelper(6);
                        String variantUrl = helper.resolveUrl(request.url, ((Variant) options.variants.get(0)).url);
                        AdResponseData variant = AppUtils.fetchResponse(helper, new SerializableRequest(variantUrl, source)).data;
                        item.encrypted = variant != null && variant.hasPrimary() && com.bumptech.glide.d_2.u((TrackGroup) variant.primary);
                        item.autoMerge = variant != null && variant.primary instanceof MediaPlaylist && !((MediaPlaylist) variant.primary).ended;
                    } catch (Exception variantError) {
                        // The variant's playlist could not be read; the source's availability stands.
                        Logger2.logException(variantError, source.url);
                    }
                }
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
