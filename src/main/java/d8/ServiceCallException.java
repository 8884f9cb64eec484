package d8;

/**
 * A call to a remote service failed; v holds its status.
 */
public class ServiceCallException extends Exception {
    public final Status v;

    public ServiceCallException(Status v) {
        super(v.v + ": " + v.message);
        this.v = v;
    }

    /** The status code (v) and message of a failed call. */
    public static final class Status {
        public final int v;
        public final String message;

        public Status(int v, String message) {
            this.v = v;
            this.message = message;
        }
    }
}
