/*
 * Joins several PendingTasks into one: each success, failure or cancellation it hears raises
 * finished, and when finished reaches count the target task is completed. Cancellation wins over
 * failure, and failure wins over success.
 */
package tasks;

import java.util.concurrent.ExecutionException;

import app.tasks.CancelListener;
import app.tasks.FailureListener;
import app.tasks.PendingTask;
import app.tasks.SuccessListener;

/**
 * Completes task once all count tasks it listens to have finished: canceled if any was, failed
 * if any failed, else with null.
 */
public final class CountingListener implements SuccessListener, FailureListener, CancelListener {

    public final int count;
    public final PendingTask task;
    public int finished;
    public int failed;
    public boolean canceled;
    /**
     * Only the most recent failure is kept and becomes the cause; earlier exceptions are dropped.
     */
    public Exception failure;

    public CountingListener(int count, PendingTask task) {
        this.count = count;
        this.task = task;
    }

    @Override
    public synchronized void onSuccess(Object result) {
        finished++;
        completeIfDone();
    }

    @Override
    public synchronized void onFailure(Exception e) {
        finished++;
        failed++;
        failure = e;
        completeIfDone();
    }

    @Override
    public synchronized void onCanceled() {
        finished++;
        canceled = true;
        completeIfDone();
    }

    /**
     * The callbacks call this while holding this object's lock; for example, with count 3 and one
     * failure, the third callback sets an ExecutionException reading "1 out of 3 underlying tasks
     * failed".
     */
    public void completeIfDone() {
        if (finished != count) {
            return;
        }
        if (canceled) {
            task.cancel();
        } else if (failed > 0) {
            task.setException(new ExecutionException(failed + " out of " + count + " underlying tasks failed", failure));
        } else {
            task.setResult(null);
        }
    }
}
