/*
 * Static helpers: a null check that names the parameter, and an equality test that treats two
 * nulls as equal.
 */
package intrinsics;

/**
 * Argument checks and null-safe comparison.
 */
public abstract class SafeFlowCollector {
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static boolean areEqual(Object first, Object second) {
        // null equals only null; otherwise first.equals decides.
        return first == null ? second == null : first.equals(second);
    }
}
