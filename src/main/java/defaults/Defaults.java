/*
 * Holds one constant, value, which is zero.
 */
package defaults;

public final class Defaults {
    public static final int value = 0;
}
