package app.html.nodes;

/**
 * An element name and how text around it is laid out.
 */
public final class Tag {

    public final String name;
    public final boolean isBlock;
    public final boolean formatAsBlock;

    public Tag(String name, boolean isBlock, boolean formatAsBlock) {
        this.name = name;
        this.isBlock = isBlock;
        this.formatAsBlock = formatAsBlock;
    }
}
