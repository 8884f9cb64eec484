/*
 * Holds a result that completes once, with a value or a failure. set and setException both go
 * through complete, and only the first call takes effect. Listeners added before completion are
 * queued and run after it, and later ones run at once, each handed to its executor. get blocks on
 * a one-count latch that completion releases.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * A value that is produced later: set or failed once; listeners run on their executor when it is.
 */
public class zv0 {
    public boolean done;
    public Object value;
    public Throwable error;
    public final ArrayList<Runnable> listeners = new ArrayList<>();
    public final CountDownLatch latch = new CountDownLatch(1);

    public final boolean set(Object result) {
        return complete(result, null);
    }

    public final boolean setException(Throwable failure) {
        return complete(null, failure);
    }

    public final boolean complete(Object result, Throwable failure) {
        ArrayList<Runnable> run;
        synchronized (this) {
            // A second completion returns false and leaves the first result in place.
            if (done) {
                return false;
            }
            done = true;
            value = result;
            error = failure;
            // Copies the listeners under the lock so they can then run without holding it.
            run = new ArrayList<>(listeners);
            listeners.clear();
        }
        // Releases threads blocked in get() before the listeners run.
        latch.countDown();
        for (Runnable r : run) {
            r.run();
        }
        return true;
    }

    public final void addListener(Runnable listener, Executor executor) {
        Runnable r = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                listeners.add(r);
                return;
            }
        }
        // Already done: the listener goes to its executor at once, on the caller's thread.
        r.run();
    }

    public final synchronized boolean isDone() {
        return done;
    }

    public final Object get() throws InterruptedException, ExecutionException {
        latch.await();
        // A failure comes back wrapped in ExecutionException, and a null value with no error
        // returns null.
        if (error != null) {
            throw new ExecutionException(error);
        }
        return value;
    }
}
