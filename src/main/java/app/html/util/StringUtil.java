package app.html.util;

public final class StringUtil {

    /**
     * Appends text with each whitespace run turned into one space; a leading run is dropped when
     * the buffer already ends in whitespace.
     */
    public static void appendNormalisedWhitespace(StringBuilder accum, String text, boolean stripLeading) {
        boolean lastWasWhite = false;
        boolean reachedNonWhite = false;
        for (int i = 0; i < text.length(); ) {
            int c = text.codePointAt(i);
            if (Character.isWhitespace(c) || c == 160) {
                if ((stripLeading && !reachedNonWhite) || lastWasWhite) {
                    i += Character.charCount(c);
                    continue;
                }
                accum.append(' ');
                lastWasWhite = true;
            } else {
                accum.appendCodePoint(c);
                lastWasWhite = false;
                reachedNonWhite = true;
            }
            i += Character.charCount(c);
        }
    }
}
