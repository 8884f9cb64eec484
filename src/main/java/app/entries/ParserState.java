package app.entries;

/**
 * How a column's text is turned into a value.
 */
public interface ParserState {
    Object parse(String text) throws Exception;
}
