package d4;

/**
 * Picks, by kind, which of a page's media sources are kept and how they are ordered.
 */
public final class s0_2 {
    public final int kind;

    public s0_2(int kind) {
        this.kind = kind;
    }
}
