package h;

import android.view.Window;

/**
 * A toolbar standing in as the action bar; its menu items go to the window callback b.
 */
public class ToolbarActionBar {
    public final Window.Callback b;

    public ToolbarActionBar(Window.Callback callback) {
        this.b = callback;
    }
}
