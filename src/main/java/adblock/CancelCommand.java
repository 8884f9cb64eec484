package adblock;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseOperation;
import aj.SegmentRange;

/**
 * Saves how far a download part got (a download_parts row), so it can resume from there.
 */
public final class CancelCommand implements DatabaseOperation {
    public final SegmentRange job;

    public CancelCommand(SegmentRange job) {
        this.job = job;
    }

    @Override
    public void execute(SQLiteDatabase database) {
        ContentValues values = new ContentValues(2);
        values.put("chunkPos", Long.valueOf(job.chunkPos));
        values.put("downloaded", Long.valueOf(job.downloadedBytes));
        database.update("download_parts", values, "id=? AND partId=?", new String[]{Long.toString(job.id), Long.toString(job.partId)});
    }
}
