package text;

/**
 * Helpers for the 1-based values that settings and media types are stored as.
 */
public abstract class TextBuilder {
    /** The 0-based position of a 1-based value: 1 gives 0. */
    public static int ordinalOf(int value) {
        return value - 1;
    }

    public static int ordinal(int value) {
        return value - 1;
    }

    public static boolean matches(int value, int expected) {
        return value == expected;
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
