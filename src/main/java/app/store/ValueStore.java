package app.store;

/**
 * A store of named values.
 */
public interface ValueStore {
    void clear();

    String getErrorMessage();

    long getLong(String key);

    String getString(String key);

    void setLong(String key, long value);
}
