package app.container;

/** Holds the view container (the browser's BrowserViewContainer) a tab belongs to. */
public final class ContainerHolder {
    public final Object container;

    public ContainerHolder(Object container) {
        this.container = container;
    }
}
