package z1;

import java.io.IOException;

/**
 * A data source failure with its reason code (v), such as 2008 for a file that is not there.
 */
public class DataSourceException extends IOException {
    public final int v;

    public DataSourceException(String message, Throwable cause, int reason) {
        super(message, cause);
        this.v = reason;
    }
}
