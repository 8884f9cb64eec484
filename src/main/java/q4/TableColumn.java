/*
 * Describes one column and reduces its declared type to an affinity in the constructor. Equality
 * looks only at the name, affinity, NOT NULL flag and primary-key position. Columns whose type
 * text differs but maps to the same affinity are therefore equal, as are columns whose defaults or
 * createdFrom differ.
 */
package q4;

import java.util.Locale;
import java.util.Objects;

/**
 * A table column as declared or as found: position in the primary key (0 when not in it), where
 * the definition came from, name, declared type, default value and NOT NULL.
 */
public final class TableColumn {
    public final int primaryKeyPosition;
    public final int createdFrom;
    public final String name;
    public final String type;
    public final String defaultValue;
    public final boolean notNull;
    /** SQLite type affinity of type: 1 TEXT, 2 INTEGER, 3 REAL, 4 BLOB, 5 NUMERIC. */
    public final int affinity;

    public TableColumn(int primaryKeyPosition, int createdFrom, String name, String type, String defaultValue, boolean notNull) {
        this.primaryKeyPosition = primaryKeyPosition;
        this.createdFrom = createdFrom;
        this.name = name;
        this.type = type;
        this.defaultValue = defaultValue;
        this.notNull = notNull;
        this.affinity = affinityOf(type);
    }

    /**
     * Checks substrings in a fixed order, and the first match wins. For example, "BIGINT" gives 2
     * and "VARCHAR(20)" gives 1. "FLOATING POINT" gives 2, because POINT contains INT. "DECIMAL"
     * gives 5, and a null type gives 4.
     */
    private static int affinityOf(String type) {
        if (type == null) {
            return 4;
        }
        String upper = type.toUpperCase(Locale.US);
        if (upper.contains("INT")) {
            return 2;
        }
        if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) {
            return 1;
        }
        if (upper.contains("BLOB")) {
            return 4;
        }
        if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) {
            return 3;
        }
        return 5;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TableColumn)) {
            return false;
        }
        TableColumn other = (TableColumn) o;
        // The type string itself is not compared, only its affinity, so "TEXT" and "VARCHAR(10)"
        // count as the same.
        return primaryKeyPosition == other.primaryKeyPosition && name.equals(other.name)
                && notNull == other.notNull && affinity == other.affinity;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares.
        return Objects.hash(name, affinity, notNull, primaryKeyPosition);
    }

    @Override
    public String toString() {
        return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity + "', notNull=" + notNull
                + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
    }
}
