package concurrency;

import java.util.List;

/**
 * A scope that work is started in: its elements, such as the executor and the job.
 */
public final class ScopeFactory {
    public final List<Object> context;

    private ScopeFactory(List<Object> context) {
        this.context = context;
    }

    public static ScopeFactory createScope(List<Object> context) {
        return new ScopeFactory(context);
    }
}
