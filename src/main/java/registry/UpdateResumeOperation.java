package registry;

import android.content.ContentValues;

import app.database2.UpdateRows;

/**
 * Writes a changed resume-allowed flag of a download file row.
 */
public final class UpdateResumeOperation extends UpdateRows {

    public UpdateResumeOperation(String tag, String tableName, String whereClause, long[] whereArgs, ContentValues values) {
        super(tag, tableName, whereClause, whereArgs, values);
    }
}
