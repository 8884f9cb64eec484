package stores;

import java.util.ArrayList;

/**
 * The queued entries, in order.
 */
public final class DownloadStore {
    public final Object items = new ArrayList();
}
