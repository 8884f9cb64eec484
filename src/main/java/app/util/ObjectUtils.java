/*
 * Equality that accepts nulls: two nulls are equal, one null never is.
 */
package app.util;

import java.util.Objects;

public abstract class ObjectUtils {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
