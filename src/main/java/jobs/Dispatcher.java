package jobs;

import resume.ExecutionContext;
import resume.Interceptor;

/**
 * Runs resumed computations somewhere (a thread pool, the main thread).
 */
public abstract class Dispatcher implements Interceptor {

    public abstract void dispatch(ExecutionContext context, Runnable block);
}
