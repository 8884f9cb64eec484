package parsing;

import java.util.ArrayList;

/**
 * The parsers known to the process, in registration order.
 */
public final class ParserRegistry {

    public ArrayList parsers;
}
