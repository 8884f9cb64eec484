/*
 * Tracks progress as two counter pairs, one based on timestamps and one on file sizes, and reports
 * them through a ProgressCallback. The constructor marks an unknown pair with -1 and fixes total
 * from the first known pair. Callers then update the public counters and call updateProgress.
 */
package media.filename;

import callback.CallbackAdapter;

import app.common.FileMoveListener;

import app.helpers.AppHelpers;

import progress.ProgressCallback;

public final class ProgressTracker {
    public long primaryFirst;
    public long primarySecond;
    public long secondaryFirst;
    public long secondarySecond;
    public final long total;
    public final ProgressCallback listener;

    public ProgressTracker(long currentTs, long totalTs, long currentFile, long totalFile, ProgressCallback c) {
        // -1 marks a pair whose sizes are unknown.
        long secondaryStart = 0L;
        long primaryStart;
        if (currentTs != -1L && totalTs != -1L) {
            primaryStart = 0L;
        } else {
            primaryStart = -1L;
        }
        primaryFirst = primaryStart;
        primarySecond = primaryStart;
        if (currentFile == -1L || totalFile == -1L) {
            secondaryStart = -1L;
        }
        secondaryFirst = secondaryStart;
        secondarySecond = secondaryStart;
        // Total comes from the timestamp pair when it is known, and from the file pair otherwise.
        // For example, currentTs of -1 with 200 and 800 bytes gives a total of 1000.
        total = hasPrimaryRange() ? currentTs + totalTs : currentFile + totalFile;
        // A null callback is replaced by a FileMoveListener, so updateProgress never calls into
        // null.
        if (c != null) {
            CallbackAdapter adapter = new CallbackAdapter(16, false);
            listener = adapter;
            adapter.target = c;
        } else {
            listener = new FileMoveListener(21);
        }
    }

    public final boolean hasPrimaryRange() {
        return primaryFirst != -1L && primarySecond != -1L;
    }

    public final void updateProgress() {
        int[] progress;
        if (this.hasPrimaryRange()) {
            // The two counters of the chosen pair are summed and scaled against total by
            // toProgressPair.
            long current = primaryFirst + primarySecond;
            progress = AppHelpers.toProgressPair(current, total);
        } else {
            long currentFile = secondaryFirst + secondarySecond;
            progress = AppHelpers.toProgressPair(currentFile, total);
        }

        int current = progress[0];
        int max = progress[1];
        listener.onProgress(current, max);
    }
}
