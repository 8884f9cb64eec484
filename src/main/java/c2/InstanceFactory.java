package c2;

/**
 * A component factory that hands out one ready value.
 */
public final class InstanceFactory {
    public final Object value;

    public InstanceFactory(Object value) {
        this.value = value;
    }

    public Object create(Object container) {
        return value;
    }
}
