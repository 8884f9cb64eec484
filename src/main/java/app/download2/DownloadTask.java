/*
 * Holds the state of one download and mirrors each change to the AdblockManager singleton, keyed
 * by downloadId. Each method except the abstract start is synchronized on the task, so the
 * download thread and readers see consistent values. Within this class, status changes only in
 * setStatusDetail; the setStatus and fail helpers all route through it, and it flushes any
 * progress or start offset left pending. addBytes advances the byte count, saves progress at most
 * once per second and reports a speed averaged over a window that restarts every ten seconds.
 * Subclasses supply start().
 */
package app.download2;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import app.http.SerializableRequest;
import app.pool.LongRange;
import database.DatabaseOperationThread;
import notifications.SubscriptionNotifier;
import progress.AdblockManager;

public abstract class DownloadTask {

    /**
     * Minimum gap between persisted progress saves in addBytes; calls in between only report
     * progress.
     */
    public static final long ONE_SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1);
    /**
     * Once the speed window spans this long, addBytes restarts it from the current byte count.
     */
    public static final long TEN_SECONDS_MILLIS = TimeUnit.SECONDS.toMillis(10);
    public String errorMessage;
    public int errorSubcode;
    public SubscriptionNotifier manager;
    public long startOffset;
    public DatabaseOperationThread worker;
    /**
     * elapsedRealtime of the last persisted save, which gates the one-second throttle in addBytes.
     */
    public long lastSpeedSampleTime;
    /**
     * downloadedBytes at the start of the current speed window.
     */
    public long lastSpeedCheckBytes;
    /**
     * elapsedRealtime at which the current speed window began.
     */
    public long speedSampleStart;
    public long pendingSave;
    /**
     * True when addBytes reported progress without saving it; the next status change saves it and
     * clears the flag.
     */
    public boolean pendingSave2;
    public long downloadId;
    public String destinationPath;
    public String sourceUrl;
    public SerializableRequest listener;
    /**
     * A value of -1 marks an unknown size, which disables clamping and resuming.
     */
    public long totalBytes;
    public int status;
    public long downloadedBytes;
    public long remoteLastModified;
    public boolean completed;
    public boolean initialized;
    /**
     * When true, the next status change pushes startOffset to AdblockManager and clears the flag.
     */
    public boolean startOffsetPending;
    public boolean cancelled;

    public abstract boolean start();

    public final synchronized void onPrepare() {

    }

    public final synchronized String getErrorMessage() {
        return errorMessage;
    }

    public final synchronized long getStartOffset() {
        return startOffset;
    }

    public final synchronized long getDownloadId() {
        return downloadId;
    }

    public final synchronized String getDestinationPath() {
        return destinationPath;
    }

    public final synchronized String getSourceUrl() {
        return sourceUrl;
    }

    public final synchronized SerializableRequest getListener() {
        return listener;
    }

    public final synchronized long getTotalBytes() {
        return totalBytes;
    }

    public final synchronized int getStatus() {
        return status;
    }

    public final synchronized int getErrorSubcode() {
        return errorSubcode;
    }

    public final synchronized long getDownloadedBytes() {
        return downloadedBytes;
    }

    public final synchronized long getRemoteLastModified() {
        return remoteLastModified;
    }

    public final synchronized boolean isCompleted() {
        return completed;
    }

    /**
     * True only when the total size is known; addBytes relies on this before clamping to
     * totalBytes.
     */
    public final synchronized boolean canResume() {
        return !isSizeUnknown();
    }

    public final synchronized boolean isSizeUnknown() {
        return totalBytes == -1;
    }

    public final synchronized void registerWithManager() {
        getDownloadId();
        getSourceUrl();
        manager.getClass();
        SubscriptionNotifier.notifyTask(this);
    }

    /**
     * The new URL is mirrored under the current downloadId, so downloadId has to be set before
     * this is called.
     */
    public final synchronized void setSourceUrl(String value) {
        this.sourceUrl = value;
        AdblockManager.getInstance().updateSourceUrl(value, downloadId);
    }

    public final synchronized void setListener(SerializableRequest value) {
        this.listener = value;
        AdblockManager.getInstance().updateListener(downloadId, value);
    }

    /**
     * A plain status change passes subcode 0 and an empty message, so it also clears any earlier
     * error.
     */
    public final synchronized void setStatus(int value) {
        setStatusWithCode(value, 0);
    }

    public final synchronized void setStatusWithCode(int value, int errorSubcode) {
        setStatusDetail(value, errorSubcode, "");
    }

    public final synchronized void setStatusDetail(int value, int errorSubcode, String errorMessage) {
        this.status = value;
        this.errorSubcode = errorSubcode;
        this.errorMessage = errorMessage;
        AdblockManager.getInstance().updateStatus(value, errorSubcode, downloadId, errorMessage);

        // A status change saves progress that addBytes only reported during the last second, so
        // the stored count catches up with the last one shown.
        if (pendingSave2) {
            AdblockManager.getInstance().saveProgress(downloadId, downloadedBytes, remoteLastModified);
            pendingSave2 = false;
        }

        if (startOffsetPending) {
            AdblockManager.getInstance().updateStartOffset(downloadId, startOffset);
            startOffsetPending = false;
        }
    }

    public final synchronized void failWithCode(int errorCode) {
        failWithResult(new LongRange(errorCode, ""));
    }

    public final synchronized void failWithResult(LongRange longRange) {
        // Once status is 4, the value this method sets, later failures keep the first subcode and
        // message.
        if (status != 4) {
            // first must hold an Integer and second a String; failWithCode and failWithStatus
            // build the pair as the code and an empty message.
            setStatusDetail(4, (Integer) longRange.first, (String) longRange.second);
        }
    }

    public final synchronized void failWithStatus(int status) {
        failIfNotDone(new LongRange(status, ""));
    }

    public final synchronized void failIfNotDone(LongRange result) {
        // A task already at status 2 is left as it is, and the failure is dropped.
        if (getStatus() != 2) {
            failWithResult(result);
        }
    }

    public final synchronized boolean isCancelled() {
        return cancelled;
    }

    public final synchronized void addBytes(long bytesToAdd) {
        downloadedBytes += bytesToAdd;
        remoteLastModified = remoteLastModified;
        // With a known size the count is clamped. Example: total 1000, downloaded 950, add 100
        // gives 1050, clamped to 1000, which also makes the check below save at once. With size -1
        // the count grows without limit.
        if (downloadedBytes > totalBytes && canResume()) {
            downloadedBytes = totalBytes;
        }

        long now = SystemClock.elapsedRealtime();
        // Progress is persisted at most once per second, or right away when the download is complete
        boolean nowSec = downloadedBytes == totalBytes || now - lastSpeedSampleTime >= ONE_SECOND_MILLIS;
        if (nowSec) {
            AdblockManager.getInstance().saveProgress(downloadId, downloadedBytes, remoteLastModified);
            long bytesDelta = downloadedBytes - lastSpeedCheckBytes;
            double sampleMillis = (now - speedSampleStart);
            // Example: the window began 4000 ms ago at 0 bytes and now holds 2,000,000, giving
            // 2,000,000 / 4000 * 1000 = 500,000 bytes per second. A zero-length window reports 0
            // instead of dividing by zero.
            long speed = sampleMillis > 0 ? (long) (bytesDelta / sampleMillis * 1000) : 0;
            AdblockManager.getInstance().updateSpeed(downloadId, speed);
            lastSpeedSampleTime = now;
            // The window restarts only after ten seconds, so each speed covers the whole current
            // window rather than the last chunk.
            if (now - speedSampleStart >= TEN_SECONDS_MILLIS) {
                lastSpeedCheckBytes = downloadedBytes;
                speedSampleStart = now;
            }
            pendingSave2 = false;
        } else {
            // Between saves, progress and speed are only reported, and the flag set below makes
            // the next status change save them.
            AdblockManager.getInstance().updateProgress(downloadId, downloadedBytes, remoteLastModified);
            long bytesDelta = downloadedBytes - lastSpeedCheckBytes;
            double sampleMillis = (now - speedSampleStart);
            long speed = sampleMillis > 0 ? (long) (bytesDelta / sampleMillis * 1000) : 0;
            AdblockManager.getInstance().updateSpeed(downloadId, speed);
            pendingSave2 = true;
        }
    }

    /**
     * cancelled is set before the status change and the interrupt, so code that checks isCancelled
     * after waking already sees it.
     */
    public final synchronized void abort(int status, int errorCode) {
        cancelled = true;
        setStatusWithCode(status, errorCode);
        // Any taskHandle is cancelled before the worker thread is interrupted.
        if (((MediaDownloadTask) this).taskHandle != null) {
            ((MediaDownloadTask) this).taskHandle.cancel();
        }
        worker.interrupt();
    }
}
