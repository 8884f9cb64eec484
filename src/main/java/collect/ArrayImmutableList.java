package collect;

/**
 * An immutable map kept as one array of keys each followed by its value.
 */
public final class ArrayImmutableList extends ImmutableMultimapBase {

    public static final ArrayImmutableList EMPTY = new ArrayImmutableList(0, new Object[0]);

    public final int size;
    public final Object[] alternating;
    public final ArrayImmutableList delegate;
    public transient ValuesCollection cachedValues;

    public ArrayImmutableList(int size, Object[] alternating) {
        this.size = size;
        this.alternating = alternating;
        this.delegate = this;
    }

    public ValuesCollection createValues() {
        return new ValuesCollection(this);
    }
}
