package app.download.dialog;

import android.graphics.drawable.Drawable;

import app.http.SerializableRequest;
import extras.DownloadExtras;
import images.ImageCandidates;

/**
 * Media found on a page and offered for download: its name, its request and what was learned of
 * it (source: the picture sizes, the HLS playlist or the DASH manifest). A live stream is dynamic;
 * the flags filled in by the background probe stay null until it answered.
 */
public final class DownloadItem {

    public String name;
    public String pageTitle;
    public SerializableRequest request;
    public Object source;
    public Object listingOptions;
    public boolean audioOnly;
    public boolean autoMerge;
    public Object options;
    public long contentLength;
    public DownloadExtras extras;
    public Drawable thumbnail;
    public Boolean encrypted;
    public Boolean available;
    public Boolean supported;

    /** The address the media is fetched from. */
    public String getPageUrl() {
        return request.url;
    }

    public boolean isDynamic() {
        return autoMerge;
    }

    public boolean isStatic() {
        return !autoMerge;
    }

    /** Picture sizes to choose from. */
    public boolean isMedia() {
        return source instanceof ImageCandidates;
    }

    /** An HLS master playlist, whose tracks are chosen. */
    public boolean isDirect() {
        return source instanceof playlist.ListingOptions;
    }

    /** An HLS media playlist, downloaded as one track. */
    public boolean isHls() {
        return source instanceof tracks.TrackGroup;
    }

    public boolean isDash() {
        return source instanceof androidx.media3.exoplayer.dash.manifest.DashManifest;
    }
}
