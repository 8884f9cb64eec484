/*
 * Filters the adapter's suggestions by the typed text and shows the result in the panel. Android's
 * Filter runs performFiltering on a worker thread and publishResults on the main thread. The first
 * step lowercases and trims the text, then scans a snapshot of the suggestions. For each item
 * whose title or host contains the text, it stores the matched character ranges on the item and
 * keeps at most MAX_ITEMS of them. The second step hands the list to the adapter as searchHistory
 * and shows or hides the panel, depending on whether the adapter then has any items.
 */
package app.suggestion;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.browser.suggest.SuggestionAdapter;
import app.browser.suggest.SuggestionItem;
import app.image.ImageRequest;
import suggestpanel.SuggestionPanel;

/**
 * Picks, from the adapter's cached pages (downloads, bookmarks, history), those whose title or
 * host contains the typed text, marks the matching part, and shows them in the panel.
 */
public final class SuggestionListener extends Filter {
    /**
     * The scan stops at this many matches, so items later in the cached order are never offered.
     */
    public static final int MAX_ITEMS = 30;

    public final SuggestionAdapter adapter;
    public final SuggestionPanel panel;
    public CharSequence lastConstraint;

    public SuggestionListener(SuggestionAdapter adapter, SuggestionPanel panel) {
        this.adapter = adapter;
        this.panel = panel;
    }

    /**
     * typed must already be lowercase, because only text is lowercased here. For example, text
     * "Example News" with typed "news" matches at index 8 and gives the range 8 to 12.
     */
    static ImageRequest match(String text, String typed) {
        if (text == null) {
            return null;
        }
        int index = text.toLowerCase(Locale.ROOT).indexOf(typed);
        return index == -1 ? null : new ImageRequest(index, index + typed.length());
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A null constraint counts as empty text, and empty text gives no matches at all.
        String typed = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
        List cached;
        // The list is copied while holding the adapter's lock, so the loop below works on its own
        // snapshot.
        synchronized (adapter) {
            // The watcher rebuilds the cache only while the panel shows; a hidden panel matches the
            // current items, so that it can show.
            cached = panel.isHidden() ? SuggestionAdapter.buildSuggestions()
                    : adapter.cachedItems == null ? new ArrayList() : new ArrayList(adapter.cachedItems);
        }
        ArrayList<SuggestionItem> matches = new ArrayList<>();
        if (!typed.isEmpty()) {
            for (Object object : cached) {
                SuggestionItem item = (SuggestionItem) object;
                ImageRequest titleMatch = match(item.title, typed);
                ImageRequest urlMatch = match(item.urlHost, typed);
                if (titleMatch != null || urlMatch != null) {
                    // Both ranges are set even when one is null, so a range from an earlier search
                    // is not kept.
                    item.titleRequest = titleMatch;
                    item.urlRequest = urlMatch;
                    matches.add(item);
                    if (matches.size() == MAX_ITEMS) {
                        break;
                    }
                }
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The adapter's list is replaced and redrawn before the panel decides whether to show.
        lastConstraint = constraint;
        adapter.searchHistory = (List) results.values;
        adapter.notifyChanged();
        if (adapter.getItemCount() > 0) {
            panel.show();
        } else {
            panel.hide();
        }
    }
}
