package app.tabs;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ads3.ObjectAdapter;
import app.compat.CompatHelper;
import app.container.ContainerHolder;
import app.engine.FontRequest;
import app.helpers.AppThreads;
import app.session.LifecycleListener;
import app.session.TabInfo;
import app.store.TabStateStore;
import app.support.SwitchHolder;
import browser.auxview.BrowserAuxView;
import helpers.AppUtils;
import ki.AdblockManager;
import navigation.NavigationStateListener;
import navigation.ToolbarScrollListener;
import panels.PanelListener;
import settings.AppSettings;
import toolbar.ToolbarHolder;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * The browser's open tabs: which one is shown, opening, selecting and closing them, and saving
 * them for the next start. How the list of tabs is drawn (a strip or a drawer) is left to the
 * subclasses.
 */
public abstract class TabManager implements LifecycleListener {
    /** Listener lists the browser container registers on. */
    public static final class EventList {
        public final ArrayList listeners = new ArrayList();
    }

    public final ArrayList<FindableTab> tabs = new ArrayList<>();
    /** The open tabs, as the TabListeners that web setting changes reach. */
    public final ArrayList listeners = tabs;
    public final EventList navigationEvents = new EventList();
    /** The tabs' aux views, held by WeakReference; they follow the navigation state too. */
    public final EventList auxViewRegistry = new EventList();
    public final EventList scrollEvents = new EventList();
    public final EventList appBarEvents = new EventList();
    /** Pages of visible tabs: resumed and paused with the browser. */
    public final DispatchList foreground = new DispatchList();
    public final DispatchList background = new DispatchList();
    public final SwitchHolder orientation = new SwitchHolder(9);

    public final ToolbarHolder toolbarHolder;
    public final MasterActivity activity;
    public final View rootView;
    public final Object iconFactory;
    public final ObjectAdapter webTabs;
    public final ThumbnailCapture thumbnailCapture;
    /** Where the shown tab's page goes. */
    public final ViewGroup contentContainer;
    /** Where the tab views of the tab list go (set up by the subclass). */
    public ViewGroup container;
    public ViewGroup tabsRoot;
    public LinearLayout tabsContainer;
    /** Makes the tabs' WebViews; set by the browser container before the first tab opens. */
    public FontRequest tabContext;
    /** 1 always uses the portrait tab view. */
    public int layoutMode;
    public int currentIndex = -1;
    public int nextTabId = 1;
    public int toolbarOffset;

    public TabManager(ToolbarHolder toolbarHolder, MasterActivity activity, View rootView, Object iconFactory,
            ObjectAdapter webTabs) {
        this.toolbarHolder = toolbarHolder;
        this.activity = activity;
        this.rootView = rootView;
        this.iconFactory = iconFactory;
        this.webTabs = webTabs;
        this.contentContainer = (ViewGroup) rootView.findViewById(R.id.contentView);
        this.thumbnailCapture = new ThumbnailCapture(activity, contentContainer, rootView);
        this.orientation.target = Resources.getSystem().getConfiguration().orientation;
        foreground.source = new ArrayList();
        foreground.target = new ArrayList();
        // The shown tab's events (its page resumed, media found on it) reach the app bar listeners.
        ((ArrayList) foreground.target).add(this);
        background.source = new ArrayList();
        background.target = new ArrayList();
    }

    /** The shown tab resumed or found media: the found-media list and the download button follow. */
    @Override
    public void onResume() {
        for (Object listener : appBarEvents.listeners) {
            ((PanelListener) listener).onPanelClosed();
        }
    }

    /** The browser's pages paused: the shown tab's find bar closes, the media list and button follow. */
    @Override
    public void onPause() {
        for (Object listener : appBarEvents.listeners) {
            ((PanelListener) listener).onPanelOpened();
        }
    }

    /** Lays the tab views out again, as after an orientation change. */
    public abstract void relayoutTabs();

    public abstract void showTabsView();

    public abstract void hideTabsView();

    public abstract boolean isTabsViewShown();

    public FindableTab getActiveTab() {
        return currentIndex >= 0 && currentIndex < tabs.size() ? tabs.get(currentIndex) : null;
    }

    public FindableTab getCurrentTab() {
        return getActiveTab();
    }

    public FindableTab currentTab() {
        return getActiveTab();
    }

    public String getCurrentUrl() {
        FindableTab tab = getActiveTab();
        return tab != null ? tab.getCurrentUrl() : "";
    }

    public String getCurrentTitle() {
        FindableTab tab = getActiveTab();
        return tab != null ? tab.getTitle() : "";
    }

    /** The tab whose page is shown in view, or null. */
    public FindableTab getTabForView(WebView view) {
        for (FindableTab tab : tabs) {
            if (tab.ownsWebView(view)) {
                return tab;
            }
        }
        return null;
    }

    public FindableTab findTab(WebView view) {
        return getTabForView(view);
    }

    public boolean isEmpty() {
        return tabs.isEmpty();
    }

    /** Whether the shown tab is incognito. */
    public boolean isIncognito() {
        FindableTab tab = getActiveTab();
        return tab != null && tab.isIncognito();
    }

    /** Whether the shown tab has no web page of its own (a blank, local or aux page). */
    public boolean isInternalPage() {
        FindableTab tab = getActiveTab();
        if (tab == null) {
            return true;
        }
        String url = tab.getCurrentUrl();
        return !CompatHelper.shouldLoadUrl(url) || tab.hasExtension(tab.getTabUrl());
    }

    /** The tabs view (the strip or the drawer), which an aux page's tab button toggles. */
    public boolean isShowing() {
        return isTabsViewShown();
    }

    public void show() {
        showTabsView();
    }

    public void hide() {
        hideTabsView();
    }

    /** The content sits below the toolbar in the activity's layout, which moves it with the toolbar. */
    public void setToolbarOffset(int offset) {
        toolbarOffset = offset;
    }

    FindableTab newTab() {
        return new FindableTab(layoutMode, activity, toolbarHolder, tabContext, webTabs,
                new ContainerHolder(webTabs.target), thumbnailCapture, foreground, new TabClickListener(this, 0),
                new TabClickListener(this, 1));
    }

    FindableTab createTab(int id, String url, boolean incognito, android.os.Bundle savedState) {
        FindableTab tab = newTab();
        tab.delegate = tab.createTab(id, url, incognito, savedState);
        return withTabView(tab, id);
    }

    /** A saved tab that gets its WebView only when it is first shown. */
    FindableTab createRestoredTab(TabInfo info) {
        FindableTab tab = newTab();
        int screenOrientation = Resources.getSystem().getConfiguration().orientation;
        tab.delegate = new PlaceholderTab(new app.snapshot.TabSnapshot(info.id, info.title, info.url, false,
                info.incognito, null, screenOrientation), null, thumbnailCapture);
        return withTabView(tab, info.id);
    }

    FindableTab withTabView(FindableTab tab, int id) {
        tab.rebuildTabView();
        tab.orientationCache.target = Resources.getSystem().getConfiguration().orientation;
        nextTabId = Math.max(nextTabId, id + 1);
        return tab;
    }

    /** Opens the start page in a new tab and shows it. */
    public void addTab() {
        openTab(AppSettings.getBrowserStartPage(), false);
    }

    public void addIncognitoTab(String url) {
        openTab(url, true);
    }

    public void openInNewTab(String url) {
        openTab(url, false);
    }

    public void openInNewIncognitoTab(String url) {
        openTab(url, true);
    }

    public FindableTab openTab(String url, boolean incognito) {
        FindableTab tab = createTab(nextTabId, url, incognito, null);
        tabs.add(tab);
        selectTab(tabs.size() - 1, false);
        saveTab(tab);
        notifyTabsChanged();
        return tab;
    }

    /**
     * Shows the tab at index: the tab shown until now is paused, the new one resumed and its page
     * (or the aux view that stands for it) put into the content area. removing tells that the
     * old tab is about to close, so it is not saved as selected.
     */
    public void selectTab(int index, boolean removing) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        FindableTab previous = getActiveTab();
        FindableTab next = tabs.get(index);
        if (previous != null && previous != next) {
            previous.pause();
        }
        if (previous != null) {
            previous.current = false;
        }
        currentIndex = index;
        next.current = true;
        next.onResumeTab();
        showContent(next);
        if (!removing || previous != next) {
            recordSelected(next);
        }
        notifyNavigationChanged();
        notifyTabsChanged();
    }

    /** The shown tab or its page changed: the navigation listeners and the live aux views redraw. */
    void notifyNavigationChanged() {
        for (Object listener : navigationEvents.listeners) {
            ((NavigationStateListener) listener).onReload();
        }
        Iterator iterator = auxViewRegistry.listeners.iterator();
        while (iterator.hasNext()) {
            NavigationStateListener auxView = (NavigationStateListener) ((WeakReference) iterator.next()).get();
            if (auxView == null) {
                iterator.remove();
            } else {
                auxView.onReload();
            }
        }
    }

    /** Puts the tab's aux view, when one stands for its URL, or else its WebView on screen. */
    public void showContent(FindableTab tab) {
        BrowserAuxView auxView = tab.getBrowserAuxView();
        View view = auxView != null ? auxView.root : tab.getWebView();
        if (view == null) {
            return;
        }
        if (view.getParent() != contentContainer) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            contentContainer.removeAllViews();
            contentContainer.addView(view);
        }
        // An aux view brings its own bar, so the main toolbar slides away while it shows.
        if (auxView != null) {
            auxView.onShow();
            activity.toolbarSlider.setTopMargin(-AppUtils.getDimensionPixelSize(R.dimen.toolbarHeight));
        }
        for (Object listener : scrollEvents.listeners) {
            if (auxView != null) {
                ((ToolbarScrollListener) listener).onToolbarHidden();
            } else {
                ((ToolbarScrollListener) listener).onToolbarShown();
            }
        }
    }

    /**
     * A tab shows another URL: the shown tab's content follows (an aux view may take over from the
     * page or give way to it) and the navigation controls update.
     */
    public void loadUrlInTab(FindableTab tab, String url) {
        if (tab == getActiveTab()) {
            showContent(tab);
            notifyNavigationChanged();
        }
    }

    public void loadUrl(FindableTab tab, String url) {
        tab.loadUrl(url);
        loadUrlInTab(tab, url);
    }

    /** Loads url in the shown tab, or in a new one when none is open. */
    public void loadUrl(String url) {
        FindableTab tab = getActiveTab();
        if (tab == null) {
            openTab(url, false);
        } else {
            loadUrl(tab, url);
        }
    }

    public void loadStartPage(FindableTab tab, String startPage) {
        loadUrl(tab, startPage);
    }

    public void openUrl(String url) {
        loadUrl(url);
    }

    /** Closes every tab that shows url. */
    public void closeTab(String url) {
        for (int i = tabs.size() - 1; i >= 0; i--) {
            if (tabs.get(i).getCurrentUrl().equals(url)) {
                closeTabAt(i);
            }
        }
    }

    public void closeTabAt(int index) {
        FindableTab tab = tabs.get(index);
        if (index == currentIndex && tabs.size() > 1) {
            selectTab(index < tabs.size() - 1 ? index + 1 : index - 1, true);
        } else if (index == currentIndex) {
            tab.pause();
        }
        tab.destroy();
        if (container != null) {
            container.removeView(tab.getView());
        }
        tabs.remove(index);
        if (currentIndex > index) {
            currentIndex--;
        }
        if (currentIndex >= tabs.size()) {
            currentIndex = tabs.size() - 1;
        }
        TabStateStore store = AdblockManager.getTabStateStore();
        synchronized (dblock.DatabaseLock.tabLock) {
            store.tabIds.remove(Integer.valueOf(tab.getId()));
            store.writer.enqueue(new app.store.DeleteOperation(tab.getId()));
        }
        if (tabs.isEmpty()) {
            onEmpty();
        } else {
            notifyTabsChanged();
        }
    }

    /** The last tab has been closed: a new one with the start page takes its place. */
    public void onEmpty() {
        currentIndex = -1;
        contentContainer.removeAllViews();
        addTab();
    }

    /** Redraws the tab list after tabs were added, closed or selected. */
    public void notifyTabsChanged() {
        if (container != null) {
            container.removeAllViews();
            for (FindableTab tab : tabs) {
                View view = tab.getView();
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                tab.popup.applyTheme();
            }
        }
    }

    public void onShow() {
        AppThreads.post(new TabRunnable(this, 0));
        FindableTab tab = getActiveTab();
        if (tab != null) {
            tab.onResumeTab();
            showContent(tab);
        }
    }

    public void onHide() {
        FindableTab tab = getActiveTab();
        if (tab != null) {
            tab.pause();
        }
        AppThreads.post(new TabRunnable(this, 3));
    }

    TabInfo infoOf(FindableTab tab, boolean selected) {
        return new TabInfo(tab.getId(), tab.getTitle(), tab.isIncognito(), selected, tab.getCurrentUrl());
    }

    /** The open tabs, incognito ones left out, as saved-tab rows. */
    public ArrayList getTabItems() {
        ArrayList<TabInfo> items = new ArrayList<>(tabs.size());
        for (FindableTab tab : tabs) {
            if (!tab.isIncognito()) {
                items.add(infoOf(tab, tab == getActiveTab()));
            }
        }
        return items;
    }

    void saveTab(FindableTab tab) {
        if (AppSettings.isBrowserSaveTabs() && !tab.isIncognito()) {
            AdblockManager.getTabStateStore().recordTab(infoOf(tab, tab == getActiveTab()));
        }
    }

    void recordSelected(FindableTab tab) {
        saveTab(tab);
    }

    /**
     * Saves every open tab, when tabs are saved at all, with the thumbnails of live tabs, and keeps
     * the tab list in memory for a recreated browser.
     */
    public void saveState() {
        // A recreated browser reads this list back when no saved tabs are there to restore.
        ArrayList<TabInfo> items = new ArrayList<>(tabs.size());
        for (FindableTab tab : tabs) {
            items.add(infoOf(tab, tab == getActiveTab()));
            saveTab(tab);
            if (AppSettings.isBrowserSaveTabs() && !tab.isIncognito() && tab.delegate instanceof BrowserTab) {
                android.graphics.Bitmap thumbnail = tab.captureThumbnail();
                int id = tab.getId();
                if (thumbnail != null) {
                    app.exec.ExecutorHolder.fileAccessPool.execute(() -> app.task.ThumbnailTask.save(id, thumbnail));
                }
            }
        }
        ObjectAdapter.getInstance().putValue("WEB_BROWSER_VC_BROWSER_TAB_ITEMS", items);
    }

    /** Reopens the tabs saved in the database and shows the one that was selected. */
    public void restoreSavedTabs() {
        restoreTabs(AdblockManager.getTabStateStore().load());
        onTabsRestored();
    }

    /** Reopens the given saved tabs (TabInfo rows); each loads when first shown. */
    public void restoreTabs(List savedTabs) {
        int selected = -1;
        for (Object item : savedTabs) {
            TabInfo info = (TabInfo) item;
            tabs.add(createRestoredTab(info));
            if (info.selected) {
                selected = tabs.size() - 1;
            }
        }
        if (!tabs.isEmpty()) {
            selectTab(selected == -1 ? tabs.size() - 1 : selected, false);
        }
    }

    public void onTabsRestored() {
        if (tabs.isEmpty()) {
            addTab();
        } else {
            notifyTabsChanged();
        }
    }
}
