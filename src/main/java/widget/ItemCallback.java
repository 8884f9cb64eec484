package widget;

/**
 * A source of list items that can tell how many it has.
 */
public interface ItemCallback {
    int getCount();
}
