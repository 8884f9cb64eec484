package model;

import android.graphics.Bitmap;

import java.io.File;
import java.io.Serializable;

import app.http.SerializableRequest;

/**
 * A snapshot of one download as listed to the user: a row of the download table plus its current
 * speed. Status 0 is pending, 1 running (statusDetail 1 preparing, 4 merging), 2 paused,
 * 3 finished and 4 failed (statusDetail is then the error code). Start-page short cuts are shown
 * through the same item: a title, a url, an icon and a position.
 */
public final class DownloadItem implements Serializable, Cloneable {

    public long id;
    public String title;
    public String url;
    public String path;
    public boolean isDynamic;
    public boolean wasPathCreated;
    public SerializableRequest request;
    public String pageUrl;
    public long downloadedBytes;
    public long timeRecorded;
    public long totalBytes = -1L;
    public long remoteSize = -1L;
    public long startOffset;
    public long lastModified;
    public int status;
    public int statusDetail;
    public String errorMessage = "";
    public long speed;
    public int position;
    public transient Bitmap icon;

    public DownloadItem() {
    }

    public DownloadItem(long id, String path, boolean isDynamic, SerializableRequest request, String pageUrl) {
        this.id = id;
        this.path = path;
        this.title = new File(path).getName();
        this.isDynamic = isDynamic;
        this.request = request;
        this.url = request.url;
        this.pageUrl = pageUrl;
        this.timeRecorded = System.currentTimeMillis();
    }

    public boolean isQueued() {
        return status == 0;
    }

    public boolean isRunning() {
        return status == 1;
    }

    public boolean isPaused() {
        return status == 2;
    }

    public boolean isFinished() {
        return status == 3;
    }

    public boolean isCompleted() {
        return status == 3;
    }

    public boolean isFailed() {
        return status == 4;
    }

    /** Paused and failed downloads can be started again. */
    public boolean isResumable() {
        return status == 2 || status == 4;
    }

    public boolean hasTotalSize() {
        return totalBytes > 0;
    }

    public boolean hasProgress() {
        return downloadedBytes > 0;
    }

    /** A media download counts its progress in parts per million (startOffset) once one is stored. */
    public boolean hasPercentProgress() {
        return startOffset > 0;
    }

    /** Items are keyed by their url, as the short cut rows are: a copy equals its original. */
    @Override
    public boolean equals(Object other) {
        return other instanceof DownloadItem && java.util.Objects.equals(url, ((DownloadItem) other).url);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(url);
    }

    public DownloadItem copy() {
        try {
            return (DownloadItem) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
