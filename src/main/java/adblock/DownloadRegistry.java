package adblock;

import database.DatabaseOperationThread;

import java.util.HashMap;

/**
 * The files of multi-file downloads being written now (fileTracker) and the database queue their
 * progress is saved through (writer). Changed under dblock.DatabaseLock.LOCK.
 */
public final class DownloadRegistry {
    /** Active file downloads, each with the task writing it. */
    public static final class FileTracker {
        public final HashMap<Object, Object> entries = new HashMap<>();

        public void track(Object file, Object task) {
            entries.put(file, task);
        }

        public void untrack(Object file) {
            entries.remove(file);
        }
    }

    public final FileTracker fileTracker = new FileTracker();
    public final DatabaseOperationThread writer;

    public DownloadRegistry(DatabaseOperationThread writer) {
        this.writer = writer;
    }
}
