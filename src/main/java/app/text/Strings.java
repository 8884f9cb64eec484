/*
 * Joins two strings; a null argument becomes the text "null".
 */
package app.text;

public final class Strings {

    public static String concat(String first, String second) {
        return first + second;
    }
}
