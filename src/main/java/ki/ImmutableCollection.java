/*
 * Loads every row of the DASH manifest table into a RowCache once, at construction, and later
 * removes a download's entries from the cache and the table together through the database thread.
 */
package ki;

import android.database.Cursor;

import aj.ManifestKey;
import app.database.AppDatabaseHelper;
import app.database2.DeleteRows;
import database.DatabaseOperationThread;
import dblock.DatabaseLock;
import registry.RowCache;

/**
 * What is kept of the DASH manifests of downloads: the download_mpeg_dash_manifest_info rows.
 */
public final class ImmutableCollection {

    public final RowCache cache = new RowCache();
    public final DatabaseOperationThread writer;

    ImmutableCollection() {
        writer = DatabaseOperationThread.getInstance();
        // A null column list returns every column in table order, so indexes 0 to 2 depend on the
        // table's layout; try-with-resources closes the cursor.
        try (Cursor cursor = AppDatabaseHelper.getInstance().getReadableDatabase().query("download_mpeg_dash_manifest_info", null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                cache.add(new ManifestKey(cursor.getLong(0), cursor.getLong(1), cursor.getString(2)));
            }
        }
    }

    public void remove(long id) {
        // The cache change and the queued delete happen under one lock, so code holding
        // DatabaseLock.LOCK never sees one without the other.
        synchronized (DatabaseLock.LOCK) {
            cache.removeAll(id);
            writer.enqueue(new DeleteRows("download_mpeg_dash_manifest_info", id));
        }
    }
}
