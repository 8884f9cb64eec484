package vc;

public final class h_2 {
    private h_2() {}

    /** Fails when the value of the named expression is null. */
    public static void d(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
