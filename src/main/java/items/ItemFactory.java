package items;

import java.util.List;

/**
 * A source of list items; size is the capacity the subclass was created for.
 */
public abstract class ItemFactory {
    public final int size;

    public ItemFactory(int size) {
        this.size = size;
    }

    public abstract List getItems();
}
