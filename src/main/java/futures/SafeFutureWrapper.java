package futures;

/**
 * The future handed out for a completer: completed only through its delegate, and cancelling it
 * cancels the completer's cancellation future too.
 */
public final class SafeFutureWrapper {

    public final FutureCompleter completer;
    public final ResolvableFutureBase delegate = new ResolvableFutureImpl();

    public SafeFutureWrapper(FutureCompleter completer) {
        this.completer = completer;
    }

    public boolean cancel(boolean mayInterrupt) {
        boolean cancelled = delegate.cancel(mayInterrupt);
        if (cancelled && completer.cancellationFuture != null) {
            completer.cancellationFuture.set(null);
        }
        return cancelled;
    }
}
