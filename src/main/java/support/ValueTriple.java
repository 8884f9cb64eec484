package support;

/** Three values held together. */
public final class ValueTriple {
    public final Object first;
    public final Object second;
    public final Object third;

    public ValueTriple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** A uri (second) and what was loaded from it (third). */
    public ValueTriple(android.net.Uri uri, Object result) {
        this(null, uri, result);
    }

    /** Bytes (first) and what was decoded from them (third). */
    public ValueTriple(byte[] data, Object result) {
        this(data, null, result);
    }
}
