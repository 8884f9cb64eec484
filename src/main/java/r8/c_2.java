package r8;

/**
 * A value that stands in for another one (v).
 */
public final class c_2 {
    public final Object v;

    public c_2(Object v) {
        this.v = v;
    }
}
