package a0;

import java.util.List;

/**
 * The search filter of a file list: query, every item (allItems) and the items that match
 * (filteredItems). Kind 27 filters file names.
 */
public final class FilterState {
    public final int kind;
    public final boolean caseSensitive;
    public List allItems;
    public List filteredItems;
    public String query;

    public FilterState(int kind, boolean caseSensitive) {
        this.kind = kind;
        this.caseSensitive = caseSensitive;
    }
}
