/*
 * Keeps completion state under the object's lock and calls handlers outside it. complete takes
 * effect only once and ignores later calls. Handlers receive the failure, null on success.
 */
package jobs;

import java.util.ArrayList;

import completion.FutureCompletionHandler;

/**
 * A background computation with a result; handlers registered with invokeOnCompletion run once
 * it completes (at once if it already has).
 */
public class DeferredJob {

    public final ArrayList<FutureCompletionHandler> handlers = new ArrayList<>();
    public boolean completed;
    public Object result;
    public Throwable failure;

    public void invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, FutureCompletionHandler handler) {
        boolean done;
        synchronized (this) {
            done = completed;
            if (!done) {
                handlers.add(handler);
            }
        }
        // A handler added after completion runs only when invokeImmediately is true; otherwise it
        // is neither run nor stored.
        if (done && invokeImmediately) {
            handler.invoke(failure);
        }
    }

    public void complete(Object value, Throwable error) {
        ArrayList<FutureCompletionHandler> toRun;
        synchronized (this) {
            if (completed) {
                return;
            }
            completed = true;
            result = value;
            failure = error;
            // Handlers are copied and cleared under the lock and run after it is released, so each
            // runs at most once and a handler can call back into this job.
            toRun = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (FutureCompletionHandler handler : toRun) {
            handler.invoke(error);
        }
    }
}
