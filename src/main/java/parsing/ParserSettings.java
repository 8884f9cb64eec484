package parsing;

/**
 * The state a playlist parser keeps between lines.
 */
public final class ParserSettings {
    public int version = 1;
    public boolean independentSegments;
}
