package app.entries;

/**
 * What to do with a column value that cannot be read.
 */
public interface ErrorHandler {
    Object onError(String column, String value, Exception cause);
}
