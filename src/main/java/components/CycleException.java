package components;

/**
 * The components depend on each other in a circle, so they cannot be started in any order.
 */
public final class CycleException extends IllegalStateException {

    public CycleException(String message) {
        super(message);
    }
}
