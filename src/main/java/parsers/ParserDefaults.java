package parsers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The parsers a new ParserRegistry starts from; read at start-up so the defaults are in place
 * before the registry is published.
 */
public final class ParserDefaults {

    public static final List entries = Collections.synchronizedList(new ArrayList());
}
