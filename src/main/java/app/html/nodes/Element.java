package app.html.nodes;

import java.util.ArrayList;
import java.util.Locale;

/**
 * An HTML element and its child nodes.
 */
public class Element extends Node {

    public final Tag tag;
    public final ArrayList<Node> children = new ArrayList<>();

    public Element(Tag tag) {
        this.tag = tag;
    }

    public String normalName() {
        return tag.name.toLowerCase(Locale.ROOT);
    }

    /**
     * Whether text under node keeps its whitespace (inside pre, up to three levels up).
     */
    public static boolean preserveWhitespace(Node node) {
        Element element = node instanceof Element ? (Element) node : node == null ? null : node.parentNode;
        for (int level = 0; element != null && level < 4; level++) {
            if (element.normalName().equals("pre") || element.normalName().equals("textarea")) {
                return true;
            }
            element = element.parentNode;
        }
        return false;
    }
}
