/*
 * A text node that holds its text exactly as written.
 */
package app.html.nodes;

/**
 * Text between tags, as written.
 */
public class TextNode extends Node {

    public final String text;

    public TextNode(String text) {
        this.text = text;
    }

    public String getWholeText() {
        return text;
    }

    public static boolean lastCharIsWhitespace(StringBuilder accum) {
        // Only a plain space counts; an empty buffer gives false.
        return accum.length() != 0 && accum.charAt(accum.length() - 1) == ' ';
    }
}
