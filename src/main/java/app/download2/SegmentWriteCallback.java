package app.download2;

/**
 * Hands the download whose segments are being written to the playlist writer, which reports its
 * progress and status through it.
 */
public final class SegmentWriteCallback {

    public final MediaDownloadTask task;

    public SegmentWriteCallback(MediaDownloadTask task) {
        this.task = task;
    }
}
