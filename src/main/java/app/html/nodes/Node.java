/*
 * A tree node that knows its parent element and finds siblings through the parent's children.
 */
package app.html.nodes;

import java.util.ArrayList;

/**
 * A node of a parsed HTML tree.
 */
public abstract class Node {

    public Element parentNode;

    public Node nextSibling() {
        if (parentNode == null) {
            return null;
        }
        ArrayList<Node> siblings = parentNode.children;
        int index = siblings.indexOf(this);
        // The last child, or one missing from the list, has no next sibling.
        return index + 1 < siblings.size() ? siblings.get(index + 1) : null;
    }
}
