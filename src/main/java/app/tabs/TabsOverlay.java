package app.tabs;

/** A view laid over the browser that lists the open tabs. */
public interface TabsOverlay {
    void setShown(boolean shown);
}
