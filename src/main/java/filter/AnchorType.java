package filter;

/**
 * How a filter's pattern parts are bound to the URL: START binds the first part to the start,
 * END the last part to the end, HOST the first part to the host.
 */
public enum AnchorType {
    NONE,
    START,
    END,
    START_END,
    HOST,
    HOST_END
}
