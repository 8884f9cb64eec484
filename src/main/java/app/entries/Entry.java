/*
 * Holds one column of a record layout: its name, index and whether it is required, with the token
 * table, error handler, default value holder and parser it uses.
 */
package app.entries;

/**
 * One named column of a parsed record layout, at its position index.
 */
public final class Entry {
    public final TokenTable table;
    public final String name;
    public final ErrorHandler errorHandler;
    public final ValueHolder valueHolder;
    public final ParserState state;
    /**
     * Position of the column within the record.
     */
    public final int index;
    public final boolean required;

    public Entry(TokenTable table, String name, ErrorHandler errorHandler, ValueHolder valueHolder, ParserState state, int index, boolean required) {
        this.table = table;
        this.name = name;
        this.errorHandler = errorHandler;
        this.valueHolder = valueHolder;
        this.state = state;
        this.index = index;
        this.required = required;
    }
}
