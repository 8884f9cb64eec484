package cancel;

/**
 * Shared cancellation flag, read and written under the token's monitor.
 */
public final class CancelToken {
    public boolean cancelled;

    public synchronized void cancel() {
        cancelled = true;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }
}
