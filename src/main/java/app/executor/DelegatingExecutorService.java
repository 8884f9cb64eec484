/*
 * An ExecutorService that forwards every call, including toString, unchanged to the
 * ThreadPoolExecutor given at construction, so scheduling, shutdown and termination all follow
 * that pool's own rules. Its only additions are two static values: a ten-second keep-alive span in
 * milliseconds and a volatile pool size.
 */
package app.executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
    /**
     * TimeUnit converts 10 seconds to 10000 ms.
     */
    public static final long KEEP_ALIVE_MS = TimeUnit.SECONDS.toMillis(10L);
    /**
     * Volatile, so a write from one thread is seen by reads on other threads without locking; it
     * starts at 0.
     */
    public static volatile int poolSize = 0;
    /**
     * The pool passed to the constructor; the wrapper keeps no state of its own, so every query
     * reports the pool's state.
     */
    public final ExecutorService delegate;

    public DelegatingExecutorService(ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = threadPoolExecutor;
    }

    public final boolean awaitTermination(long j, TimeUnit timeUnit) throws InterruptedException {
        return delegate.awaitTermination(j, timeUnit);
    }

    public final void execute(Runnable runnable) {
        delegate.execute(runnable);
    }

    /**
     * Raw types: tasks and returned futures are untyped here, so any wrong cast shows up only
     * where callers use the results.
     */
    public final List invokeAll(Collection collection) throws InterruptedException {
        return delegate.invokeAll(collection);
    }

    public final List invokeAll(Collection collection, long j, TimeUnit timeUnit) throws InterruptedException {
        return delegate.invokeAll(collection, j, timeUnit);
    }

    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return delegate.invokeAny(collection);
    }

    public final Object invokeAny(Collection collection, long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.invokeAny(collection, j, timeUnit);
    }

    public final boolean isShutdown() {
        return delegate.isShutdown();
    }

    public final boolean isTerminated() {
        return delegate.isTerminated();
    }

    /**
     * shutdown and shutdownNow act directly on the wrapped pool; shutdownNow returns the tasks
     * that never started.
     */
    public final void shutdown() {
        delegate.shutdown();
    }

    public final List shutdownNow() {
        return delegate.shutdownNow();
    }

    public final Future submit(Runnable runnable) {
        return delegate.submit(runnable);
    }

    public final String toString() {
        return delegate.toString();
    }

    public final Future submit(Runnable runnable, Object obj) {
        return delegate.submit(runnable, obj);
    }

    public final Future submit(Callable callable) {
        return delegate.submit(callable);
    }
}
