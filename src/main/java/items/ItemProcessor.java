package items;

/**
 * Tells when a stored item was made.
 */
public interface ItemProcessor {
    long getTimestamp(Object item);
}
