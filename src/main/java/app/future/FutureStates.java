package app.future;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * The atomic swap of a future's value and what happens once a value is set.
 */
public final class FutureStates {

    public static final FutureStates ATOMIC_HELPER = new FutureStates();

    /**
     * Stands for a null result, since a null value means "not done".
     */
    public static final Object NULL_VALUE = new Object();

    private static final AtomicReferenceFieldUpdater VALUE = AtomicReferenceFieldUpdater.newUpdater(AbstractFuture.class, Object.class, "value");

    private FutureStates() {
    }

    public boolean casValue(AbstractFuture future, Object expect, Object update) {
        return VALUE.compareAndSet(future, expect, update);
    }

    /**
     * Wakes every waiting thread and runs the listeners, each once.
     */
    public static void finishCompletion(AbstractFuture future, boolean interrupted) {
        List<Object[]> listeners;
        synchronized (future) {
            listeners = new ArrayList<>(future.listeners);
            future.listeners.clear();
            future.notifyAll();
        }
        for (Object[] listener : listeners) {
            AbstractFuture.runListener((Runnable) listener[0], (java.util.concurrent.Executor) listener[1]);
        }
    }

    /**
     * The value that stands for the outcome of a future that is done.
     */
    public static Object getFutureValue(ListenableFuture future) {
        if (future instanceof AbstractFuture) {
            return ((AbstractFuture) future).value;
        }
        if (future.isCancelled()) {
            return new Cancellation(false);
        }
        try {
            boolean interrupted = false;
            Object value;
            while (true) {
                try {
                    value = future.get();
                    break;
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            return value == null ? NULL_VALUE : value;
        } catch (ExecutionException e) {
            return new FailureCause(e.getCause());
        } catch (CancellationException e) {
            return new Cancellation(false);
        } catch (RuntimeException | Error e) {
            return new FailureCause(e);
        }
    }
}
