/*
 * Forwards to PopupWindow methods that exist only from API level 23, so callers must reach it only
 * on such devices.
 */
package popupcompat;

import android.widget.PopupWindow;

public final class PopupWindowApi23 {
    public static void setOverlapAnchor(PopupWindow popupWindow, boolean overlapAnchor) {
        popupWindow.setOverlapAnchor(overlapAnchor);
    }

    public static void setWindowLayoutType(PopupWindow popupWindow, int layoutType) {
        popupWindow.setWindowLayoutType(layoutType);
    }
}
