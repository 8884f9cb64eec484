package app.stats;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named measurements, in the order they were added.
 */
public final class StatsReport {
    public final LinkedHashMap<String, StatsEntry> entries = new LinkedHashMap<>();

    public Map getEntries() {
        return entries;
    }
}
