package insets;

import android.view.WindowInsets;

/** Window insets as handed to an insets listener. */
public final class WindowInsetsWrapper {
    public final InsetsImpl impl;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.impl = new InsetsImpl(insets);
    }

    /** The bottom system window inset, in pixels. */
    public int bottomInset() {
        return impl.insets.getSystemWindowInsetBottom();
    }
}
