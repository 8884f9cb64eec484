package app.entries;

/**
 * A record layout: its columns, when known.
 */
public final class ResponseFormat {
    public EntryList entries;
}
