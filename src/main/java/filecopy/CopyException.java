package filecopy;

import java.io.IOException;

/**
 * A copy that failed for a reason the user can act on; the message is shown as it is.
 */
public class CopyException extends IOException {
    public CopyException(String message) {
        super(message);
    }
}
