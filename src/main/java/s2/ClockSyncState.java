package s2;

/**
 * Whether the device clock is known to be in step with network time (c), read under b.
 */
public final class ClockSyncState {
    public static final Object b = new Object();
    public static boolean c;

    private ClockSyncState() {}
}
