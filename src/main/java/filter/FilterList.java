package filter;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The ad-block filter lists in use, saved as a count followed by each list. FilterEngine is one.
 */
public class FilterList {

    public final List filterSets = new ArrayList<FilterSet>();

    public void writeTo(DataOutputStream output) throws IOException {
        output.writeInt(filterSets.size());
        for (Object each : filterSets) {
            ((FilterSet) each).write(output);
        }
    }
}
