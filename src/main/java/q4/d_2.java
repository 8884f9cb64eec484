package q4;

import java.util.List;
import java.util.Objects;

/**
 * An index: its name, columns in order and whether it is unique.
 */
public final class d_2 {
    public final String name;
    public final List<String> columns;
    public final boolean unique;

    public d_2(String name, List<String> columns, boolean unique) {
        this.name = name;
        this.columns = columns;
        this.unique = unique;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof d_2)) {
            return false;
        }
        d_2 other = (d_2) o;
        return unique == other.unique && columns.equals(other.columns) && name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, unique);
    }

    @Override
    public String toString() {
        return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + '}';
    }
}
