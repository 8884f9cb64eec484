// Stand-in for Firebase Analytics' worker scheduler: runs tasks on one background thread.
package app.analytics.dispatch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ArrayImmutableList {
    public final ExecutorService worker = Executors.newSingleThreadExecutor();

    public void runOnWorker(Runnable task) {
        this.worker.execute(task);
    }
}
