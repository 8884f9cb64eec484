/*
 * Keeps the tab manager and the suggestion panel in step with the collapsing toolbar. When the
 * toolbar hides, both offsets drop to zero; when it shows, both are set to the toolbarHeight
 * dimension read once at construction, and the host MasterActivity's showToolbar is called with
 * false.
 */
package browser.auxview;

import app.files.BrowserViewContainer;
import helpers.AppUtils;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

import navigation.ToolbarScrollListener;

public final class ToolbarOffsetListener implements ToolbarScrollListener {

    public final BrowserViewContainer host;
    public final int toolbarHeight;

    public ToolbarOffsetListener(BrowserViewContainer host) {
        this.host = host;
        this.toolbarHeight = AppUtils.getDimensionPixelSize(R.dimen.toolbarHeight);
    }

    @Override
    public final void onToolbarHidden() {
        BrowserViewContainer webBrowserViewContainer = this.host;
        webBrowserViewContainer.tabManager.setToolbarOffset(0);
        webBrowserViewContainer.pageSwipeHelper.setOffset(0);
    }

    @Override
    public final void onToolbarShown() {
        BrowserViewContainer webBrowserViewContainer = this.host;
        int i = this.toolbarHeight;
        webBrowserViewContainer.tabManager.setToolbarOffset(i);
        webBrowserViewContainer.pageSwipeHelper.setOffset(i);
        ((MasterActivity) webBrowserViewContainer.getActivity()).showToolbar(false);
    }
}
