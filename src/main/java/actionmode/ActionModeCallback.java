package actionmode;

import android.view.MenuItem;

import menu.JsResultCallback;

/**
 * Callbacks of an action mode: its menu is created and prepared, an item is picked, it ends.
 */
public interface ActionModeCallback {
    boolean onCreateActionMode(ActionModeHandle mode, JsResultCallback menu);

    boolean onPrepareMenu(ActionModeHandle mode, JsResultCallback menu);

    boolean onTabsMenuItem(ActionModeHandle mode, MenuItem item);

    void onActionModeDestroyed(ActionModeHandle mode);
}
