/*
 * Throws NullPointerException naming the parameter when a value declared non-null is null.
 */
package intrinsics;

public final class Checks {

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
