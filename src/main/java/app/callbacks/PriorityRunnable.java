package app.callbacks;

import android.os.StrictMode;

import app.executor.NamedThreadFactory;

/**
 * Runs a task on a thread of a named factory. Kind 27 is the only one created: it forbids network
 * access on the thread when the factory asks so, and hands any throwable to the factory's
 * strategy.
 */
public final class PriorityRunnable implements Runnable {

    public final NamedThreadFactory factory;
    public final int kind;
    public final Runnable task;

    public PriorityRunnable(NamedThreadFactory factory, int kind, Runnable task) {
        this.factory = factory;
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        if (factory.preventNetworkOperations) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
        }
        try {
            task.run();
        } catch (Throwable t) {
            factory.strategy.handle(t);
        }
    }
}
