package p0;

/**
 * A signal that is set once (a), read under its own monitor.
 */
public final class ReadyFlag {
    public boolean a;
}
