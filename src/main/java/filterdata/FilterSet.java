package filterdata;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter lists currently loaded into one blocker, one filter.FilterSet per list.
 */
public final class FilterSet {
    public final List<filter.FilterSet> entries = new ArrayList<>();
}
