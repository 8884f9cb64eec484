/*
 * Adds a suppressed exception unless it is the cause itself, which addSuppressed rejects.
 */
package errors;

public final class Checks {
    public static void addSuppressed(Throwable cause, Throwable suppressed) {
        if (cause != suppressed) {
            cause.addSuppressed(suppressed);
        }
    }
}
