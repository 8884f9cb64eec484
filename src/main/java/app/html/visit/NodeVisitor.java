package app.html.visit;

import app.html.nodes.Node;

/**
 * Walks a node tree: appendNode on the way in, appendSeparator on the way out.
 */
public interface NodeVisitor {

    void appendNode(Node node, int depth);

    void appendSeparator(Node node, int depth);
}
