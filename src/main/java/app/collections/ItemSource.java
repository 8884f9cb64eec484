/*
 * Declares item access by integer index plus a size.
 */
package app.collections;

public interface ItemSource {
    Object getItem(int i);
    int size();
}
