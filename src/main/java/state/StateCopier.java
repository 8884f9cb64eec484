package state;

/**
 * Copies stored items: into another item, or as a new item.
 */
public interface StateCopier {
    void copyState(Object destination, Object source);

    Object copy(Object value);
}
