/*
 * Splits the text on commas or pipes, along with any whitespace around them, and sorts the pieces
 * into two lists that are wrapped in a LongRange. A piece starting with '~' goes, without the '~',
 * to the exclude list. Any other non-empty piece goes to the include list. For example, "a, ~b|c"
 * gives includes [a, c] and excludes [b].
 */
package app.filter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.pool.LongRange;
import filter.EmptyLists;
import filter.PlainSelector;

public final class FilterParser {

    public static final Pattern SEPARATOR_PATTERN = Pattern.compile("\\s*[,|]\\s*");

    public static LongRange parse(String text) {
        // Empty input skips splitting and returns the shared empty list for both sides.
        if (text.isEmpty()) {
            return new LongRange(EmptyLists.EMPTY_LIST, EmptyLists.EMPTY_LIST);
        }
        ArrayList<PlainSelector> includeList = new ArrayList<>(16);
        ArrayList<PlainSelector> excludeList = new ArrayList<>(16);
        String[] parts = SEPARATOR_PATTERN.split(text);
        for (String part : parts) {
            // Empty pieces come from a leading separator or two separators in a row, for example
            // ",a" or "a,,b".
            if (part.isEmpty()) {
                continue;
            }
            int first = part.charAt(0);
            // A leading '~' marks an excluded entry
            if (first == '~') {
                excludeList.add(new PlainSelector(part.substring(1)));
            } else {
                includeList.add(new PlainSelector(part));
            }
        }
        includeList.trimToSize();
        excludeList.trimToSize();
        // A list with no entries is replaced by the shared EmptyLists constant rather than kept as
        // an empty ArrayList.
        List includes = (includeList.size() > 0) ? includeList : EmptyLists.EMPTY_LIST;
        List excludes = (excludeList.size() > 0) ? excludeList : EmptyLists.EMPTY_LIST;
        return new LongRange(includes, excludes);
    }
}
