package app.future;

/**
 * The outcome of an asynchronous call: a result or a failure.
 */
public interface ResultCallback {
    void onResult(Object result);

    void onFailure(Throwable error);
}
