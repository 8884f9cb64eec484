/*
 * Null-tolerant equality: two nulls are equal, a null and a non-null are not.
 */
package checks;

import java.util.Objects;

public abstract class Equality {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
