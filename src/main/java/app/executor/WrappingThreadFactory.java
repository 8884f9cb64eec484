/*
 * Makes each thread as a new ExecutorThread around the given runnable, with no naming or other
 * setup.
 */
package app.executor;

import app.compat.ExecutorThread;

import java.util.concurrent.ThreadFactory;

public final class WrappingThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new ExecutorThread(runnable);
    }
}
