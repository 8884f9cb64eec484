package q4;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import t4.SqlDatabase;

/**
 * A table's columns, foreign keys and indices, as declared (constructor) or as read from a
 * database (a). Tables are equal when all three match.
 */
public final class TableInfo {
    public final String name;
    public final Map<String, TableColumn> columns;
    public final Set<q4.ForeignKey> foreignKeys;
    public final Set<TableIndex> indices;

    public TableInfo(String name, Map<String, TableColumn> columns, Set<q4.ForeignKey> foreignKeys, Set<TableIndex> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    /** Reads the table as the database has it. */
    public static TableInfo a(SqlDatabase database, String tableName) {
        return new TableInfo(tableName, readColumns(database, tableName), readForeignKeys(database, tableName),
                readIndices(database, tableName));
    }

    private static Map<String, TableColumn> readColumns(SqlDatabase database, String tableName) {
        Map<String, TableColumn> columns = new HashMap<>();
        // try-with-resources closes the cursor, even when reading a row throws.
        try (Cursor cursor = database.db.rawQuery("PRAGMA table_info(`" + tableName + "`)", null)) {
            // Column positions are looked up once, before the loop, by the names that table_info
            // returns.
            int nameIndex = cursor.getColumnIndex("name");
            int typeIndex = cursor.getColumnIndex("type");
            int notNullIndex = cursor.getColumnIndex("notnull");
            int pkIndex = cursor.getColumnIndex("pk");
            int defaultIndex = cursor.getColumnIndex("dflt_value");
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                // createdFrom is always 2 for columns read here. SQLite's pk is the 1-based place
                // in the primary key, and 0 for a column outside it, which matches
                // primaryKeyPosition.
                columns.put(name, new TableColumn(cursor.getInt(pkIndex), 2, name, cursor.getString(typeIndex),
                        cursor.getString(defaultIndex), cursor.getInt(notNullIndex) != 0));
            }
        }
        return columns;
    }

    private static Set<q4.ForeignKey> readForeignKeys(SqlDatabase database, String tableName) {
        // Rows of one key share an id and are ordered by seq.
        Map<Integer, List<String[]>> rowsById = new TreeMap<>();
        // Keeps the referenced table and actions for each id. Every row of that id overwrites them
        // with the values SQLite repeats on each row of one key.
        Map<Integer, String[]> keyById = new HashMap<>();
        try (Cursor cursor = database.db.rawQuery("PRAGMA foreign_key_list(`" + tableName + "`)", null)) {
            int idIndex = cursor.getColumnIndex("id");
            int seqIndex = cursor.getColumnIndex("seq");
            int tableIndex = cursor.getColumnIndex("table");
            int onDeleteIndex = cursor.getColumnIndex("on_delete");
            int onUpdateIndex = cursor.getColumnIndex("on_update");
            int fromIndex = cursor.getColumnIndex("from");
            int toIndex = cursor.getColumnIndex("to");
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                List<String[]> rows = rowsById.get(id);
                if (rows == null) {
                    rows = new ArrayList<>();
                    rowsById.put(id, rows);
                }
                // seq is stored as text beside the from and to column names, so one String[]
                // carries the whole row. The sort below parses it back.
                rows.add(new String[]{String.valueOf(cursor.getInt(seqIndex)), cursor.getString(fromIndex), cursor.getString(toIndex)});
                keyById.put(id, new String[]{cursor.getString(tableIndex), cursor.getString(onDeleteIndex), cursor.getString(onUpdateIndex)});
            }
        }
        Set<q4.ForeignKey> keys = new HashSet<>();
        for (Map.Entry<Integer, List<String[]>> entry : rowsById.entrySet()) {
            List<String[]> rows = entry.getValue();
            // For example, rows (seq 1, b to y) and (seq 0, a to x) of one id sort to from [a, b]
            // and to [x, y]. This keeps each local column beside the column it references.
            rows.sort((x, y) -> Integer.compare(Integer.parseInt(x[0]), Integer.parseInt(y[0])));
            List<String> from = new ArrayList<>();
            List<String> to = new ArrayList<>();
            for (String[] row : rows) {
                from.add(row[1]);
                to.add(row[2]);
            }
            // Every id in rowsById was put into keyById in the same loop pass, so key is never
            // null here.
            String[] key = keyById.get(entry.getKey());
            // Two ids with identical tables, actions and columns collapse into one entry of the
            // set.
            keys.add(new q4.ForeignKey(key[0], key[1], key[2], from, to));
        }
        return keys;
    }

    private static Set<TableIndex> readIndices(SqlDatabase database, String tableName) {
        Set<TableIndex> indices = new HashSet<>();
        try (Cursor cursor = database.db.rawQuery("PRAGMA index_list(`" + tableName + "`)", null)) {
            int nameIndex = cursor.getColumnIndex("name");
            int originIndex = cursor.getColumnIndex("origin");
            int uniqueIndex = cursor.getColumnIndex("unique");
            while (cursor.moveToNext()) {
                // Only indices made by CREATE INDEX count; key constraints make their own.
                if (!"c".equals(cursor.getString(originIndex))) {
                    continue;
                }
                String name = cursor.getString(nameIndex);
                indices.add(new TableIndex(name, readIndexColumns(database, name), cursor.getInt(uniqueIndex) == 1));
            }
        }
        return indices;
    }

    private static List<String> readIndexColumns(SqlDatabase database, String indexName) {
        TreeMap<Integer, String> columns = new TreeMap<>();
        try (Cursor cursor = database.db.rawQuery("PRAGMA index_xinfo(`" + indexName + "`)", null)) {
            int seqIndex = cursor.getColumnIndex("seqno");
            int cidIndex = cursor.getColumnIndex("cid");
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                // cid -1 is the row id, which is not a named column.
                if (cursor.getInt(cidIndex) >= 0) {
                    // The TreeMap keyed by seqno returns the names in index order, so an index on
                    // (b, a) gives [b, a].
                    columns.put(cursor.getInt(seqIndex), cursor.getString(nameIndex));
                }
            }
        }
        // An index whose rows all have cid -1 yields an empty list.
        return new ArrayList<>(columns.values());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TableInfo)) {
            return false;
        }
        TableInfo other = (TableInfo) o;
        // Indices are compared only when both sides have them; a null set on either side matches
        // any indices.
        return name.equals(other.name) && columns.equals(other.columns) && foreignKeys.equals(other.foreignKeys)
                && (indices == null || other.indices == null || indices.equals(other.indices));
    }

    @Override
    public int hashCode() {
        // Leaves indices out because equals may ignore them, so tables that are equal always hash
        // alike.
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + '}';
    }
}
