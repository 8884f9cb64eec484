package jg;

/**
 * Names a page parser (kind) where SourceUtils asks for one, or reads a library version as a
 * version extractor.
 */
public final class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }
}
