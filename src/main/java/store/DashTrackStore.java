/*
 * Keeps an in-memory RowCache of the download_mpeg_dash_playlist_ids table and mirrors each change
 * to that table through the shared DatabaseOperationThread. The cache is filled from the database
 * once, in the constructor. Cache reads and writes take DatabaseLock.LOCK. add and remove change
 * the cache at once but only enqueue the matching insert or delete, so callers read the cache
 * rather than the table.
 */
package store;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import aj.Track;
import app.database.AppDatabaseHelper;
import app.database2.DeleteRows;
import app.database2.InsertRow;
import database.DatabaseOperationThread;
import dblock.DatabaseLock;
import media.parse.session.TrackFormat;
import registry.RowCache;

/**
 * The DASH tracks chosen for downloads: the download_mpeg_dash_playlist_ids rows, one per track.
 */
public final class DashTrackStore {

    public final RowCache cache = new RowCache();
    public final DatabaseOperationThread writer;

    public DashTrackStore() {
        writer = DatabaseOperationThread.getInstance();
        String[] columns = {"id", "contentType", "mimeType", "codecs", "language", "width", "height", "frameRate", "audioSamplingRate", "bitrate"};
        // Rows are read in rowid order, so each download's tracks enter the cache in the order
        // they were added. This query runs on the calling thread, without the lock.
        try (Cursor cursor = AppDatabaseHelper.getInstance().getReadableDatabase().query("download_mpeg_dash_playlist_ids", columns, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                TrackFormat format = new TrackFormat(cursor.getInt(1), cursor.getString(3), cursor.getString(2), cursor.getString(4), cursor.getInt(5), cursor.getInt(6), cursor.getInt(7), cursor.getInt(8), cursor.getInt(9));
                cache.add(toTrack(cursor.getLong(0), format));
            }
        }
    }

    /**
     * Builds the cached Track from a format and keeps the format itself as the last argument. Both
     * the constructor and add use it, so loaded and newly added tracks have the same shape.
     */
    static Track toTrack(long id, TrackFormat f) {
        return new Track(id, f.type, f.mimeType, f.codecs, f.label, f.width, f.height, f.frameRate, f.sampleRate, f.channelCount, f);
    }

    /** The tracks of a download, whose segments the download fetches. */
    public ArrayList computeSegments(long id) {
        synchronized (DatabaseLock.LOCK) {
            return cache.get(id);
        }
    }

    public void add(long id, List<TrackFormat> formats) {
        synchronized (DatabaseLock.LOCK) {
            // Unlike PlaylistStore.add, formats are not checked against the cache before their
            // insert is enqueued.
            for (TrackFormat format : formats) {
                cache.add(toTrack(id, format));
                // The capacity of 10 matches the ten columns put below.
                ContentValues values = new ContentValues(10);
                values.put("id", id);
                values.put("contentType", format.type);
                values.put("mimeType", format.mimeType);
                values.put("codecs", format.codecs);
                values.put("language", format.label);
                values.put("width", format.width);
                values.put("height", format.height);
                values.put("frameRate", format.frameRate);
                values.put("audioSamplingRate", format.sampleRate);
                values.put("bitrate", format.channelCount);
                writer.enqueue(new InsertRow("download_mpeg_dash_playlist_ids", values));
            }
        }
    }

    public void remove(long id) {
        synchronized (DatabaseLock.LOCK) {
            // The cache entry and the delete are handled under one hold of the lock, so no add can
            // slip in between them.
            cache.removeAll(id);
            writer.enqueue(new DeleteRows("download_mpeg_dash_playlist_ids", id));
        }
    }
}
