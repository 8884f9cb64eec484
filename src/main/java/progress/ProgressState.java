/*
 * Keeps the shown downloads by id in insertion order; each method locks on the instance.
 */
package progress;

import java.util.LinkedHashMap;

import model.DownloadItem;

/**
 * The downloads the progress notification shows, by id.
 */
public final class ProgressState {

    public final LinkedHashMap<Long, DownloadItem> downloads = new LinkedHashMap<>();

    public synchronized void put(DownloadItem item) {
        // Putting an id that is already present replaces its item but keeps its first place in the
        // order.
        downloads.put(item.id, item);
    }

    public synchronized void remove(long id) {
        downloads.remove(id);
    }

    public synchronized boolean isEmpty() {
        return downloads.isEmpty();
    }
}
