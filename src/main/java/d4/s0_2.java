package d4;

/**
 * Names, by kind, the page parser that SourceUtils filters sources for; also a state a download
 * listener is told about.
 */
public final class s0_2 {
    public final int kind;

    public s0_2(int kind) {
        this.kind = kind;
    }
}
