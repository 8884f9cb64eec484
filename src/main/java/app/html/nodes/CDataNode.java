package app.html.nodes;

/**
 * Text of a CDATA section, never reformatted.
 */
public final class CDataNode extends TextNode {

    public CDataNode(String text) {
        super(text);
    }
}
