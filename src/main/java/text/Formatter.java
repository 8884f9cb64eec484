/*
 * Joins the strings in order with no separator; a null part appends "null".
 */
package text;

public final class Formatter {
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
