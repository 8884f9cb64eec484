/*
 * Holds one index as immutable fields with value equality, so that sets of indices can be
 * compared.
 */
package q4;

import java.util.List;
import java.util.Objects;

/**
 * An index: its name, columns in order and whether it is unique.
 */
public final class TableIndex {
    public final String name;
    public final List<String> columns;
    public final boolean unique;

    public TableIndex(String name, List<String> columns, boolean unique) {
        this.name = name;
        this.columns = columns;
        this.unique = unique;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TableIndex)) {
            return false;
        }
        TableIndex other = (TableIndex) o;
        // The column lists compare in order, so an index on (a, b) differs from one on (b, a),
        // even when the two share a name.
        return unique == other.unique && columns.equals(other.columns) && name.equals(other.name);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals uses.
        return Objects.hash(name, columns, unique);
    }

    @Override
    public String toString() {
        return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + '}';
    }
}
