/*
 * Updates the rows of one table that match a where clause with new column values; the extra
 * constructors turn a single id or long arguments into the string arguments SQLite binds.
 */
package app.database2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseOperation;

import java.util.Arrays;

public class UpdateRows implements DatabaseOperation {

    public final String tableName;
    public final String whereClause;
    public final String[] whereArgs;
    public final ContentValues values;

    // The first argument is not used.
    public UpdateRows(String tag,
            String tableName, String whereClause, String[] whereArgs, ContentValues values) {

        this.tableName = tableName;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
        this.values = values;
    }

    @Override
    public final void execute(SQLiteDatabase database) {

        String t = tableName;
        // update returns how many rows matched; zero is a normal result and raises nothing.
        int rowNumber = database.update(t, values, whereClause, whereArgs);
        if (rowNumber == 0) {
            Arrays.toString(whereArgs);
        }
    }

    /**
     * Targets one row by id: id 7 becomes the clause "id=?" with the argument "7".
     */
    public UpdateRows(String tag, String tableName, long id, ContentValues values) {

        this(tag, tableName, "id=?", new long[] { id }, values);
    }

    public UpdateRows(String tag, String tableName, String whereClause, long[] whereLongArgs,
            ContentValues values) {

        // Each long becomes its decimal string in the same order, so {3, 10} binds as {"3", "10"};
        // the array must not be null.
        this(tag, tableName, whereClause,
                Arrays.stream(whereLongArgs).mapToObj(Long::toString).toArray(String[]::new),
                values);
    }
}
