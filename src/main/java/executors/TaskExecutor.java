package executors;

import java.util.concurrent.Executor;

import app.helpers.AppThreads;

/**
 * Runs tasks on the application's background pool.
 */
public final class TaskExecutor implements Executor {

    @Override
    public void execute(Runnable command) {
        AppThreads.executor.execute(command);
    }
}
