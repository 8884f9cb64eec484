/*
 * Keeps the tab list in MasterActivity's start drawer. Showing, hiding and checking the tabs view
 * all go through the activity's drawerLayout, with startMenuView as the drawer. relayoutTabs
 * points the base class's root and container at the scroll view and the tab container.
 */
package tabs;

import android.view.View;
import android.widget.ScrollView;

import app.ads3.ObjectAdapter;
import app.tabs.TabManager;
import toolbar.ToolbarHolder;
import valnonix.apps.vd.activity.MasterActivity;

/** Tabs listed in the activity's start drawer, which is the tabs view. */
public final class TabDrawerManager extends TabManager {
    public ScrollView tabsScrollView;

    public TabDrawerManager(ToolbarHolder toolbarHolder, MasterActivity activity, View rootView, Object iconFactory, ObjectAdapter webTabs) {
        super(toolbarHolder, activity, rootView, iconFactory, webTabs);
    }

    @Override
    public void relayoutTabs() {
        // tabsScrollView must be set before this runs. tabsContainer is used as it is and is not
        // created here.
        this.tabsRoot = this.tabsScrollView;
        this.container = this.tabsContainer;
        this.tabsScrollView.requestLayout();
    }

    @Override
    public void showTabsView() {
        this.activity.drawerLayout.openDrawer(this.activity.startMenuView);
    }

    @Override
    public void hideTabsView() {
        this.activity.drawerLayout.closeDrawer(this.activity.startMenuView);
    }

    @Override
    public boolean isTabsViewShown() {
        return this.activity.drawerLayout.isDrawerOpen(this.activity.startMenuView);
    }
}
