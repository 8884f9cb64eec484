package n;

import android.view.MenuItem;

/**
 * An item of a menu that can open a submenu.
 */
public interface n_2 extends MenuItem {
}
