package vc;

public final class NullChecks {
    private NullChecks() {}

    /** Fails when the value of the named expression is null. */
    public static void d(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
