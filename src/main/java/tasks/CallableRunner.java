package tasks;

import java.util.concurrent.Callable;

import app.tasks.PendingTask;

/**
 * Runs the callable and completes the task with its result or its exception.
 */
public final class CallableRunner implements Runnable {

    public final PendingTask task;
    public final Callable callable;

    public CallableRunner(PendingTask task, Callable callable) {
        this.task = task;
        this.callable = callable;
    }

    @Override
    public void run() {
        try {
            task.setResult(callable.call());
        } catch (Exception e) {
            task.setException(e);
        } catch (Throwable t) {
            task.setException(new RuntimeException(t));
        }
    }
}
