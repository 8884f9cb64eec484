package app.api;

/**
 * Options of a Google API client.
 */
public interface Options {
}
