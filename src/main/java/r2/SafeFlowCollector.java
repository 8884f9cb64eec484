package r2;

import java.io.IOException;

/**
 * Something a loader loads: it can be cancelled and loads on the loader's thread.
 */
public interface SafeFlowCollector {
    void cancelLoad();

    void load() throws IOException;
}
