package app.entries;

/**
 * The default value of a column.
 */
public final class ValueHolder {
    public Object value;
}
