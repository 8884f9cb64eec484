/*
 * Throws an IllegalStateException, with no message, when a condition is false.
 */
package util;

public abstract class StateChecks {
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
