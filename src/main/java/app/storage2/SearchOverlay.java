package app.storage2;

/**
 * A search field shown over the toolbar. searchView is the field's layout, toolbarHolder the
 * toolbar.ToolbarHolder whose overlay frame shows it and callback the ObjectWrapper of the list
 * that the typed text filters.
 */
public final class SearchOverlay {
    public final int kind;
    public final boolean showKeyboard;
    public Object toolbarHolder;
    public Object callback;
    public Object searchView;

    public SearchOverlay(int kind, boolean showKeyboard) {
        this.kind = kind;
        this.showKeyboard = showKeyboard;
    }
}
