package m8;

public final class ArgumentCheck {
    /** Throws IllegalArgumentException with the template filled by value when expression is false. */
    public static void d(long value, String template, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(tn.LenientFormatter.O(template, value));
        }
    }
}
