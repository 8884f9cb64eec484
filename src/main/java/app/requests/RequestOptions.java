package app.requests;

/**
 * Options of a column declaration.
 */
public final class RequestOptions {
    public boolean ignoreCase;
}
