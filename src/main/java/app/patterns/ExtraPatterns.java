package app.patterns;

import hls.UrlMatchRule;

/**
 * The general stream address rule: the default match and exclude patterns.
 */
public final class ExtraPatterns {

    public static final UrlMatchRule patterns = new UrlMatchRule(1);

    private ExtraPatterns() {
    }
}
