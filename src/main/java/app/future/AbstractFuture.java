/*
 * A future whose completion hinges on one atomic compare-and-swap of value, done through
 * FutureStates.ATOMIC_HELPER. Whoever wins the swap calls FutureStates.finishCompletion, which
 * wakes threads blocked in get and runs the listeners queued by addListener. get waits on this
 * object's monitor until isDone holds, then outcome turns the stored value into a result or an
 * exception.
 */
package app.future;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future whose whole state is its value: null while pending, a SetFuture while bound to another
 * future, then the result, a FailureCause or a Cancellation.
 */
public abstract class AbstractFuture implements ListenableFuture {

    volatile Object value;
    /**
     * Pairs of {Runnable, Executor}, guarded by this object's monitor and drained by
     * finishCompletion.
     */
    final List<Object[]> listeners = new ArrayList<>();

    /**
     * Fails the future with the given throwable, unless it is already done.
     */
    public boolean cancel(Throwable throwable) {
        // The swap expects null only, so this fails a pending future but leaves one that is bound
        // to a SetFuture unchanged.
        if (FutureStates.ATOMIC_HELPER.casValue(this, null, new FailureCause(throwable))) {
            FutureStates.finishCompletion(this, false);
            return true;
        }
        return false;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Object current = value;
        // A SetFuture still counts as not done, so it can be cancelled; the loop retries when
        // another thread changes value between the read and the swap.
        while (current == null || current instanceof SetFuture) {
            if (FutureStates.ATOMIC_HELPER.casValue(this, current, new Cancellation(mayInterruptIfRunning))) {
                // A bound future also cancels the future it was waiting on.
                if (current instanceof SetFuture) {
                    ((SetFuture) current).source.cancel(mayInterruptIfRunning);
                }
                FutureStates.finishCompletion(this, mayInterruptIfRunning);
                return true;
            }
            current = value;
        }
        return false;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Cancellation;
    }

    @Override
    public boolean isDone() {
        Object current = value;
        return current != null && !(current instanceof SetFuture);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // The check and the add share the monitor that finishCompletion takes to drain the list,
        // so a listener is either drained there or sees isDone and runs below.
        synchronized (this) {
            if (!isDone()) {
                listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        // Runs outside the lock, so a direct executor cannot block other callers.
        runListener(listener, executor);
    }

    static void runListener(Runnable listener, Executor executor) {
        try {
            executor.execute(listener);
        } catch (RuntimeException e) {
            android.util.Log.e("AbstractFuture", "Listener " + listener + " failed on " + executor, e);
        }
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            // The loop guards against spurious wakeups; notifyAll comes from finishCompletion.
            while (!isDone()) {
                wait();
            }
        }
        return outcome();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed once, so each wait gets only the time left: with a 2 s timeout and
        // a wake at 1.5 s, the next wait is 0.5 s.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (!isDone()) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        Object current = value;
        if (current instanceof Cancellation) {
            throw new CancellationException("Task was cancelled.");
        }
        if (current instanceof FailureCause) {
            throw new ExecutionException(((FailureCause) current).exception);
        }
        // NULL_VALUE is turned back into the null result it stands for.
        return current == FutureStates.NULL_VALUE ? null : current;
    }
}
