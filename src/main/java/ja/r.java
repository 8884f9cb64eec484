package ja;

/**
 * The result of a command that gives no value.
 */
public final class r {
    public static final r w = new r();

    private r() {}
}
