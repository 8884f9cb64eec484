package app.tabs;

/**
 * A browser tab told when a web setting it applies has changed.
 */
public interface TabListener {

    /**
     * webContentDarkening changed.
     */
    void onDarkeningChanged();

    /**
     * browserSearchEngine changed.
     */
    void onSearchEngineChanged();
}
