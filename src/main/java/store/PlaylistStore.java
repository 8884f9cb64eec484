/*
 * Holds the download_m3u8_playlists rows in a RowCache that is loaded once when the store is
 * built; AdblockManager.getPlaylistStore builds it lazily. add and remove update the cache under
 * DatabaseLock.LOCK and enqueue the matching insert or delete on the shared writer. Readers get
 * their entries from the cache.
 */
package store;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import aj.TrackSpec;
import app.database.AppDatabaseHelper;
import app.database2.DeleteRows;
import app.database2.InsertRow;
import database.DatabaseOperationThread;
import dblock.DatabaseLock;
import playlist.PlaylistEntry;
import registry.RowCache;

/**
 * The media playlists chosen for HLS downloads: the download_m3u8_playlists rows.
 */
public final class PlaylistStore {

    public final RowCache cache = new RowCache();
    public final DatabaseOperationThread writer;

    PlaylistStore() {
        writer = DatabaseOperationThread.getInstance();
        // With null columns the cursor holds every column in table order. The indices below read
        // id, contentType, codecs, width, height, frameRate, bandwidth and mediaUrl by position,
        // in the same order the insert in add puts them.
        try (Cursor cursor = AppDatabaseHelper.getInstance().getReadableDatabase().query("download_m3u8_playlists", null, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                cache.add(new PlaylistEntry(cursor.getLong(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3), cursor.getInt(4), cursor.getInt(5), cursor.getInt(6), cursor.getString(7)));
            }
        }
    }

    /** The playlists of a download, video before audio. */
    public ArrayList getEntries(long id) {
        ArrayList entries;
        synchronized (DatabaseLock.LOCK) {
            entries = cache.get(id);
        }
        // Entries with mediaType 1 sort last and the others keep their order, because
        // ArrayList.sort is stable. For example, types [1, 0, 2] come out as [0, 2, 1]. The sort
        // runs after the lock is released.
        entries.sort((a, b) -> Integer.compare(((TrackSpec) a).mediaType == 1 ? 1 : 0, ((TrackSpec) b).mediaType == 1 ? 1 : 0));
        return entries;
    }

    public void add(long id, List<TrackSpec> tracks) {
        synchronized (DatabaseLock.LOCK) {
            for (TrackSpec track : tracks) {
                PlaylistEntry entry = new PlaylistEntry(id, track.mediaType, track.codecs, track.width, track.height, track.frameRate, track.bandwidth, track.playlistUrl);
                // An entry the cache already holds is skipped, so calling add again with the same
                // tracks enqueues no second row for them.
                if (cache.contains(entry)) {
                    continue;
                }
                cache.add(entry);
                ContentValues values = new ContentValues(8);
                values.put("id", id);
                values.put("contentType", entry.mediaType);
                values.put("codecs", entry.codecs);
                values.put("width", entry.width);
                values.put("height", entry.height);
                values.put("frameRate", entry.frameRate);
                values.put("bandwidth", entry.bandwidth);
                values.put("mediaUrl", entry.playlistUrl);
                writer.enqueue(new InsertRow("download_m3u8_playlists", values));
            }
        }
    }

    public void remove(long id) {
        synchronized (DatabaseLock.LOCK) {
            cache.removeAll(id);
            writer.enqueue(new DeleteRows("download_m3u8_playlists", id));
        }
    }
}
