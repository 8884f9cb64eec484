package repository;

import entities.QueueEntry;

import java.util.ArrayList;
import java.util.List;

import stores.DownloadStore;

/**
 * The start-page short cuts; new entries take ids from nextId.
 */
public final class DownloadQueue {
    public static int nextId = 1;
    public final DownloadStore store = new DownloadStore();
    public final ChangeSet.Listeners listeners = new ChangeSet.Listeners();
    public int version;

    public synchronized List<QueueEntry> getItems() {
        return new ArrayList<QueueEntry>((ArrayList) store.items);
    }

    public synchronized void notifyChanged() {
        version++;
    }
}
