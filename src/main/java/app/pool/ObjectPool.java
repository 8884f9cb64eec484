package app.pool;

/**
 * Interface for managing a pool of objects.
 */
public interface ObjectPool {

    /** @return The instance popped from the pool. */
    Object acquire();

    /**
     * @param instance - The instance to push to the pool.
     */
    boolean release(Object instance);
}
