package registry;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import adblock.ProgressRegistry;
import app.database.AppDatabaseHelper;
import app.database2.DeleteRows;
import app.database2.InsertRow;
import database.DatabaseOperationThread;
import dblock.DatabaseLock;
import mappers.DownloadFileRows;
import models.DownloadInfo;
import store.SegmentStore;

/**
 * The files of multi-file downloads (HLS and DASH segments): the download_files rows, cached in
 * memory and written through the database thread.
 */
public final class DownloadRegistry implements ProgressRegistry, SegmentStore {

    public final RowCache cache = new RowCache();
    public final DatabaseOperationThread dbThread;

    DownloadRegistry(SQLiteDatabase database, DatabaseOperationThread dbThread) {
        this.dbThread = dbThread;
        try (Cursor cursor = database.query("download_files", null, null, null, null, null, "id, fileId")) {
            while (cursor.moveToNext()) {
                cache.add(DownloadFileRows.fromCursor(cursor));
            }
        }
    }

    static DownloadRegistry load() {
        return new DownloadRegistry(AppDatabaseHelper.getInstance().getReadableDatabase(), DatabaseOperationThread.getInstance());
    }

    public boolean isRegistered(long id) {
        synchronized (DatabaseLock.LOCK) {
            return !cache.get(id).isEmpty();
        }
    }

    @Override
    public boolean contains(long id) {
        return isRegistered(id);
    }

    /** The files of a download ordered by file id. */
    @Override
    public ArrayList load(long id) {
        ArrayList files;
        synchronized (DatabaseLock.LOCK) {
            files = cache.get(id);
        }
        files.sort((a, b) -> Long.compare(((DownloadInfo) a).fileId, ((DownloadInfo) b).fileId));
        return files;
    }

    /** Finished and total file counts of a download. */
    @Override
    public long[] getFileCounts(long id) {
        long finished = 0;
        ArrayList files = load(id);
        for (Object file : files) {
            if (((DownloadInfo) file).finished) {
                finished++;
            }
        }
        return new long[]{finished, files.size()};
    }

    /** Adds files to a download already registered, as a live recording's later segments are. */
    public void register(ArrayList files) {
        synchronized (DatabaseLock.LOCK) {
            MigrationBatch batch = new MigrationBatch();
            for (Object file : files) {
                cache.add(file);
                batch.add(new InsertRow("download_files", DownloadFileRows.toValues((DownloadInfo) file)));
            }
            dbThread.enqueue(batch);
        }
    }

    /** Forgets the files of a removed download. */
    public void remove(long id) {
        synchronized (DatabaseLock.LOCK) {
            cache.removeAll(id);
            dbThread.enqueue(new DeleteRows("download_files", id));
        }
    }
}
