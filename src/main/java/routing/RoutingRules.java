package routing;

/**
 * Marks stream addresses that must be fetched through the routed provider.
 */
public final class RoutingRules {

    /**
     * The first commit does not name the marker; none is given, so no address contains this value
     * (an address holds no line breaks) and every manifest takes the general request.
     */
    public static final String ROUTED_URL_PART = "\n";

    private RoutingRules() {
    }
}
