package app.ui.files;

import app.storage.nav.NavigationSpinner;

/** Kind 10: tells the storage spinner's rows which root is selected. */
public final class NavigationCallback {
    public final Object navigator;
    public final int kind;

    public NavigationCallback(Object navigator, int kind) {
        this.navigator = navigator;
        this.kind = kind;
    }

    public int selectedIndex() {
        return ((NavigationSpinner) this.navigator).selectedIndex;
    }
}
