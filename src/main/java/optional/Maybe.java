/*
 * Holds an optional value, where null means absent. get throws when the value is absent, so check
 * isPresent first.
 */
package optional;

/**
 * A value that may be absent (ABSENT).
 */
public final class Maybe {
    /**
     * Any Maybe built with null behaves the same as this one.
     */
    public static final Maybe ABSENT = new Maybe(null);

    public final Object value;

    public Maybe(Object value) {
        this.value = value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public Object get() {
        if (value == null) {
            throw new IllegalStateException("No value present");
        }
        return value;
    }
}
