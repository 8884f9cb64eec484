package s0;

public final class ObjectsCompat {
    private ObjectsCompat() {}

    /** Null-safe equality. */
    public static boolean a(Object first, Object second) {
        // Two nulls are equal. Otherwise the first argument's equals alone decides.
        return first == null ? second == null : first.equals(second);
    }
}
