package n2;

import android.os.SystemClock;

/**
 * What is known about one load when an event about it is reported: task id, request, when it
 * started and how long it took.
 */
public final class ShapePath {
    public final long loadTaskId;
    public final r2.n_2.Spec spec;
    public final long elapsedRealtimeMs;
    public final long loadDurationMs;

    public ShapePath(long loadTaskId, r2.n_2.Spec spec, long elapsedRealtimeMs) {
        this.loadTaskId = loadTaskId;
        this.spec = spec;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.loadDurationMs = 0;
    }

    public ShapePath(long loadDurationMs) {
        this.loadTaskId = -1;
        this.spec = null;
        this.elapsedRealtimeMs = SystemClock.elapsedRealtime();
        this.loadDurationMs = loadDurationMs;
    }
}
