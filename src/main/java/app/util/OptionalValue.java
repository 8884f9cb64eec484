/*
 * Wraps a possibly null reference where null means absent, so get throws IllegalStateException
 * instead of handing back null.
 */
package app.util;

/**
 * A value that may be absent.
 */
public final class OptionalValue {
    public final Object value;

    public OptionalValue(Object value) {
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
