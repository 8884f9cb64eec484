package toolbar;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;

/**
 * The toolbar menu item whose action view is expanded (currentItem).
 */
public final class ExpandedMenuPresenter {
    public final MenuItemImpl currentItem;

    private ExpandedMenuPresenter(MenuItemImpl currentItem) {
        this.currentItem = currentItem;
    }

    /** The toolbar's expanded item, or null when no action view is expanded. */
    public static ExpandedMenuPresenter of(Toolbar toolbar) {
        if (!toolbar.hasExpandedActionView()) {
            return null;
        }
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item instanceof MenuItemImpl && item.isActionViewExpanded()) {
                return new ExpandedMenuPresenter((MenuItemImpl) item);
            }
        }
        return null;
    }
}
