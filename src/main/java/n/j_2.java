package n;

import android.view.MenuItem;

/**
 * Told when an item of a menu is chosen (m, true when handled) and when the menu changes mode (n).
 */
public interface j_2 {
    boolean m(l_2 menu, MenuItem item);

    void n(l_2 menu);
}
