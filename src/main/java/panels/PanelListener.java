package panels;

/** Told when the found-media panel of the app bar opens or closes. */
public interface PanelListener {
    void onPanelClosed();

    void onPanelOpened();
}
