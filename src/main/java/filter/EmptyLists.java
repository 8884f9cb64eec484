package filter;

import java.util.Collections;
import java.util.List;

public abstract class EmptyLists {
    /**
     * Shared immutable empty list; adding to it throws UnsupportedOperationException.
     */
    public static final List EMPTY_LIST = Collections.emptyList();
}
