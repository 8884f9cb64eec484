package z8;

/**
 * A task that ends with a result or an error, or is cancelled (d).
 */
public class Task {
    public boolean d;
    public boolean complete;
    public Object result;
    public Exception error;

    /** Whether the task ended with a result. */
    public boolean i() {
        return complete && !d && error == null;
    }

    /** The error the task failed with, or null. */
    public Exception f() {
        return error;
    }
}
