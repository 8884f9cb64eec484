package nodes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** A parsed HTML document: the root of a tree of elements and text. */
public final class Document {
    /** An element: its tag name, attributes and child nodes (Elements and Strings). */
    public static class Element {
        public final String tagName;
        public final LinkedHashMap<String, String> attributes = new LinkedHashMap<>();
        public final List<Object> children = new ArrayList<>();
        public Element parent;

        public Element(String tagName) {
            this.tagName = tagName;
        }

        public void appendChild(Object child) {
            if (child instanceof Element) {
                ((Element) child).parent = this;
            }
            children.add(child);
        }

        /** The text of this element and its descendants. */
        public String text() {
            StringBuilder sb = new StringBuilder();
            appendText(sb);
            return sb.toString();
        }

        void appendText(StringBuilder sb) {
            for (Object child : children) {
                if (child instanceof Element) {
                    ((Element) child).appendText(sb);
                } else {
                    sb.append((String) child);
                }
            }
        }
    }

    public final String baseUri;
    public final Element root = new Element("#root");
    public Object parser;

    public Document(String baseUri) {
        this.baseUri = baseUri;
    }
}
