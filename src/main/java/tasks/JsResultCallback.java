package tasks;

import java.util.concurrent.Executor;

import k7.d_2;

/**
 * A listener of a task's completion with the executor it runs on.
 */
public final class JsResultCallback {
    public final Executor executor;
    public final d_2 listener;

    public JsResultCallback(Executor executor, d_2 listener) {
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
