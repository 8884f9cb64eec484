package viewcompat;

import android.view.KeyEvent;
import android.view.View;

import app.player.PlayerUtils;

public abstract class ViewCompatHelper {
    /**
     * Offers a key event to the views that captured its key code before the normal dispatch
     * (API 27 and lower; later releases do this themselves). True when it was consumed.
     */
    public static boolean dispatchBeforeHierarchy(View root, KeyEvent event) {
        return PlayerUtils.dispatchUnhandledKeyEvent(root, event);
    }
}
