package results;

/**
 * The outcome of a computation that threw.
 */
public final class Failure {

    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
