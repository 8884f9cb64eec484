/*
 * An ItemFactory whose `getItems` always returns the shared, immutable empty list, whatever size
 * was passed to the constructor.
 */
package adblock;

import java.util.Collections;
import java.util.List;

import items.ItemFactory;

public final class EmptyFilterList extends ItemFactory {
    public EmptyFilterList(int size) {
        super(size);
    }

    @Override
    public final List getItems() {
        return Collections.emptyList();
    }
}
