package b6;

import java.io.IOException;

/**
 * A dynamic manifest could not be refreshed: every reload was older than the one in use.
 */
public final class StaleManifestException extends IOException {
    public StaleManifestException() {
        super("Manifest is stale");
    }
}
