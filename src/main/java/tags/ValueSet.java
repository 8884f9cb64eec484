package tags;

import java.util.LinkedHashSet;

/**
 * A set of format ids; merging adds another set's ids and ignores a missing set.
 */
public class ValueSet extends LinkedHashSet<Object> {
    public void merge(ValueSet other) {
        if (other != null) {
            addAll(other);
        }
    }
}
