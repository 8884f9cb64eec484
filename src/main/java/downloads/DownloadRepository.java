/*
 * Loads every row of the download table once, on first use, into a map keyed by id, and then
 * serves reads from that map. Each change takes DatabaseLock.LOCK, updates the in-memory row and
 * queues the matching insert, update or delete on the database thread instead of writing itself.
 * filter gives callers copies, while find gives them the live row. New ids come from lastId, the
 * largest id loaded or handed out.
 */
package downloads;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.database.AppDatabaseHelper;
import app.database2.DeleteRows;
import app.database2.InsertRow;
import app.database2.UpdateRows;
import app.http.SerializableRequest;
import database.DatabaseOperationThread;
import dblock.DatabaseLock;
import filters.DownloadFilter;
import model.DownloadItem;

/**
 * All downloads: the rows of the download table, kept in memory in the order they were added and
 * written through the database thread. Progress and speed change many times a second, so
 * updateProgress and updateSpeed change only the memory copy; saveProgress writes.
 */
public final class DownloadRepository {

    private static DownloadRepository instance;

    /**
     * Ids sit in ascending order from the load and then in insertion order, which is also
     * ascending because insert always takes a larger id; guarded by DatabaseLock.LOCK.
     */
    public final LinkedHashMap<Long, DownloadItem> rows = new LinkedHashMap<>();
    public final DatabaseOperationThread writer;
    private long lastId;

    private DownloadRepository() {
        writer = DatabaseOperationThread.getInstance();
        // Ordered by id so the map holds the oldest first; try-with-resources closes the cursor
        // even when getColumnIndexOrThrow throws on a missing column.
        try (Cursor cursor = AppDatabaseHelper.getInstance().getReadableDatabase().query("download", null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                DownloadItem item = new DownloadItem(
                        cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("path")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("is_dynamic")) != 0,
                        SerializableRequest.fromBytes(cursor.getBlob(cursor.getColumnIndexOrThrow("request"))),
                        cursor.getString(cursor.getColumnIndexOrThrow("origin")));
                item.wasPathCreated = cursor.getInt(cursor.getColumnIndexOrThrow("was_path_created")) != 0;
                item.downloadedBytes = cursor.getLong(cursor.getColumnIndexOrThrow("downloaded"));
                item.timeRecorded = cursor.getLong(cursor.getColumnIndexOrThrow("time_recorded"));
                item.totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow("size"));
                // remoteSize starts equal to the stored size; it has no column of its own.
                item.remoteSize = item.totalBytes;
                item.startOffset = cursor.getLong(cursor.getColumnIndexOrThrow("aux_progress"));
                item.lastModified = cursor.getLong(cursor.getColumnIndexOrThrow("aux_time"));
                item.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                item.statusDetail = cursor.getInt(cursor.getColumnIndexOrThrow("sub_status"));
                item.errorMessage = cursor.getString(cursor.getColumnIndexOrThrow("aux_error_info"));
                rows.put(item.id, item);
                // Rows with ids 3, 5 and 7 leave lastId at 7, so the next insert takes 8.
                lastId = Math.max(lastId, item.id);
            }
        }
    }

    /**
     * Synchronized so two threads cannot build two repositories; the first caller pays for reading
     * the whole table on its own thread.
     */
    public static synchronized DownloadRepository getInstance() {
        if (instance == null) {
            instance = new DownloadRepository();
        }
        return instance;
    }

    /** Copies of the downloads the filter takes, oldest first. */
    public ArrayList filter(DownloadFilter filter) {
        ArrayList result = new ArrayList<>();
        // Copying under the lock gives the caller a snapshot no writer changes mid-copy, and edits
        // to the copies never reach the stored rows.
        synchronized (DatabaseLock.LOCK) {
            for (DownloadItem item : rows.values()) {
                if (filter.accepts(item)) {
                    result.add(item.copy());
                }
            }
        }
        return result;
    }

    public ArrayList getDownloads() {
        return filter(new DownloadFilter(7));
    }

    /** The stored row itself, or null. */
    public DownloadItem find(long id) {
        // The shared row itself is returned; changing its fields bypasses the lock and queues no
        // write.
        synchronized (DatabaseLock.LOCK) {
            return rows.get(id);
        }
    }

    /** Stores a new download under the next free id and returns that id. */
    public long insert(DownloadItem item) {
        synchronized (DatabaseLock.LOCK) {
            // Pre-increment under the lock: with lastId at 12, two concurrent inserts get 13 and
            // 14, never the same id.
            item.id = ++lastId;
            // The row is visible to find at once, before the queued insert reaches the database.
            rows.put(item.id, item);
            ContentValues values = new ContentValues(14);
            values.put("id", item.id);
            values.put("path", item.path);
            values.put("is_dynamic", item.isDynamic);
            values.put("was_path_created", item.wasPathCreated);
            values.put("request", item.request.toBytes());
            // A null page url is stored as an empty string; the other nullable fields go in as
            // they are.
            values.put("origin", item.pageUrl == null ? "" : item.pageUrl);
            values.put("downloaded", item.downloadedBytes);
            values.put("time_recorded", item.timeRecorded);
            values.put("size", item.totalBytes);
            values.put("aux_progress", item.startOffset);
            values.put("aux_time", item.lastModified);
            values.put("status", item.status);
            values.put("sub_status", item.statusDetail);
            values.put("aux_error_info", item.errorMessage);
            writer.enqueue(new InsertRow("download", values));
            return item.id;
        }
    }

    private void write(long id, ContentValues values) {
        // Queues an update of the one row with this id, holding only the columns put in values.
        writer.enqueue(new UpdateRows("d", "download", id, values));
    }

    public void updateDownloadedBytes(long id, long bytes) {
        // Keeps the stored lastModified; when the row is gone the fallback 0 is passed, but
        // saveProgress then writes nothing.
        saveProgress(id, bytes, find(id) == null ? 0L : find(id).lastModified);
    }

    public void updateTotalBytes(long id, long total) {
        synchronized (DatabaseLock.LOCK) {
            DownloadItem item = rows.get(id);
            if (item == null) {
                return;
            }
            item.totalBytes = total;
            // Both fields follow the new total, as at load time.
            item.remoteSize = total;
            ContentValues values = new ContentValues(1);
            values.put("size", total);
            write(id, values);
        }
    }

    public void updateSourceUrl(String path, long id) {
        synchronized (DatabaseLock.LOCK) {
            DownloadItem item = rows.get(id);
            if (item == null) {
                return;
            }
            item.path = path;
            // Only path is stored; the title is derived from it, so a/b/clip.mp4 gives clip.mp4.
            item.title = new java.io.File(path).getName();
            ContentValues values = new ContentValues(1);
            values.put("path", path);
            write(id, values);
        }
    }

    /** The path the download was created at; from now on the file or folder exists. */
    public void setSourceUrl(String path, long id) {
        // The path update takes and releases the lock on its own, then the lock is taken again;
        // the row may vanish in between, which the null check covers.
        updateSourceUrl(path, id);
        synchronized (DatabaseLock.LOCK) {
            DownloadItem item = rows.get(id);
            // The flag only ever goes from false to true, so it is written at most once per
            // download.
            if (item == null || item.wasPathCreated) {
                return;
            }
            item.wasPathCreated = true;
            ContentValues values = new ContentValues(1);
            values.put("was_path_created", true);
            write(id, values);
        }
    }

    public void updateListener(long id, SerializableRequest request) {
        synchronized (DatabaseLock.LOCK) {
            DownloadItem item = rows.get(id);
            if (item == null) {
                return;
            }
            item.request = request;
            // url mirrors request.url in memory; only the serialized request is stored.
            item.url = request.url;
            ContentValues values = new ContentValues(1);
            values.put("request", request.toBytes());
            write(id, values);
        }
    }

    public void updateStatus(int status, int statusDetail, long id, String errorMessage) {
        synchronized (DatabaseLock.LOCK) {
            DownloadItem item = rows.get(id);
            if (item == null) {
                return;
            }
            item.status = status;
            item.statusDetail = statusDetail;
            // A null message becomes an empty string both in memory and in the stored column.
            item.errorMessage = errorMessage == null ? "" : errorMessage;
            // Any status other than 1 zeroes the speed; speed exists only in memory, so this
            // change is not written.
            if (status != 1) {
                item.speed = 0L;
            }
            ContentValues values = new ContentValues(3);
            values.put("status", status);
            values.put("sub_status", statusDetail);
            values.put("aux_error_info", item.errorMessage);
            write(id, values);
        }
    }

    public void updateProgress(long id, long bytes, long lastModified) {
        synchronized (DatabaseLock.LOCK) {
            DownloadItem item = rows.get(id);
            // An unknown id is ignored silently and nothing is queued.
            if (item != null) {
                item.downloadedBytes = bytes;
                item.lastModified = lastModified;
            }
        }
    }

    /**
     * Makes the same in-memory change as updateProgress, plus one queued update of downloaded and
     * aux_time.
     */
    public void saveProgress(long id, long bytes, long lastModified) {
        synchronized (DatabaseLock.LOCK) {
            DownloadItem item = rows.get(id);
            if (item == null) {
                return;
            }
            item.downloadedBytes = bytes;
            item.lastModified = lastModified;
            ContentValues values = new ContentValues(2);
            values.put("downloaded", bytes);
            values.put("aux_time", lastModified);
            write(id, values);
        }
    }

    public void updateStartOffset(long id, long offset) {
        synchronized (DatabaseLock.LOCK) {
            DownloadItem item = rows.get(id);
            if (item == null) {
                return;
            }
            item.startOffset = offset;
            ContentValues values = new ContentValues(1);
            // The start offset is kept in the aux_progress column and read back into startOffset
            // at load.
            values.put("aux_progress", offset);
            write(id, values);
        }
    }

    public void updateSpeed(long id, long speed) {
        synchronized (DatabaseLock.LOCK) {
            DownloadItem item = rows.get(id);
            if (item != null) {
                item.speed = speed;
            }
        }
    }

    /** Forgets a download together with its parts, files and playlists. */
    public void removeDownload(long id) {
        synchronized (DatabaseLock.LOCK) {
            // The map removal and the queued delete happen under the lock together, so find sees
            // the removal before the row leaves the database.
            rows.remove(id);
            writer.enqueue(new DeleteRows("download", id));
        }
        // The other stores, each keyed by the same download id, are cleared after the lock is
        // released.
        registry.AdblockManager.getInstance().remove(id);
        ki.AdblockManager.segmentRanges().remove(id);
        ki.AdblockManager.manifestInfo().remove(id);
        store.AdblockManager.getPlaylistStore().remove(id);
        adblock.AdblockManager.getSegmenter().remove(id);
    }
}
