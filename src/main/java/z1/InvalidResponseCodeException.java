package z1;

import java.io.IOException;

/**
 * The server answered with a status that is not a success.
 */
public class InvalidResponseCodeException extends IOException {
    public final int responseCode;

    public InvalidResponseCodeException(int responseCode) {
        super("Response code: " + responseCode);
        this.responseCode = responseCode;
    }
}
