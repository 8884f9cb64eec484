/*
 * Shared immutable empty list; any attempt to add to it throws UnsupportedOperationException.
 */
package app.placeholders;

import java.util.Collections;
import java.util.List;

public abstract class EmptyListHolderA {

    public static final List emptyList = Collections.emptyList();

}
