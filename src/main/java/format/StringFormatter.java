package format;

/**
 * Appends a number and a suffix to a builder and gives the text.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String concat(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
