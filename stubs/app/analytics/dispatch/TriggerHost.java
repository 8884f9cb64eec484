// Stand-in for Firebase Analytics (measurement): the queue of trigger URIs waiting to be
// registered, kept in memory.
package app.analytics.dispatch;

import android.util.SparseArray;

import java.util.ArrayDeque;

public final class TriggerHost {
    /** Registered trigger URIs by id. */
    public static final class Store {
        public SparseArray triggerUris = new SparseArray();

        public SparseArray getTriggerUris() {
            return triggerUris;
        }

        public void setTriggerUris(SparseArray uris) {
            triggerUris = uris;
        }
    }

    public final AnalyticsRuntime runtime;
    public final Store store = new Store();
    public final MeasurementLogger logger = new MeasurementLogger();
    public final ArrayDeque<TriggerUri> pending = new ArrayDeque<>();
    public boolean registering;
    public int retryDelaySeconds = 1;
    public RetryTask retryTask;

    public TriggerHost(AnalyticsRuntime runtime) {
        this.runtime = runtime;
    }

    public void checkState() {
        // the stand-in has no state to verify
    }

    public Store store() {
        return store;
    }

    public MeasurementLogger logger() {
        return logger;
    }

    public ArrayDeque<TriggerUri> pendingTriggers() {
        return pending;
    }

    /** Nothing registers trigger URIs here, so pending ones stay queued. */
    public void processQueue() {
        registering = false;
    }
}
