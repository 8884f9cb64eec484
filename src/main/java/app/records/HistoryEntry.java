package app.records;

/**
 * One row of the history table: one entry per url per day. date counts whole days since the
 * epoch, dateTime is the time of the last visit in milliseconds, name is the page title.
 */
public final class HistoryEntry {
    public long date;
    public long dateTime;
    public String name;
    public String url;

    public HistoryEntry(long date, long dateTime, String name, String url) {
        this.date = date;
        this.dateTime = dateTime;
        this.name = name;
        this.url = url;
    }

    public HistoryEntry copy() {
        return new HistoryEntry(date, dateTime, name, url);
    }

    /** The table's key is (date, url), so equality is too. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof HistoryEntry)) {
            return false;
        }
        HistoryEntry entry = (HistoryEntry) other;
        return entry.date == date && entry.url.equals(url);
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(date) + url.hashCode();
    }
}
