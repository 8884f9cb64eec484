package o;

import android.view.MenuItem;

import n.l_2;
import n.n_2;

/**
 * Told when the pointer leaves (e) or enters (p) an item of a popup menu.
 */
public interface MenuItemHoverListener {
    void e(l_2 menu, MenuItem item);

    void p(l_2 menu, n_2 item);
}
