package registry;

import android.content.ContentValues;

import app.database2.UpdateRows;

/**
 * Writes a changed size value of a download file row.
 */
public final class UpdateSizeOperation extends UpdateRows {

    public UpdateSizeOperation(String tag, String tableName, String whereClause, long[] whereArgs, ContentValues values) {
        super(tag, tableName, whereClause, whereArgs, values);
    }
}
