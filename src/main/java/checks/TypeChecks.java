package checks;

public final class TypeChecks {
    /** Fails with NullPointerException for a null value. */
    public static void check(Object value) {
        if (value == null) {
            throw new NullPointerException("Value is null");
        }
    }
}
