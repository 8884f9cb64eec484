package seek;

/**
 * The outcome of a timestamp search: type -1 the target is before the data, -2 after it, 0
 * found; timeUs is the time bounding the target, offset the byte position to go on from.
 */
public final class TimestampSearchResult {
    public static final TimestampSearchResult NONE = new TimestampSearchResult(-3, -9223372036854775807L, -1L);

    public final int type;
    public final long timeUs;
    public final long offset;

    public TimestampSearchResult(int type, long timeUs, long offset) {
        this.type = type;
        this.timeUs = timeUs;
        this.offset = offset;
    }
}
