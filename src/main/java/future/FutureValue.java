package future;

/**
 * A thread waiting for a future's value, linked to the next waiter.
 */
public final class FutureValue {
    public volatile Thread thread;
    public volatile FutureValue next;

    public FutureValue(Thread thread) {
        this.thread = thread;
    }
}
