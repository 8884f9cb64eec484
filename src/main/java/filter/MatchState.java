package filter;

import java.util.List;

import app.util.FilterEngine;

/**
 * The outcome of testing a page against the page-level exception rules: matched when a
 * "$document" exception covers it, enabled when an "$elemhide" exception does.
 */
public final class MatchState {
    public boolean matched;
    public boolean enabled;

    public synchronized void evaluate(String pageHost, String pageUrl, List rules) {
        matched = find(rules, pageUrl, pageHost, FilterEngine.WHITELIST_DOCUMENT);
        enabled = find(rules, pageUrl, pageHost, FilterEngine.WHITELIST_ELEMHIDE);
    }

    public synchronized boolean isMatched() {
        return matched;
    }

    private static boolean find(List rules, String pageUrl, String pageHost, long mask) {
        RequestFlags flags = new RequestFlags();
        flags.whiteListMask = mask;
        return FilterEngine.findIn(rules, pageUrl, flags, pageHost) != null;
    }
}
