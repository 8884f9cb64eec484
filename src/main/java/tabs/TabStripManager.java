/*
 * Places the tab list in a strip whose shape follows the orientation. relayoutTabs moves a single
 * tabsContainer between the two scroll views, sets its direction, and shows only the matching
 * scroll view. Showing and hiding toggle the strip container and the toolbar divider together. The
 * scroll views, strip container and divider must be set before these methods run.
 */
package tabs;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.ads3.ObjectAdapter;
import app.tabs.TabManager;
import toolbar.ToolbarHolder;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * Tabs shown in a strip beside the page: a column in portraitScrollView in portrait, a row in
 * landscapeScrollView in landscape. The strip is the tabs view that showTabsView opens.
 */
public final class TabStripManager extends TabManager {
    public ObjectAdapter scrollAdapter;
    public View stripContainer;
    public ScrollView portraitScrollView;
    public HorizontalScrollView landscapeScrollView;
    public View toolbarDivider;

    public TabStripManager(ToolbarHolder toolbarHolder, MasterActivity activity, View rootView, Object iconFactory, ObjectAdapter webTabs) {
        super(toolbarHolder, activity, rootView, iconFactory, webTabs);
    }

    @Override
    public void relayoutTabs() {
        boolean landscape = this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The container is created once and reused, so the tab views it holds survive a rotation.
        if (this.tabsContainer == null) {
            this.tabsContainer = new LinearLayout(this.activity);
        }
        // A view can have only one parent, and addView throws IllegalStateException if it still
        // has one.
        ViewGroup oldParent = (ViewGroup) this.tabsContainer.getParent();
        if (oldParent != null) {
            oldParent.removeView(this.tabsContainer);
        }
        // Landscape gives a horizontal row in landscapeScrollView; portrait gives a vertical
        // column in portraitScrollView.
        this.tabsContainer.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        ViewGroup newParent = landscape ? this.landscapeScrollView : this.portraitScrollView;
        // A scroll view holds one child: the tab list takes the place of whatever it held.
        newParent.removeAllViews();
        newParent.addView(this.tabsContainer);
        // The base class's container and tabsRoot are pointed at the new list and its scroll view.
        this.container = this.tabsContainer;
        this.landscapeScrollView.setVisibility(landscape ? View.VISIBLE : View.GONE);
        this.portraitScrollView.setVisibility(landscape ? View.GONE : View.VISIBLE);
        this.tabsRoot = newParent;
    }

    @Override
    public void showTabsView() {
        this.stripContainer.setVisibility(View.VISIBLE);
        this.toolbarDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTabsView() {
        this.stripContainer.setVisibility(View.GONE);
        this.toolbarDivider.setVisibility(View.GONE);
    }

    @Override
    public boolean isTabsViewShown() {
        // Only the strip container is checked, not the divider.
        return this.stripContainer.getVisibility() == View.VISIBLE;
    }
}
