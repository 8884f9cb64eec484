package navigation;

/** Told when scrolling the page hides or shows the toolbar. */
public interface ToolbarScrollListener {
    void onToolbarHidden();

    void onToolbarShown();
}
