package app.entries;

/**
 * The names a layout's columns are read under.
 */
public final class TokenTable {
    public final java.util.HashMap<String, Integer> indexes = new java.util.HashMap<>();
}
