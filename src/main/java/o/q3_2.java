package o;

import android.view.MenuItem;

/**
 * Told when a toolbar menu item is clicked; true when handled.
 */
public interface q3_2 {
    boolean onMenuItemClick(MenuItem item);
}
