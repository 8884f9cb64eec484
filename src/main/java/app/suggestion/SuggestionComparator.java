package app.suggestion;

import java.util.Comparator;

import app.browser.suggest.SuggestionItem;

/**
 * Order of suggestions within a group (kind 1): the most recently visited first, then by title.
 */
public final class SuggestionComparator implements Comparator<Object> {
    public final int kind;

    public SuggestionComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        SuggestionItem a = (SuggestionItem) first;
        SuggestionItem b = (SuggestionItem) second;
        int byVisit = Long.compare(b.lastVisited, a.lastVisited);
        return byVisit != 0 ? byVisit : String.CASE_INSENSITIVE_ORDER.compare(a.title, b.title);
    }
}
