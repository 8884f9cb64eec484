package tasks;

import java.util.concurrent.Executor;

import k7.TaskAwaitListener;

/**
 * A listener of a task's completion with the executor it runs on.
 */
public final class JsResultCallback {
    public final Executor executor;
    public final TaskAwaitListener listener;

    public JsResultCallback(Executor executor, TaskAwaitListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void dispatch(final TaskImpl task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(task);
            }
        });
    }
}
