package r2;

/**
 * The fixed answers of a loader to a failed load: e gives up on the load, f gives up and fails the
 * source.
 */
public final class k_2 {
    public static final b4.f_2 e = new b4.f_2(2, -9223372036854775807L, false);
    public static final b4.f_2 f = new b4.f_2(3, -9223372036854775807L, false);

    private k_2() {}
}
