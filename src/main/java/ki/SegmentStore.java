/*
 * Loads all download_parts rows into a RowCache when constructed, then keeps that cache and the
 * table in step. save and remove change the cache and queue the matching table write while holding
 * DatabaseLock.LOCK.
 */
package ki;

import android.content.ContentValues;
import android.database.Cursor;

import aj.SegmentRange;
import app.database.AppDatabaseHelper;
import app.database2.DeleteRows;
import app.database2.InsertRow;
import database.DatabaseOperationThread;
import dblock.DatabaseLock;
import registry.RowCache;

/**
 * The parts of multi-part downloads with their progress: the download_parts rows, cached in
 * memory and written through the database thread.
 */
public final class SegmentStore {

    public final RowCache cache = new RowCache();
    public final DatabaseOperationThread writer;

    SegmentStore() {
        writer = DatabaseOperationThread.getInstance();
        // Every column is read by position, so indexes 0 to 6 must follow the table's column
        // order, which matches the seven names written by save.
        try (Cursor cursor = AppDatabaseHelper.getInstance().getReadableDatabase().query("download_parts", null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                cache.add(new SegmentRange(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2), cursor.getLong(3), cursor.getLong(4), cursor.getLong(5), cursor.getLong(6)));
            }
        }
    }

    public boolean hasSegments(long id) {
        synchronized (DatabaseLock.LOCK) {
            // True when the cache holds at least one part for id.
            return !cache.get(id).isEmpty();
        }
    }

    /** Stores the part as it stands now, replacing its earlier row. */
    public void save(SegmentRange range) {
        ContentValues values = new ContentValues(7);
        // Locking range while copying keeps any code that also locks range from changing it
        // partway through, so all seven values come from one moment.
        synchronized (range) {
            values.put("id", range.id);
            values.put("partId", range.partId);
            values.put("chunkStart", range.chunkStart);
            values.put("chunkPos", range.chunkPos);
            values.put("chunkSize", range.chunkSize);
            values.put("nextChunkOff", range.nextChunkOff);
            // The table column is named downloaded, not downloadedBytes.
            values.put("downloaded", range.downloadedBytes);
        }
        // This lock is taken only after the range lock is released; the two are never held
        // together.
        synchronized (DatabaseLock.LOCK) {
            cache.update(range);
            writer.enqueue(new InsertRow("download_parts", values));
        }
    }

    public void remove(long id) {
        synchronized (DatabaseLock.LOCK) {
            cache.removeAll(id);
            // The cache entries and the table rows for id are dropped under the same lock.
            writer.enqueue(new DeleteRows("download_parts", id));
        }
    }
}
