package c2;

/**
 * A component factory that hands out one ready value.
 */
public final class c_2 {
    public final Object value;

    public c_2(Object value) {
        this.value = value;
    }

    public Object create(Object container) {
        return value;
    }
}
