/*
 * Passes each command straight to the executor it was given and reports that executor's string
 * form as its own, adding no queue or thread.
 */
package dispatchers;

import java.util.concurrent.Executor;

/**
 * Dispatches work to an executor.
 */
public final class ValuesCollection implements Executor {

    public final Executor executor;

    public ValuesCollection(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }

    @Override
    public String toString() {
        return executor.toString();
    }
}
