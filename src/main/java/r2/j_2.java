package r2;

import java.io.IOException;

/**
 * A load failed with an unexpected error.
 */
public final class j_2 extends IOException {
    public j_2(Throwable cause) {
        super("Unexpected " + cause.getClass().getSimpleName() + ": " + cause.getMessage(), cause);
    }
}
