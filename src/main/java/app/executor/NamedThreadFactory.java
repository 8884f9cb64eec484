/*
 * Makes threads by wrapping each task in a PriorityRunnable, handing it to the delegate factory,
 * and naming the result with a running counter.
 */
package app.executor;

import app.callbacks.PriorityRunnable;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final String name;
    public final UncaughtThrowableStrategy strategy;
    /**
     * Starts at 0 and is shared by every thread this factory makes, so their names stay distinct.
     */
    public final AtomicInteger threadCount = new AtomicInteger();
    public final boolean preventNetworkOperations;

    public NamedThreadFactory(WrappingThreadFactory delegate, String name,
            boolean preventNetworkOperations) {
        UncaughtThrowableStrategy strategy = UncaughtThrowableStrategy.DEFAULT;
        this.delegate = delegate;
        this.name = name;
        this.strategy = strategy;
        this.preventNetworkOperations = preventNetworkOperations;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        final Thread result =
                delegate.newThread(
                        new PriorityRunnable(this, 27, runnable));
        // For name "disk" the first three threads are glide-disk-thread-0, -1 and -2; the name is
        // set after the delegate has created the thread.
        result.setName("glide-" + name + "-thread-" + threadCount.getAndIncrement());
        return result;
    }
}
