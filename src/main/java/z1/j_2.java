package z1;

import java.io.IOException;

/**
 * A data source failure with its reason code (v), such as 2008 for a file that is not there.
 */
public class j_2 extends IOException {
    public final int v;

    public j_2(String message, Throwable cause, int reason) {
        super(message, cause);
        this.v = reason;
    }
}
