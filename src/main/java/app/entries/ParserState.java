package app.entries;

public class ParserState {
}
