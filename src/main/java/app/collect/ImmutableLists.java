/*
 * Copies a list into a new ArrayList and wraps it read-only, so later changes to the source do not
 * show through.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Read-only copies of lists. */
public final class ImmutableLists {
    private ImmutableLists() {
    }

    public static List copyOf(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
