package drawer;

import androidx.drawerlayout.widget.DrawerLayout;

import widgets.DrawerStateListener;

/**
 * A drawer listener that ignores every event its subclass doesn't override.
 */
public abstract class DrawerListenerAdapter extends DrawerLayout.SimpleDrawerListener implements DrawerStateListener {
}
