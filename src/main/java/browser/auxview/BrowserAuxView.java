/*
 * Base for full views that the browser container shows in place of a web page. The constructor
 * inflates the given layout, wraps its navigation bar in a ToolbarHolder, sets up the action menu
 * with theme colors, picks the navigation button from i2_2.A for FULLSCREEN, then inflates a
 * UrlEdit and moves it into the bar as a custom view. Subclasses state which URLs they handle and
 * react to show, hide, refresh, data and state saving. Navigation callbacks and menu clicks go to
 * the host BrowserViewContainer.
 */
package browser.auxview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.measurement.i2_2;
import com.google.android.material.appbar.MaterialToolbar;

import app.files.BrowserViewContainer;
import app.helpers.AppHelpers;

import java.util.ArrayList;

import menus.Checks;

import valnonix.apps.vd.R;
import valnonix.apps.vd.viewcontainer.internal.webbrowser.urledit.UrlEdit;

import navigation.NavigationStateListener;

import toolbar.ToolbarHolder;

import androidx.appcompat.widget.Toolbar;

public abstract class BrowserAuxView implements Toolbar.OnMenuItemClickListener, NavigationStateListener {

    public final BrowserViewContainer host;
    public final ToolbarHolder toolbarHolder;
    public final UrlEdit urlEdit;
    public final View root;

    public BrowserAuxView(BrowserViewContainer webBrowserViewContainer, int i) {

        host = webBrowserViewContainer;
        // Inflated with a null parent, so root is not attached to anything here and the host has
        // to place it.
        View inflate = LayoutInflater.from(webBrowserViewContainer.getContext()).inflate(i, null);
        root = inflate;

        ViewGroup viewGroup = root.findViewById(R.id.browserAuxViewNavigationBar);
        ToolbarHolder toolbarHolder = new ToolbarHolder(viewGroup);
        this.toolbarHolder = toolbarHolder;

        ((MaterialToolbar) toolbarHolder.toolbar).inflateMenu(R.menu.browser_vc_actions);
        ((MaterialToolbar) toolbarHolder.toolbar).setOnMenuItemClickListener(this);

        Menu menu = ((MaterialToolbar) toolbarHolder.toolbar).getMenu();
        Checks.applyTextColor(AppHelpers.getRequiredThemeAttribute(R.attr.colorOnBackground, webBrowserViewContainer.getContext(), "p"), menu);

        Menu menu2 = ((MaterialToolbar) toolbarHolder.toolbar).getMenu();
        Checks.applyIconColor(AppHelpers.getRequiredThemeAttribute(R.attr.libCommonIconColorOnSurface, webBrowserViewContainer.getContext(), "p"), menu2);

        ToolbarHolder holder = toolbarHolder;

        // The drawer icon is also used when the fullscreen mode cannot be read
        boolean menuNavigation;
        try {
            menuNavigation = i2_2.A("FULLSCREEN") == 1;
        } catch (Exception ignored) {
            menuNavigation = true;
        }
        // A value of 1 selects the drawer icon with action 0; any other value that can be read
        // selects the tab icon with action 1, which toggles the tab manager.
        if (menuNavigation) {
            ((MaterialToolbar) holder.toolbar).setNavigationIcon(R.drawable.ic_menu_black_24dp);
            AuxViewClickListener navButtonListener = new AuxViewClickListener(this, 0);
            ((MaterialToolbar) holder.toolbar).setNavigationOnClickListener(navButtonListener);
        } else {
            ((MaterialToolbar) holder.toolbar).setNavigationIcon(R.drawable.ic_browser_tab_preload_black_24dp);
            AuxViewClickListener navButtonListener = new AuxViewClickListener(this, 1);
            ((MaterialToolbar) holder.toolbar).setNavigationOnClickListener(navButtonListener);
        }

        ((MaterialToolbar) holder.toolbar).getNavigationIcon().mutate().setTint(AppHelpers.getRequiredThemeAttribute(R.attr.colorOnBackground, webBrowserViewContainer.getContext(), "p"));

        LayoutInflater fromContext = LayoutInflater.from(((MaterialToolbar) toolbarHolder.toolbar).getContext());
        View inflate2 = fromContext.inflate(R.layout.browser_vc_aux_view_url_edit, null);
        // The layout's top view is cast directly, so it has to be a UrlEdit.
        this.urlEdit = (UrlEdit) inflate2;

        webBrowserViewContainer.attachUrlEditListeners(this.urlEdit);
        // onInit runs after the URL edit is wired, but from this constructor, so a subclass's own
        // fields are not yet assigned when its onInit runs.
        onInit();

        Menu menuf = ((MaterialToolbar) toolbarHolder.toolbar).getMenu();
        boolean hideTabs;
        try {
            // A value of 2 hides the tabs item; if the read fails, the item stays visible.
            hideTabs = i2_2.A("FULLSCREEN") == 2;
        } catch (Exception ignored) {
            hideTabs = false;
        }
        if (hideTabs) {
            MenuItem menuItem = menuf.findItem(R.id.tabs);
            if (menuItem != null) {
                menuItem.setVisible(false);
            }
        }

        BrowserViewContainer.updateNavigationItemsVisibility(menuf);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the URL edit spans the bar's width.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
        ToolbarHolder navigationBarHolder = this.toolbarHolder;
        // The URL edit is removed from the toolbar and from the holder's custom view list first,
        // so addCustomView never meets a view that is already attached or listed.
        UrlEdit urlEdit1 = this.urlEdit;
        ((MaterialToolbar) navigationBarHolder.toolbar).removeView(urlEdit1);
        ArrayList arrayList = (ArrayList) navigationBarHolder.customViews;
        arrayList.remove(urlEdit1);
        navigationBarHolder.addCustomView(urlEdit1, marginLayoutParams);
    }

    public abstract boolean acceptsUrl(String str);

    public abstract String getFilterName();

    public abstract String getTitle();

    public abstract String getUrl();

    public abstract boolean isBlocked();

    public abstract void onClose();

    public abstract void onData(Object obj);

    public abstract void onHide();

    public abstract void onRefresh();

    public abstract void onShow();

    public abstract void saveState(Bundle bundle);

    /**
     * Back, reload and stop all do the same thing: recolor the navigation icon, then refresh the
     * host's state.
     */
    @Override
    public final void onBackPressed() {
        refreshToolbar();
        BrowserViewContainer.refreshState(this.host);
    }

    public void onInit() {
    }

    @Override
    public final void onReload() {
        refreshToolbar();
        BrowserViewContainer.refreshState(this.host);
    }

    @Override
    public final void onStop() {
        refreshToolbar();
        BrowserViewContainer.refreshState(this.host);
    }

    /**
     * Focus is taken from the URL edit by moving it to the root view.
     */
    public void focusUrlEdit() {
        this.urlEdit.clearFocus();
        this.root.requestFocus();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        BrowserViewContainer webBrowserViewContainer = this.host;
        // Every item except moreActionsMenu goes to host.h, whose result is returned; the overflow
        // opens a popup, dismisses overlays and always reports the click as handled.
        if (itemId != R.id.moreActionsMenu) {
            return webBrowserViewContainer.h(menuItem.getItemId());
        }
        webBrowserViewContainer.createToolbarDrawer((MaterialToolbar) this.toolbarHolder.toolbar).showPopup();
        webBrowserViewContainer.dismissOverlays();
        return true;
    }

    public final void refreshToolbar() {
        ToolbarHolder navigationBarHolder = this.toolbarHolder;
        BrowserViewContainer webBrowserViewContainer = this.host;
        webBrowserViewContainer.setToolbarNavigationIcon(navigationBarHolder, AppHelpers.getRequiredThemeAttribute(R.attr.colorOnBackground, webBrowserViewContainer.getContext(), "p"));
    }
}
