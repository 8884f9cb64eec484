package widgets;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Listens to the menu drawers of MasterActivity.
 */
public interface DrawerStateListener extends DrawerLayout.DrawerListener {
}
