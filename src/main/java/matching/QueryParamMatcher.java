package matching;

/** Decides whether a query parameter is one of those to remove. Both names are lower case. */
public interface QueryParamMatcher {
    boolean matches(String key, String removed);
}
