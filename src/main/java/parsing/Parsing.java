package parsing;

/**
 * Holds the process-wide parser registry, set once at start-up.
 */
public final class Parsing {

    public static ParserRegistry registry;
}
