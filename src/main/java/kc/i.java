package kc;

/**
 * The single "no value" result.
 */
public final class i {
    public static final i a = new i();

    private i() {}

    @Override
    public String toString() {
        return "Unit";
    }
}
