/*
 * Holds the one-time outcome of asynchronous work (a result, an exception or a cancellation) and
 * runs callbacks and chained steps once that outcome is set. Producers call setResult,
 * setException or cancel, and all three go through finish, where only the first call wins and
 * later calls return false. Consumers register through whenDone, which parks the callback in
 * pending until finish drains it, or hands it to its executor at once if the task is already
 * complete. continueAfter and continueOnSuccess return a new task whose outcome chain copies from
 * the task the continuation returns. The instance lock guards the state fields and the pending
 * list.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * The result of an operation that finishes later: a value, an exception or a cancellation.
 * Listeners and continuations run on the executor given, at once if the task is already done.
 */
public class PendingTask {
    /**
     * Set to true once, in finish, and never reset; result, exception and canceled mean something
     * only after it is true.
     */
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;
    /**
     * Each entry wraps an executor hand-off; finish empties the list, and whenDone stops adding to
     * it once complete is true.
     */
    public final ArrayList<Runnable> pending = new ArrayList<>();

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    /**
     * Throws before completion, and throws a RuntimeException wrapping the stored exception on
     * failure; a canceled task returns null, because finish stored no value.
     */
    public synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public final boolean setResult(Object value) {
        return finish(value, null, false);
    }

    public final boolean setException(Exception e) {
        return finish(null, e, false);
    }

    public final boolean cancel() {
        return finish(null, null, true);
    }

    /**
     * The state change and the copy of pending share one locked block, so a whenDone racing with
     * finish either lands in the copy or sees complete; the callbacks then run outside the lock.
     */
    public final boolean finish(Object value, Exception e, boolean cancel) {
        ArrayList<Runnable> run;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = e;
            canceled = cancel;
            // Copying before the clear lets the loop below work on a snapshot that later
            // registrations cannot change.
            run = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
        return true;
    }

    public final void whenDone(Executor executor, Runnable action) {
        // Wrapping the action makes both paths, queued and immediate, go through the executor.
        Runnable r = () -> executor.execute(action);
        synchronized (this) {
            if (!complete) {
                pending.add(r);
                return;
            }
        }
        r.run();
    }

    public PendingTask addSuccessListener(Executor executor, SuccessListener listener) {
        whenDone(executor, () -> {
            if (isSuccessful()) {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    public PendingTask addFailureListener(Executor executor, FailureListener listener) {
        whenDone(executor, () -> {
            // Through setException canceled is false, so this fires for any failure; cancel stores
            // no exception.
            if (!canceled && exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    public PendingTask addCanceledListener(Executor executor, CancelListener listener) {
        whenDone(executor, () -> {
            if (canceled) {
                listener.onCanceled();
            }
        });
        return this;
    }

    /** Runs the continuation with this finished task, whatever its outcome. */
    public PendingTask continueAfter(Executor executor, TaskContinuation continuation) {
        PendingTask next = new PendingTask();
        // The continuation receives this task itself, not its result, so it runs after success,
        // failure and cancellation alike.
        whenDone(executor, () -> chain(next, continuation, this));
        return next;
    }

    /** Runs the continuation with the result once this task succeeds; failure passes through. */
    public PendingTask continueOnSuccess(Executor executor, TaskContinuation continuation) {
        PendingTask next = new PendingTask();
        whenDone(executor, () -> {
            if (canceled) {
                next.cancel();
            } else if (exception != null) {
                next.setException(exception);
            } else {
                chain(next, continuation, result);
            }
        });
        return next;
    }

    /**
     * If continueWith throws, next fails with that exception; if it returns null, next fails with
     * a NullPointerException; otherwise next copies the returned task's outcome.
     */
    public static void chain(PendingTask next, TaskContinuation continuation, Object value) {
        PendingTask step;
        try {
            step = continuation.continueWith(value);
        } catch (Exception e) {
            next.setException(e);
            return;
        }
        if (step == null) {
            next.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        // Runnable::run copies the outcome on whatever thread completes step, without an executor
        // hop; if step is already done, this happens at once.
        step.whenDone(Runnable::run, () -> next.finish(step.result, step.exception, step.canceled));
    }
}
