package futures;

/**
 * Completes a SafeFutureWrapper from outside; tag names what does so, for debugging.
 */
public final class FutureCompleter {

    public Object tag;
    public SafeFutureWrapper future;
    public ResolvableFutureImpl cancellationFuture;

    public boolean set(Object value) {
        return future.delegate.set(value);
    }

    public boolean setException(Throwable error) {
        return future.delegate.setException(error);
    }
}
