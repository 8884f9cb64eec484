package app.future;

/**
 * The value of a cancelled future.
 */
public final class Cancellation {

    public final boolean wasInterrupted;

    public Cancellation(boolean wasInterrupted) {
        this.wasInterrupted = wasInterrupted;
    }
}
