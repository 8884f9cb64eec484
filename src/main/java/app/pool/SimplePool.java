package app.pool;

/**
 * Simple (non-synchronized) pool of objects.
 */
public class SimplePool implements ObjectPool {

    // Pooled instances
    public final Object[] items;

    // Next index to write
    public int size;

    /**
     * @param maxPoolSize - The maximum pool size.
     */
    public SimplePool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        items = new Object[maxPoolSize];
    }

    @Override
    public boolean release(Object instance) {
        // Releasing an instance that is already pooled throws. The check is a linear scan by
        // identity.
        for (int i = 0; i < size; i++) {
            if (items[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        // When the pool is full the instance is dropped and false is returned.
        if (size < items.length) {
            items[size] = instance;
            size++;
            return true;
        }
        return false;
    }

    @Override
    public Object acquire() {
        // Last in, first out. The slot is nulled so the pool keeps no reference, and an empty pool
        // returns null.
        if (size > 0) {
            final int lastPooledIndex = size - 1;
            Object instance = items[lastPooledIndex];
            items[lastPooledIndex] = null;
            size--;
            return instance;
        }
        return null;
    }

    /** Adds the instance if there is room, without checking for duplicates. */
    public void push(Object instance) {
        if (size < items.length) {
            items[size] = instance;
            size++;
        }
    }

    /**
     * Default capacity is 256 slots.
     */
    public SimplePool() {
            items = new Object[256];
    }
}
