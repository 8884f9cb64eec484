package z1;

import java.io.IOException;

/**
 * The server answered with a status that is not a success.
 */
public class u_2 extends IOException {
    public final int responseCode;

    public u_2(int responseCode) {
        super("Response code: " + responseCode);
        this.responseCode = responseCode;
    }
}
