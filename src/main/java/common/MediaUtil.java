/*
 * Throws a message-less IllegalStateException whenever a required condition is false.
 */
package common;

public final class MediaUtil {
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
