package matchers;

import matching.QueryParamMatcher;

/**
 * Query parameter matcher. Kind 28 removes a parameter whose name equals a listed name.
 */
public final class ParamMatcher implements QueryParamMatcher {
    public final int kind;

    public ParamMatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean matches(String key, String removed) {
        return key.equals(removed);
    }
}
