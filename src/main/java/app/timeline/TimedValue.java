package app.timeline;

/** A value with the media time (in microseconds) it applies from. */
public final class TimedValue {
    public final long timeUs;
    public final Object value;

    public TimedValue(long timeUs, Object value) {
        this.timeUs = timeUs;
        this.value = value;
    }
}
