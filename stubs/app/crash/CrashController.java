// Stand-in for Firebase Crashlytics: handles crashes one at a time on its own worker.
package app.crash;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.tasks.PendingTask;

public final class CrashController {

    public final Worker worker = new Worker();

    public static final class Worker {

        public final ExecutorService executor = Executors.newSingleThreadExecutor();

        public PendingTask submit(Callable callable) {
            PendingTask task = new PendingTask();
            executor.execute(() -> {
                try {
                    task.setResult(callable.call());
                } catch (Exception e) {
                    task.setException(e);
                }
            });
            return task;
        }
    }
}
