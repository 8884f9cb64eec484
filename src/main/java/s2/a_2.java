package s2;

/**
 * Whether the device clock is known to be in step with network time (c), read under b.
 */
public final class a_2 {
    public static final Object b = new Object();
    public static boolean c;

    private a_2() {}
}
