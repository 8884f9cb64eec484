/*
 * Wraps an AppCompat action mode so a callback can inflate the mode's menu and close it; both
 * calls pass straight to the mode.
 */
package actionmode;

import android.view.MenuInflater;

import androidx.appcompat.view.ActionMode;

/**
 * An action mode as its callback sees it.
 */
public final class ActionModeHandle {
    public final ActionMode mode;

    public ActionModeHandle(ActionMode mode) {
        this.mode = mode;
    }

    public MenuInflater getMenuInflater() {
        return mode.getMenuInflater();
    }

    public void finish() {
        mode.finish();
    }
}
