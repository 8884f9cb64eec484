/*
 * Maps a DownloadInfo to the eight columns of a download_files row and back. toValues and
 * fromCursor use the same column names, so a row written by one reads back through the other. The
 * request is stored as a blob through SerializableRequest's toBytes and fromBytes.
 */
package mappers;

import android.content.ContentValues;
import android.database.Cursor;

import app.http.SerializableRequest;
import models.DownloadInfo;

/**
 * Converts between download_files rows and DownloadInfo.
 */
public final class DownloadFileRows {

    private DownloadFileRows() {
    }

    public static ContentValues toValues(DownloadInfo info) {
        // The initial capacity of 8 matches the eight columns put below.
        ContentValues values = new ContentValues(8);
        values.put("id", info.id);
        values.put("fileId", info.fileId);
        values.put("request", info.request.toBytes());
        values.put("path", info.filePath);
        values.put("downloaded", info.downloaded);
        values.put("size", info.totalSize);
        // The booleans are stored as integers, and fromCursor reads any nonzero value back as
        // true.
        values.put("resumeAllowed", info.resumeAllowed);
        values.put("isDownloadFinished", info.finished);
        return values;
    }

    public static DownloadInfo fromCursor(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException for a column missing from the
        // query, so the cursor must select all eight columns and sit on a row.
        return new DownloadInfo(
                cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("fileId")),
                SerializableRequest.fromBytes(cursor.getBlob(cursor.getColumnIndexOrThrow("request"))),
                cursor.getString(cursor.getColumnIndexOrThrow("path")),
                cursor.getLong(cursor.getColumnIndexOrThrow("downloaded")),
                cursor.getLong(cursor.getColumnIndexOrThrow("size")),
                cursor.getInt(cursor.getColumnIndexOrThrow("resumeAllowed")) != 0,
                cursor.getInt(cursor.getColumnIndexOrThrow("isDownloadFinished")) != 0);
    }
}
