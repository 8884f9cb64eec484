/*
 * Appends a last value and a suffix to a builder and returns the builder's whole text.
 */
package strings;

/**
 * Finishes texts built piece by piece.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    /**
     * The builder itself is changed too: "n=" with 5 and "s" gives "n=5s".
     */
    public static String format(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAll(StringBuilder builder, String text, String suffix) {
        return builder.append(text).append(suffix).toString();
    }
}
