/*
 * Returns its argument unchanged, or throws a NullPointerException with no message when the
 * argument is null.
 */
package preference;

public final class CheckHelper {
    public static Object ensureNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
