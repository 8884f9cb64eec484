package limits;

import java.io.IOException;

/**
 * A response larger than the reader accepts.
 */
public class SizeLimitException extends IOException {
    public SizeLimitException(String message) {
        super(message);
    }
}
