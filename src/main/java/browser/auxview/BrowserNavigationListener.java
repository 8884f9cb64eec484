/*
 * Navigation callbacks for the browser container itself: back, reload and stop each call
 * updateToolbarIconColor and then refresh the container through the static refreshState. They
 * match BrowserAuxView's handlers, except that they call the container's updateToolbarIconColor
 * instead of an aux view's refreshToolbar.
 */
package browser.auxview;

import app.files.BrowserViewContainer;

import navigation.NavigationStateListener;

public final class BrowserNavigationListener implements NavigationStateListener {
    public final BrowserViewContainer host;

    public BrowserNavigationListener(BrowserViewContainer host) {
        this.host = host;
    }

    @Override
    public final void onBackPressed() {
        BrowserViewContainer webBrowserViewContainer = this.host;
        webBrowserViewContainer.updateToolbarIconColor();
        BrowserViewContainer.refreshState(webBrowserViewContainer);
    }

    @Override
    public final void onReload() {
        BrowserViewContainer webBrowserViewContainer = this.host;
        webBrowserViewContainer.updateToolbarIconColor();
        BrowserViewContainer.refreshState(webBrowserViewContainer);
    }

    @Override
    public final void onStop() {
        BrowserViewContainer webBrowserViewContainer = this.host;
        webBrowserViewContainer.updateToolbarIconColor();
        BrowserViewContainer.refreshState(webBrowserViewContainer);
    }
}
