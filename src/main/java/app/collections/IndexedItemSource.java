/*
 * Declares item access by integer index, with a presence check and a total count.
 */
package app.collections;

public interface IndexedItemSource {
    Object getItem(int i);
    boolean hasItem(int i);
    int count();
}
