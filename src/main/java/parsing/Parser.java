package parsing;

import parser.HtmlTreeBuilder;
import parser.ParseErrorList;

/** Parses with a tree builder; errors are kept up to the list's maximum (none by default). */
public final class Parser {
    public final HtmlTreeBuilder treeBuilder;
    public Object errors = new ParseErrorList(0);

    public Parser(HtmlTreeBuilder treeBuilder) {
        this.treeBuilder = treeBuilder;
    }
}
