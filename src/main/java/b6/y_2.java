package b6;

import java.io.IOException;

/**
 * A dynamic manifest could not be refreshed: every reload was older than the one in use.
 */
public final class y_2 extends IOException {
    public y_2() {
        super("Manifest is stale");
    }
}
