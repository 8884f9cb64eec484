package repository;

import entities.QueueEntry;

import java.util.ArrayList;
import java.util.List;

import stores.DownloadStore;

/**
 * The start-page short cuts as a bookmarks file lists them (see ofShortcuts); new entries take ids
 * from nextId.
 */
public final class DownloadQueue {
    public static int nextId = 1;
    public final DownloadStore store = new DownloadStore();
    public final ChangeSet.Listeners listeners = new ChangeSet.Listeners();
    public int version;

    /**
     * The app's shortcuts (database.DownloadQueue) as entries; the inserts handed to listeners go
     * into that store, with their picture when the file gave one (non-empty key).
     */
    public static DownloadQueue ofShortcuts(database.DownloadQueue shortcuts) {
        DownloadQueue queue = new DownloadQueue();
        for (model.DownloadItem shortcut : shortcuts.getShortcuts()) {
            String key = shortcuts.iconFiles.get(shortcut.url);
            ((ArrayList) queue.store.items).add(new QueueEntry(shortcut.url, shortcut.title,
                    key == null ? "" : key, shortcut.icon, shortcut.position));
        }
        queue.listeners.list.add(changes -> {
            for (Object change : changes.changes) {
                QueueChange queueChange = (QueueChange) change;
                if (queueChange.kind == 1) {
                    QueueEntry entry = queueChange.item;
                    shortcuts.put(entry.title, entry.url, entry.imageKey.isEmpty() ? null : entry.image);
                }
            }
        });
        return queue;
    }

    public synchronized List<QueueEntry> getItems() {
        return new ArrayList<QueueEntry>((ArrayList) store.items);
    }

    public synchronized void notifyChanged() {
        version++;
    }
}
