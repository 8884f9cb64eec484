package registry;

import android.content.ContentValues;

import app.database2.UpdateRows;

/**
 * Writes a changed finished flag of a download file row.
 */
public final class UpdateFinishedOperation extends UpdateRows {

    public UpdateFinishedOperation(String tag, String tableName, String whereClause, long[] whereArgs, ContentValues values) {
        super(tag, tableName, whereClause, whereArgs, values);
    }
}
