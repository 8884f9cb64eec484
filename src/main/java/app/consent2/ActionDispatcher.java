package app.consent2;

import java.util.concurrent.Executor;

/**
 * Where consent form actions are run.
 */
public final class ActionDispatcher {
    public final Executor executor;

    public ActionDispatcher(Executor executor) {
        this.executor = executor;
    }
}
