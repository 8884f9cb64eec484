package parsing;

/**
 * Options of the playlist parser.
 */
public final class ParserConfig {
    public static final ParserConfig DEFAULT = new ParserConfig();
    public boolean lenient = true;
}
