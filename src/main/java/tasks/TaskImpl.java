/*
 * Completes at most once under its own lock, then hands itself to each JsResultCallback in
 * listeners, which runs on that callback's executor. setResult and setException throw once the
 * task is complete, while cancel returns quietly.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * A piece of work that completes once, with a result, an exception or a cancellation. Listeners
 * added before or after completion are each told once.
 */
public final class TaskImpl {
    public final List listeners = new ArrayList();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /**
     * A failed task throws here, wrapping its exception; a canceled task returns null because
     * result was never set.
     */
    public synchronized Object getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public void setResult(Object value) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        // Runs after the lock is released, so listeners are dispatched without this task's lock
        // held.
        flushIfComplete();
    }

    public void setException(Exception e) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = e;
        }
        flushIfComplete();
    }

    public void cancel() {
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            canceled = true;
        }
        flushIfComplete();
    }

    /** Tells the waiting listeners once the task is complete. */
    public void flushIfComplete() {
        ArrayList pending;
        synchronized (this) {
            if (!complete) {
                return;
            }
            // Copying and clearing under the lock means a later flush finds an empty list, so each
            // listener is dispatched at most once.
            pending = new ArrayList(listeners);
            listeners.clear();
        }
        for (Object listener : pending) {
            ((JsResultCallback) listener).dispatch(this);
        }
    }
}
