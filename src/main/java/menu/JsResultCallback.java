package menu;

import android.view.Menu;

/**
 * The menu of an action mode.
 */
public interface JsResultCallback extends Menu {
}
