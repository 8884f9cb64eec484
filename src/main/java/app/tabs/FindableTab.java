/*
 * Presents one browser tab through TabContract while swapping what backs it: the delegate is
 * either a live BrowserTab built by createTab or a PlaceholderTab that holds a snapshot and saved
 * state but no WebView. Most calls are forwarded unchanged. recreateIfStale turns a hidden live
 * tab into a placeholder, and restoreTab turns a placeholder back; getWebView, getBrowserAuxView,
 * hasExtension and onResumeTab call restoreTab first. The wrapper also owns the URL field, the
 * find bar overlay (whose buttons and shared FindResultListener call back into it) and the tab
 * view holder in popup. The constructor sets neither delegate nor popup, so both must be assigned
 * before those methods run.
 */
package app.tabs;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.mr;
import com.google.android.material.appbar.MaterialToolbar;

import app.action.ActionDispatcher;
import app.engine.FontRequest;
import app.session.LifecycleListener;
import app.ads3.ObjectAdapter;
import app.compat.CompatHelper;
import app.container.ContainerHolder;
import app.session.TabSession;
import app.files.BrowserViewContainer;
import cache.CacheStore;
import media.MediaItem;
import app.popup.PopupHolder;
import app.resource.ResourceDispatcher;
import app.rules.instagram.InstagramRules;
import app.snapshot.TabSnapshot;
import app.support.SwitchHolder;
import toolbar.ToolbarHolder;
import utils.AppUtils;
import app.ui.listeners.SearchTextWatcher;
import app.util2.CommonUtils;
import app.webview.ContentWebView;
import browser.auxview.BlockedPageView;
import browser.auxview.BrowserAuxView;
import browser.auxview.OverlayView;
import browser.auxview.UrlFocusListener;
import browser.contract.TabContract;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import adblock.RequestInfo;
import app.http.SerializableRequest;
import app.storage2.FileScanner;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;
import valnonix.apps.vd.viewcontainer.internal.webbrowser.urledit.UrlEdit;

public final class FindableTab implements TabContract, TabListener {

    /**
     * Holder of this tab's view in the tab list, replaced by rebuildTabView; onResumeTab, pause
     * and getView use it without a null check.
     */
    public PopupHolder popup;
    /**
     * Either a live BrowserTab or a PlaceholderTab. recreateIfStale and restoreTab swap one for
     * the other, so a reference kept across those calls can point at a tab no longer in use.
     */
    public TabContract delegate;
    public final Activity activity;
    public final ToolbarHolder toolbarHolder;
    public final FontRequest tabContainer;
    public final ObjectAdapter webTabs;
    public final ThumbnailCapture tabFactory;
    public final LifecycleListener dataStore;
    public final View.OnClickListener tabClickListener;
    public final View.OnClickListener tabCloseListener;
    /**
     * Keeps in its target the last orientation getView saw; a change makes getView call
     * rebuildTabView.
     */
    public final SwitchHolder orientationCache;
    /**
     * When 1, the portrait tab layout is used in every orientation.
     */
    public final int layoutMode;
    /**
     * The URL field, moved into the toolbar by onResumeTab and out again by pause.
     */
    public final UrlEdit urlEdit;
    public final View overlay;
    /**
     * One listener shared by every WebView that createTab makes, so all of them write to this
     * overlay's match counter.
     */
    public final FindResultListener findListener;

    public FindableTab(
            final int layoutMode,
            MasterActivity activity,
            ToolbarHolder toolbarHolder,
            FontRequest tabContainer,
            ObjectAdapter webTabs,
            ContainerHolder containerHolder,
            ThumbnailCapture tabFactory,
            DispatchList dataStore,
            TabClickListener tabClickListener,
            TabClickListener tabCloseListener
    ) {
        this.activity = activity;
        this.toolbarHolder = toolbarHolder;
        this.tabContainer = tabContainer;
        this.webTabs = webTabs;
        this.tabFactory = tabFactory;
        this.dataStore = dataStore;
        this.tabClickListener = tabClickListener;
        this.tabCloseListener = tabCloseListener;
        orientationCache = new SwitchHolder(9);
        this.layoutMode = layoutMode;
        // containerHolder.container must be a BrowserViewContainer, or this cast throws
        // ClassCastException.
        final BrowserViewContainer browserView = (BrowserViewContainer) containerHolder.container;
        // Inflated with the toolbar's context and no parent, so it takes the toolbar's theme but
        // not the layout params of its XML root; onResumeTab supplies params when it adds the
        // field.
        final UrlEdit urlView = (UrlEdit) LayoutInflater
                .from(((MaterialToolbar) browserView.getToolbarHelper().toolbar).getContext())
                .inflate(R.layout.browser_vc_url_edit, null);
        final UrlFocusListener focusListener = new UrlFocusListener();
        browserView.attachUrlEditListeners(urlView);
        urlView.setOnFocusChangeListener(focusListener);
        urlEdit = urlView;
        final View searchToolbarOverlay = LayoutInflater
                .from(((MaterialToolbar) toolbarHolder.toolbar).getContext())
                .inflate(R.layout.browser_vc_search_toolbar_overlay, null);
        ((EditText) searchToolbarOverlay.findViewById(R.id.search)).addTextChangedListener(new SearchTextWatcher(this, 2));
        // The action codes match ButtonClickListener: 0 closes the bar, 1 goes back a match and 2
        // goes forward.
        searchToolbarOverlay.findViewById(R.id.cancelButton).setOnClickListener(new ButtonClickListener(this, 0));
        searchToolbarOverlay.findViewById(R.id.prevButton).setOnClickListener(new ButtonClickListener(this, 1));
        searchToolbarOverlay.findViewById(R.id.nextButton).setOnClickListener(new ButtonClickListener(this, 2));
        overlay = searchToolbarOverlay;
        // The counter the find listener writes to is the same view that hideSearchBar later finds
        // by id, hides and clears.
        final TextView matchCountView = overlay.findViewById(R.id.matchNumbers);
        findListener = new FindResultListener(matchCountView);
    }

    /**
     * Like most TabContract methods below, this forwards to whatever the delegate is now, a
     * placeholder included, and throws NullPointerException if no delegate has been set.
     */
    @Override
    public int getId() {
        return delegate.getId();
    }

    @Override
    public boolean ownsWebView(WebView view) {
        return delegate.ownsWebView(view);
    }

    @Override
    public boolean isLoading() {
        return delegate.isLoading();
    }

    @Override
    public void stopLoading() {
        delegate.stopLoading();
    }

    @Override
    public boolean isVisible() {
        return delegate.isVisible();
    }

    // a hidden live tab is swapped for a placeholder that keeps its snapshot
    @Override
    public boolean recreateIfStale() {
        final boolean recreated;
        // Only a hidden tab is replaced; a visible one decides for itself in the else branch.
        if (!this.delegate.isVisible()) {
            final TabContract delegate = this.delegate;
            // A hidden delegate that is not a BrowserTab, such as a placeholder, is kept as it is,
            // yet it still gets destroy and the method still returns true.
            if (delegate instanceof BrowserTab) {
                final BrowserTab browserTab = (BrowserTab) delegate;
                final mr tabState = browserTab.state;
                // The visible flag passed here is false, since this branch runs only for hidden
                // tabs. The current orientation is recorded so that PlaceholderTab can later tell
                // whether the stored thumbnail still fits the screen.
                final TabSnapshot tabData = new TabSnapshot(
                        browserTab.tabId,
                        (String) tabState.w,
                        (String) tabState.x_3,
                        delegate.isVisible(),
                        this.delegate.isIncognito(),
                        (Bitmap) tabState.y,
                        Resources.getSystem().getConfiguration().orientation
                );
                // The placeholder keeps the tab's saved state, which restoreTab later hands back
                // to createTab to rebuild the WebView.
                this.delegate = new PlaceholderTab(tabData, (Bundle) tabState.z, tabFactory);
            }
            // The local variable still points at the old delegate, so this destroys the replaced
            // BrowserTab, not the new placeholder.
            delegate.destroy();
            recreated = true;
        } else {
            recreated = this.delegate.recreateIfStale();
        }
        return recreated;
    }

    @Override
    public boolean isSuspended() {
        return delegate.isSuspended();
    }

    @Override
    public void setSuspended(boolean suspended) {
        delegate.setSuspended(suspended);
    }

    @Override
    public boolean isPrivate() {
        return delegate.isPrivate();
    }

    @Override
    public boolean isIncognito() {
        return delegate.isIncognito();
    }

    @Override
    public void loadUrl(String url) {
        delegate.loadUrl(url);
    }

    @Override
    public void loadMedia(String url, MediaItem mediaItem) {
        delegate.loadMedia(url, mediaItem);
    }

    @Override
    public void loadDataUrl(String url) {
        delegate.loadDataUrl(url);
    }

    @Override
    public void loadWithRequest(String url, SerializableRequest request) {
        delegate.loadWithRequest(url, request);
    }

    @Override
    public void reload() {
        delegate.reload();
    }

    @Override
    public void reloadAndClear() {
        delegate.reloadAndClear();
    }

    /** webContentDarkening changed: a live tab applies it and reloads. */
    @Override
    public void onDarkeningChanged() {
        delegate.reloadAndClear();
    }

    /** browserSearchEngine changed: a live tab refreshes its aux views. */
    @Override
    public void onSearchEngineChanged() {
        // A placeholder is not a TabHost, so it ignores the change; createTab gives a revived tab
        // new aux views anyway.
        if (delegate instanceof app.host.TabHost) {
            ((app.host.TabHost) delegate).refreshAuxViews();
        }
    }

    @Override
    public void findNextMatch() {
        delegate.findNextMatch();
    }

    @Override
    public void findPreviousMatch() {
        delegate.findPreviousMatch();
    }

    @Override
    public void setPageTitle(String title) {
        delegate.setPageTitle(title);
    }

    @Override
    public void postRequest(String docRef, SerializableRequest request) {
        delegate.postRequest(docRef, request);
    }

    @Override
    public void postData(String documentRef, SerializableRequest request, FileScanner scanner) {
        delegate.postData(documentRef, request, scanner);
    }

    @Override
    public void setUserAgent(String ua) {
        delegate.setUserAgent(ua);
    }

    @Override
    public void setDownloadUrl(String url) {
        delegate.setDownloadUrl(url);
    }

    @Override
    public void setReferrer(String referrer) {
        delegate.setReferrer(referrer);
    }

    @Override
    public boolean hasTabs() {
        return delegate.hasTabs();
    }

    @Override
    public void onResumeTab() {
        // A placeholder is revived first, so the forwarded call reaches a live tab.
        restoreTab();
        delegate.onResumeTab();
        popup.applyTheme();
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        final ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, -2);
        final ToolbarHolder toolbarHolder = this.toolbarHolder;
        final UrlEdit urlEdit = this.urlEdit;
        MaterialToolbar tl = (MaterialToolbar) toolbarHolder.toolbar;
        // The field is taken out of the toolbar and out of its custom view list before it is added
        // again, so it is not attached twice when onResumeTab runs without a pause in between.
        tl.removeView(urlEdit);
        ArrayList<View> toolbarViews = (ArrayList<View>) toolbarHolder.customViews;
        toolbarViews.remove(urlEdit);
        toolbarHolder.addCustomView(urlEdit, params);
        // Leaves the URL field unfocused and the page focused.
        requestFocus();
    }

    @Override
    public void findNextSelectionOrFocus() {
        delegate.findNextSelectionOrFocus();
    }

    @Override
    public void onResume() {
        delegate.onResume();
    }

    @Override
    public void pause() {
        delegate.pause();
        popup.applyTheme();
        final ToolbarHolder toolbarHolder = this.toolbarHolder;
        final UrlEdit urlEdit = this.urlEdit;
        MaterialToolbar tl = (MaterialToolbar) toolbarHolder.toolbar;
        // Undoes what onResumeTab added to the toolbar and closes any open find bar, so the next
        // tab's toolbar holds neither.
        tl.removeView(urlEdit);
        ArrayList<View> toolbarViews = (ArrayList<View>) toolbarHolder.customViews;
        toolbarViews.remove(urlEdit);
        hideSearchBar();
    }

    @Override
    public void onDetach() {
        delegate.onDetach();
    }

    @Override
    public String getTabUrl() {
        return delegate.getTabUrl();
    }

    @Override
    public void setTabUrl(String url) {
        final List hosts = (List) InstagramRules.hosts;
        final String instagram = "https://www.instagram.com";
        final String host = AppUtils.getUrlHost(url);
        // The field shows the fixed site URL when the host passes the check against the rules'
        // host list. Otherwise it shows the URL itself if CompatHelper.shouldLoadUrl accepts it,
        // or else an empty string. The delegate still gets the original url in every case.
        final String urlLoadTab = com.bumptech.glide.d_2.o(host, hosts) ? instagram
                  : CompatHelper.shouldLoadUrl(url) ? url
                  : "";
        urlEdit.setUrlSilent(urlLoadTab);
        delegate.setTabUrl(url);
    }

    @Override
    public void requestFocus() {
        // The URL field gives up focus before the delegate takes it.
        urlEdit.clearFocus();
        delegate.requestFocus();
    }

    @Override
    public void clearBrowsingData() {
        delegate.clearBrowsingData();
    }

    @Override
    public Bitmap captureThumbnail() {
        return delegate.captureThumbnail();
    }

    @Override
    public String getCurrentUrl() {
        return delegate.getCurrentUrl();
    }

    @Override
    public Bundle saveState() {
        return delegate.saveState();
    }

    @Override
    public String getTitle() {
        return delegate.getTitle();
    }

    @Override
    public void setActive(boolean active) {
        delegate.setActive(active);
    }

    @Override
    public boolean canGoBack() {
        return delegate.canGoBack();
    }

    @Override
    public void goBack() {
        delegate.goBack();
    }

    @Override
    public boolean hasExtension(String scriptId) {
        // A placeholder would always answer false, so it is revived before being asked.
        restoreTab();
        return delegate.hasExtension(scriptId);
    }

    @Override
    public void clearExtensions() {
        delegate.clearExtensions();
    }

    @Override
    public int getTabCount() {
        return delegate.getTabCount();
    }

    @Override
    public void destroy() {
        delegate.destroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        delegate.onConfigurationChanged(newConfig);
    }

    @Override
    public BrowserAuxView getBrowserAuxView() {
        // Reviving first means the live tab answers instead of the placeholder, which returns
        // null.
        restoreTab();
        return delegate.getBrowserAuxView();
    }

    @Override
    public List getHistory() {
        return delegate.getHistory();
    }

    @Override
    public WebView getWebView() {
        // Reviving a placeholder here builds a whole WebView through createTab, so this call can
        // be costly; a live delegate is asked directly.
        restoreTab();
        return delegate.getWebView();
    }

    @Override
    public void evaluateJavascript(String script) {
        delegate.evaluateJavascript(script);
    }

    @Override
    public void attachFileScanner(FileScanner scanner) {
        delegate.attachFileScanner(scanner);
    }

    @Override
    public void onRequestIntercepted(RequestInfo request) {
        delegate.onRequestIntercepted(request);
    }

    /**
     * Builds a hidden, not yet resumed BrowserTab with its WebView, aux views, event dispatch and
     * resource bookkeeping. It does not assign delegate; restoreTab does that with the result.
     */
    public BrowserTab createTab(final int id, final String url, final boolean incognito, Bundle savedState) {
        final FindResultListener findListener = this.findListener;
        final BrowserTab td = new BrowserTab();
        td.visible = false;
        td.resumed = false;
        td.tabId = id;
        td.incognito = incognito;
        final FontRequest browserEngine = tabContainer;
        final ContentWebView engine;
        // Saved state wins: given a Bundle, the WebView is restored from it and url is not passed.
        // url is used only for a tab with no saved state.
        if (savedState != null) {
            engine = browserEngine.createWebView(null, savedState, incognito);
        } else engine = browserEngine.createWebView(url, null, incognito);
        // Attaching the shared listener is what lets find results in this tab reach the find bar's
        // counter.
        engine.setFindListener(findListener);
        td.webView = engine;
        final BrowserViewContainer viewContainer = (BrowserViewContainer) webTabs.target;
        final OverlayView overlayView = new OverlayView(viewContainer);
        // The registry holds only WeakReferences, so td.auxViews keeps the strong references
        // that keep these views alive.
        viewContainer.tabManager.auxViewRegistry.listeners.add(new WeakReference(overlayView));
        final BlockedPageView blockedPageView = new BlockedPageView(viewContainer, savedState);
        viewContainer.tabManager.auxViewRegistry.listeners.add(new WeakReference(blockedPageView));
        // List.of gives an immutable list, so it is copied into an ArrayList to keep auxViews
        // changeable.
        final List extensions = List.of(overlayView, blockedPageView);
        td.auxViews = new ArrayList<>(extensions);
        td.thumbnails = tabFactory;
        td.engine = browserEngine;
        td.findListener = findListener;
        final String tabUrl = td.resolveUrl(url);
        mr state = new mr(29, false);
        // recreateIfStale reads these four fields back when it builds the snapshot and the
        // placeholder, so the saved state set here is what a later restore receives.
        state.w = "";
        state.x_3 = tabUrl;
        state.y = null;
        state.z = savedState;
        td.state = state;
        final LifecycleListener dataStore = this.dataStore;
        final DispatchList eventDispatcher = td.events = new DispatchList(td, dataStore);
        final TabSession tabConfig = new TabSession();
        tabConfig.requestListeners = new ArrayList<>(8);
        tabConfig.responseListeners = new ArrayList<>(4);
        tabConfig.events = eventDispatcher;
        final SwitchHolder config = new SwitchHolder(tabConfig, 10);
        final ResourceDispatcher resourceMgr = new ResourceDispatcher();
        // These capacities are only starting sizes; the collections grow as needed.
        resourceMgr.visitedUrls = new HashSet<>(32);
        resourceMgr.allowedHosts = new HashSet<>(32);
        resourceMgr.pendingKeys = new HashSet<>();
        resourceMgr.activeKeys = new HashSet<>();
        resourceMgr.blockedHosts = new HashSet<>();
        resourceMgr.isRunning = false;
        resourceMgr.asyncTasks = new ArrayList<>(32);
        resourceMgr.pendingTasks = new ArrayList<>(4);
        final CacheStore cacheStore = new CacheStore();
        resourceMgr.cacheStore = cacheStore;
        resourceMgr.listener = new ActionDispatcher(2, resourceMgr, config, false);
        tabConfig.dispatcher = resourceMgr;
        td.tabManager = tabConfig;
        td.suspended = false;
        // Starts at zero, the same value onRenderProcessGone writes back.
        td.lastResumeMillis = 0L;
        return td;
    }

    public View getView() {
        final SwitchHolder orientationCache = this.orientationCache;
        final Integer orientation = Resources.getSystem().getConfiguration().orientation;
        // The cached orientation is compared with the system configuration; the result of the
        // first call depends on the value the cache was created with.
        final boolean orientationUpdated = !((Integer) orientationCache.target).equals(orientation);
        orientationCache.target = orientation;
        // When the orientation is unchanged the existing popup is reused, so popup must already be
        // set.
        if (orientationUpdated) {
            rebuildTabView();
        }
        final PopupHolder popup = this.popup;
        // An empty image is filled by a task posted to the view, which runs later from the UI
        // thread's queue rather than during this call.
        if (((ImageView) popup.anchorBounds).getDrawable() == null) {
            ((ImageView) popup.anchorBounds).post(new androidx.activity.b_2(popup, 23));
        }
        // The title is written only while the text is empty, so later title changes do not reach
        // the view through this path.
        if (((TextView) popup.popupBounds).getText().length() == 0) {
            final String title = ((FindableTab) popup.listeners).delegate.getTitle();
            ((TextView) popup.popupBounds).setText(title);
        }
        return popup.view;
    }

    public void rebuildTabView() {
        final View.OnClickListener closeClickListener = tabCloseListener;
        final View.OnClickListener listener = tabClickListener;
        final Activity activity = this.activity;
        // Layout mode 1 uses the portrait holder whatever the orientation.
        if (layoutMode == 1) {
            popup = new TabHolder(this, LayoutInflater.from(activity), listener, closeClickListener);
            return;
        }
        // The orientation comes from the system resources, not from the activity.
        int orientation = Resources.getSystem().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            popup = new TabHolder(this, LayoutInflater.from(activity), listener, closeClickListener);
        } else popup = new TabHolder(this, LayoutInflater.from(activity), R.layout.browser_vc_tab_landscape, tabClickListener, tabCloseListener);
    }

    /**
     * Closes the find bar; called by its cancel button, pause, prepareNavigation and
     * setVisible(false).
     */
    public void hideSearchBar() {
        final View overlay = this.overlay;
        final EditText editText = overlay.findViewById(R.id.search);
        CommonUtils.hideKeyboard(editText);
        final TextView countsView = overlay.findViewById(R.id.matchNumbers);
        countsView.setVisibility(View.GONE);
        // The count is cleared as well as hidden, so an old count does not show when the bar opens
        // again.
        countsView.setText("");
        // Forwarded to the delegate, which does nothing when it is a placeholder.
        findNextSelectionOrFocus();
        final ToolbarHolder toolbarHolder = this.toolbarHolder;
        ((FrameLayout) toolbarHolder.overlayContainer).setVisibility(View.GONE);
        final MaterialToolbar toolbar = (MaterialToolbar) toolbarHolder.toolbar;
        toolbar.setVisibility(View.VISIBLE);
        ((FrameLayout) toolbarHolder.overlayContainer).removeAllViews();
        toolbarHolder.currentOverlay = null;
    }

    // turns a placeholder back into a live browser tab
    public void restoreTab() {
        TabContract tab = delegate;
        boolean placeholder = tab instanceof PlaceholderTab;
        // A live delegate is left alone, so calling this on a live tab does nothing. The old
        // placeholder is dropped without a call to destroy, which for a placeholder does nothing
        // anyway.
        if (placeholder) {
            PlaceholderTab pd = (PlaceholderTab) tab;
            TabSnapshot data = pd.tabData;
            // Given a saved Bundle, createTab restores the WebView from it and the snapshot URL
            // goes unused.
            BrowserTab bd = createTab(
                    data.id,
                    data.url,
                    data.incognito,
                    pd.savedState
            );
            delegate = bd;
        }
    }

    /** Whether this is the tab shown; its tab view is highlighted. */
    public boolean current;

    /** A request the ad blocker stopped, kept until showBlockedPage shows it. */
    public RequestInfo blockedRequest;

    public String getUrl() {
        return getCurrentUrl();
    }

    public void setTitle(String title) {
        setPageTitle(title);
    }

    /** A page has been visited: a live tab records it in the history. */
    public void onUrlVisited(String url) {
        // The url argument is not used: the entry takes the current title, and a placeholder
        // records nothing.
        if (delegate instanceof BrowserTab) {
            ((BrowserTab) delegate).recordHistory(getTitle());
        }
    }

    public void onPageStarted(String url) {
        setTabUrl(url);
    }

    public void addRequest(String pageUrl, SerializableRequest request) {
        postRequest(pageUrl, request);
    }

    public void onMediaInfoReady(String pageUrl, SerializableRequest request, FileScanner mediaInfo) {
        postData(pageUrl, request, mediaInfo);
    }

    public void addBlockedRequest(RequestInfo requestInfo) {
        blockedRequest = requestInfo;
    }

    public void showBlockedPage() {
        // If addBlockedRequest has not run, null is passed on; the stored request is not cleared
        // afterwards.
        onRequestIntercepted(blockedRequest);
    }

    /**
     * The renderer of this tab's page is gone: a live tab's WebView is due for recreation at the
     * next check, whatever its age.
     */
    public void onRenderProcessGone() {
        if (delegate instanceof BrowserTab) {
            ((BrowserTab) delegate).lastResumeMillis = 0L;
        }
    }

    /** Replaces a dead WebView: true when the tab has been recreated. */
    public boolean isRestorable() {
        // Forwards to recreateIfStale, which for a hidden live tab swaps in a placeholder and
        // destroys the BrowserTab.
        return recreateIfStale();
    }

    public View inflateView() {
        // Returns the WebView itself as the tab's view, reviving a placeholder on the way.
        return getWebView();
    }

    public void stop() {
        stopLoading();
    }

    /** Leaves the find bar before the tab navigates. */
    public void prepareNavigation() {
        hideSearchBar();
    }

    /** After a navigation from the URL field the page takes the focus. */
    public void onNavigate() {
        requestFocus();
    }

    /** Hiding the tab's controls closes its find bar. */
    public void setVisible(boolean visible) {
        if (!visible) {
            hideSearchBar();
        }
    }

    /** Whether a live tab has a page to go forward to. */
    public boolean canGoForward() {
        // A placeholder is not a TabHost, so it gets false without being revived.
        return delegate instanceof app.host.TabHost && ((app.host.TabHost) delegate).canGoForward();
    }

    /** Drops the media found on the current page. */
    public void clearDownloads() {
        clearExtensions();
    }
}
