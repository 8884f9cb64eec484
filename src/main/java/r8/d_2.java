package r8;

/**
 * The value made from a c_2: the value it stands for.
 */
public final class d_2 {
    public final Object value;

    public d_2(c_2 source) {
        this.value = source.v;
    }
}
