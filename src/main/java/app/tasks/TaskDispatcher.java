package app.tasks;

import java.util.concurrent.ExecutorService;

/**
 * Runs submitted work on its executor.
 */
public final class TaskDispatcher {
    public final ExecutorService executor;

    public TaskDispatcher(ExecutorService executor) {
        this.executor = executor;
    }
}
