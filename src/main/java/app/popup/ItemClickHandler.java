package app.popup;

/*
 * Receives the id of a clicked popup item.
 */
public interface ItemClickHandler {
    /**
     * Receives the id of the clicked item view. The dispatcher ignores the returned value.
     */
    boolean onItemSelected(int id);
}
