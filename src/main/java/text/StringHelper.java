/*
 * Concatenates its arguments with no separator: no arguments give an empty string, and a null part
 * appends "null".
 */
package text;

/**
 * Joins texts in order.
 */
public final class StringHelper {

    private StringHelper() {
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
