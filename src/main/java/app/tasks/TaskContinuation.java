package app.tasks;

/**
 * The next step of a task chain: receives the previous result (or, for continueAfter, the
 * finished task itself) and returns the task that completes the chain's next link.
 */
public interface TaskContinuation {
    PendingTask continueWith(Object value) throws Exception;
}
