package h;

import android.view.Window;

/**
 * A toolbar standing in as the action bar; its menu items go to the window callback b.
 */
public class s0_2 {
    public final Window.Callback b;

    public s0_2(Window.Callback callback) {
        this.b = callback;
    }
}
