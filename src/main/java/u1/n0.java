package u1;

import java.io.IOException;

/**
 * Media data that cannot be parsed.
 */
public class n0 extends IOException {
    public n0(String message, Throwable cause) {
        super(message, cause);
    }

    /** For a malformed or unsupported container. */
    public static n0 a(Throwable cause, String message) {
        return new n0(message, cause);
    }
}
