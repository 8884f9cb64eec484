package u0;

import android.view.View;

/**
 * Closes a drawer when it is open and not locked open; true when it acted.
 */
public interface DrawerCloser {
    boolean closeDrawerIfOpen(View drawerView);
}
