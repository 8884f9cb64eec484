// Stand-in for Firebase Analytics (measurement): the runtime and the worker its tasks run on.
package app.analytics.dispatch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AnalyticsScope {
    /** Runs measurement work on one background thread. */
    public static final class Scheduler {
        public final ExecutorService worker = Executors.newSingleThreadExecutor();

        public void runOnWorker(Runnable task) {
            worker.execute(task);
        }
    }

    public MeasurementRuntime runtime;
    public final Scheduler scheduler = new Scheduler();

    public AnalyticsScope(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    public Scheduler scheduler() {
        return scheduler;
    }
}
