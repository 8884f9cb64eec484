/*
 * Lighter overflow menu variant. It supplies its own layout and thirteen item ids to PopupHolder
 * and has no badge to refresh.
 */
package browser;

import com.google.android.material.appbar.MaterialToolbar;

import app.popup.ItemClickHandler;

import app.tabs.TabManager;

import valnonix.apps.vd.R;

public final class BrowserMoreActionsMenu extends BaseMoreActionsMenu {

    public BrowserMoreActionsMenu(MaterialToolbar toolbar, TabManager state, ItemClickHandler clickHandler) {
        super(toolbar, state, clickHandler);
    }

    
    @Override
    public final void refreshBadge() {
    }

    @Override
    public final int getPopupMenuRes() {
        return R.layout.browser_vc_more_actions_menu;
    }

    
    @Override
    public final int[] getItemIds() {
        // The base onPopupShown looks up reload, history, darkMode, desktopMode, forward and the
        // other shared items in this layout, so those views must remain in it.
        return new int[]{R.id.forward, R.id.reload, R.id.home, R.id.addRemoveBookmark, R.id.addTab, R.id.addIncognitoTab, R.id.addShortCut, R.id.history, R.id.search, R.id.adBlock, R.id.darkMode, R.id.desktopMode, R.id.clearData};
    }

}
