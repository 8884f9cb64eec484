package app.future;

/**
 * The value of a future that failed: the throwable it failed with.
 */
public final class FailureCause {

    /**
     * Used when no cause could be recorded.
     */
    public static final FailureCause FALLBACK = new FailureCause(new Throwable("Failure occurred while trying to finish a future."));

    public final Throwable exception;

    public FailureCause(Throwable exception) {
        exception.getClass();
        this.exception = exception;
    }
}
