package triggers;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The content URI triggers of a job.
 */
public final class UriTriggers {
    public final Set<UriTrigger> triggers = new LinkedHashSet<>();

    public int size() {
        return triggers.size();
    }
}
