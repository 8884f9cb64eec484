package concurrency;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class DispatcherHolder {
    /** Runs background work of sessions, on as many threads as there are processors. */
    public static final Executor defaultDispatcher =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    private DispatcherHolder() {}
}
