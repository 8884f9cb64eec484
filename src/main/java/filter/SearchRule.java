package filter;

/**
 * A piece of a network filter to find in an address. With wildcard, '^' in the pattern stands
 * for any separator character.
 */
public final class SearchRule {

    public final String pattern;
    public final boolean wildcard;

    public SearchRule(String pattern, boolean wildcard) {
        this.pattern = pattern;
        this.wildcard = wildcard;
    }
}
