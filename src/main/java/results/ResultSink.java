package results;

/**
 * A suspended caller waiting for a task: resumed with the result (an exception when it failed)
 * or cancelled.
 */
public interface ResultSink {
    void resume(Object result);

    void cancel(Throwable cause);
}
