/*
 * Deletes every row of one table whose given column equals a given value, binding the value as a
 * SQL argument rather than splicing it into the where clause.
 */
package app.database2;

import android.database.sqlite.SQLiteDatabase;

import database.DatabaseOperation;

public final class DeleteRows implements DatabaseOperation {

    public final String tableName;
    public final String columnName;
    public final String columnValue;

    public DeleteRows(String tableName, String columnName, String columnValue) {

        this.tableName = tableName;
        this.columnName = columnName;
        this.columnValue = columnValue;
    }

    @Override
    public final void execute(SQLiteDatabase database) {

        String where = columnName + "=?";
        String[] whereArgs = { columnValue };
        database.delete(tableName, where, whereArgs);
    }

    /**
     * Deletes by the id column: id 42 becomes the clause "id=?" with the single argument "42".
     */
    public DeleteRows(String tableName, long id) {

        this(tableName, "id", Long.toString(id));
    }
}
