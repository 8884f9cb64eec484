package checks;

/**
 * Null checks on values that came from outside.
 */
public final class SafeFlowCollector {

    private SafeFlowCollector() {
    }

    /**
     * Throws when the value of the named expression is null.
     */
    public static void checkNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
