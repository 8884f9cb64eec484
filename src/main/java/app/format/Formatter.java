package app.format;

import java.util.List;
import java.util.Objects;

/**
 * Small checks and list-building steps.
 */
public abstract class Formatter {
    /** Fails with NullPointerException when value is missing. */
    public static void check(Object value) {
        Objects.requireNonNull(value);
    }

    /** Adds item to list and returns the next index (index + step). */
    public static int appendAndAdvance(Object item, List list, Object unused, int index, int step) {
        list.add(item);
        return index + step;
    }
}
