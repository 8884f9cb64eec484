/*
 * Holds an unmodifiable list of the two subscription matchers, the scheme-based type 0 first and
 * the host-based type 1 second.
 */
package adblock;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class SubscriptionFilters {
    public static final List FILTERS = Collections.unmodifiableList(Arrays.asList(new SubscriptionFilter(0), new SubscriptionFilter(1)));
}
