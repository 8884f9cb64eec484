package navigation;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * A presenter of a navigation menu: the menu it shows and the adapter of its rows, whose updates
 * can be held back while an item's action runs.
 */
public abstract class MenuPresenterHolder implements MenuPresenter {
    public MenuBuilder menu;
    public RowAdapter adapter;

    public void updateMenuView() {
        updateMenuView(false);
    }

    /** The rows of the menu; updateSuspended holds back their rebuilding. */
    public abstract static class RowAdapter {
        public boolean updateSuspended;

        public abstract void setCheckedItem(MenuItemImpl item);
    }
}
