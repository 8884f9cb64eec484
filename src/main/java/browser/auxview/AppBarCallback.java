/*
 * Reacts to the app-bar panel opening or closing by reloading a list from the current tab's
 * history and then calling c() on the host's downloadButtonController. Both callbacks share the
 * same refresh step, which runs only when tabsOverlay.y is non-null and treats tabsOverlay.z as a
 * DownloadContext. On opening, the current tab from the controller's x tab manager is also hidden
 * before c() runs.
 */
package browser.auxview;

import androidx.viewpager.widget.b_2;

import com.google.android.gms.internal.ads.mr;
import com.google.android.gms.internal.ads.ne0;

import app.files.BrowserViewContainer;
import app.tabs.FindableTab;
import app.tabs.TabManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import panels.PanelListener;

import app.download.DownloadContext;

public final class AppBarCallback implements PanelListener {
    public final BrowserViewContainer host;

    public AppBarCallback(BrowserViewContainer host) {
        this.host = host;
    }

    @Override
    public final void onPanelClosed() {
        BrowserViewContainer webBrowserViewContainer = this.host;
        mr mrVar = webBrowserViewContainer.tabsOverlay;
        if (mrVar.y != null) {
            DownloadContext tabList = (DownloadContext) mrVar.z;
            FindableTab currentTab = ((TabManager) tabList.tabManager).getCurrentTab();
            // With no current tab, the list is replaced by an empty one rather than keeping stale
            // items.
            List entries = currentTab != null ? currentTab.delegate.getHistory() : new ArrayList();
            // Entries are sorted in place with a b_2 comparator before being assigned to items and
            // redrawn.
            Collections.sort(entries, new b_2(10));
            tabList.items = entries;
            tabList.refresh();
        }
        webBrowserViewContainer.downloadButtonController.c();
    }

    @Override
    public final void onPanelOpened() {
        BrowserViewContainer webBrowserViewContainer = this.host;
        mr mrVar = webBrowserViewContainer.tabsOverlay;
        if (mrVar.y != null) {
            DownloadContext tabList = (DownloadContext) mrVar.z;
            FindableTab currentTab = ((TabManager) tabList.tabManager).getCurrentTab();
            List entries = currentTab != null ? currentTab.delegate.getHistory() : new ArrayList();
            Collections.sort(entries, new b_2(10));
            tabList.items = entries;
            tabList.refresh();
        }
        ne0 ne0Var = webBrowserViewContainer.downloadButtonController;
        TabManager tabManager = (TabManager) ne0Var.x;
        FindableTab currentTab2 = tabManager.getCurrentTab();
        // Only an existing current tab is hidden; with none, the controller call still runs.
        if (currentTab2 != null) {
            currentTab2.setVisible(false);
        }
        ne0Var.c();
    }
}
