/*
 * Click handler for the blocked page's two buttons, with the action fixed at construction. Action
 * 0 goes back: if the current tab can go back it does, otherwise the current tab is stopped and
 * the configured start page is loaded into it. Any other action continues to the blocked URL from
 * filterData.
 */
package browser.auxview;

import android.view.View;

import adblock.RequestInfo;
import app.files.BrowserViewContainer;
import app.tabs.FindableTab;
import app.tabs.TabManager;
import settings.AppSettings;

public final class NavButtonListener implements View.OnClickListener {
    public final BlockedPageView auxView;

    public final int action;

    public NavButtonListener(BlockedPageView blockedPageView, int i) {
        this.action = i;
        this.auxView = blockedPageView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BlockedPageView blockedPageView = this.auxView;
                FindableTab currentTab = blockedPageView.host2.tabManager.getCurrentTab();
                BrowserViewContainer browserViewContainer = blockedPageView.host2;
                // With no current tab this branch is taken, finds no tab again and does nothing;
                // with a tab that cannot go back, the start page replaces the blocked view.
                if (currentTab == null || !currentTab.delegate.canGoBack()) {
                    TabManager tabManager = browserViewContainer.tabManager;
                    FindableTab currentTab2 = tabManager.getCurrentTab();
                    if (currentTab2 != null) {
                        currentTab2.stop();
                        String browserStartPage = AppSettings.getBrowserStartPage();
                        // prepareNavigation runs before each navigation in both branches.
                        currentTab2.prepareNavigation();
                        tabManager.loadStartPage(currentTab2, browserStartPage);
                        return;
                    }
                    return;
                }
                FindableTab currentTab3 = browserViewContainer.tabManager.getCurrentTab();
                if (currentTab3 != null) {
                    currentTab3.prepareNavigation();
                    currentTab3.goBack();
                    return;
                }
                return;
            default:
                BlockedPageView blockedPageView2 = this.auxView;
                RequestInfo requestInfo = blockedPageView2.filterData;
                // Without filterData the continue button does nothing.
                if (requestInfo != null) {
                    BrowserViewContainer webBrowserViewContainer = blockedPageView2.host2;
                    TabManager tabManager2 = webBrowserViewContainer.tabManager;
                    String requestUrl = requestInfo.requestUrl;
                    FindableTab currentTab4 = tabManager2.getCurrentTab();
                    if (currentTab4 != null) {
                        // The blocked URL is loaded in the current tab, or passed to openUrl without one.
                        currentTab4.loadUrl(requestUrl);
                    } else {
                        webBrowserViewContainer.tabManager.openUrl(blockedPageView2.filterData.requestUrl);
                    }
                    return;
                }
                return;
        }
    }
}
