/*
 * Implements a TabHost around one ContentWebView and a list of BrowserAuxView objects; whenever an
 * aux view accepts the tab URL kept in state.x_3, that aux view supplies the title, URL and
 * thumbnail, and takes over back navigation and focus from the WebView, while reload is skipped.
 * Navigation goes through loadUrl, which passes the URL through resolveUrl, stores the result as
 * the tab URL, tells the WebView's UrlChangeListener and hides every aux view. Resource and media
 * requests go to the ResourceDispatcher of the TabSession, which clearExtensions empties together
 * with the session's loaders and collected tabs. History rows are matched by day number and URL
 * under DatabaseLock.historyLock. The resumed flag keeps onResumeTab and pause to one call per
 * change, and recreateIfStale rebuilds the WebView from the Bundle saved by setTabUrl.
 */
package app.tabs;

import android.content.ContentValues;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.browser2.BrowserWebViewClient;
import app.browser2.UrlChangeListener;
import app.compat.CompatHelper;
import app.http.SerializableRequest;
import app.search.SearchEngine;
import app.storage2.FileScanner;
import utils.AppUtils;
import app.util2.CommonUtils;
import app.download.MediaHostRules;
import com.google.android.gms.internal.ads.mr;
import com.google.android.material.appbar.MaterialToolbar;

import browser.auxview.BrowserAuxView;
import app.session.TabLoader;
import app.session.TabSession;
import app.resource.CacheEntry;
import app.resource.ExecutorPool;
import app.resource.FileExtensions;
import app.resource.ResourceDispatcher;
import app.resources.ResourceKeys;
import app.resources.ResourceLoadTask;
import app.resource.ResponseFetchTask;
import app.resource.RuleRegistry;
import cache.CacheStore;
import options.RequestOptions;
import adblock.RequestInfo;
import app.searchengines.SearchEngineRegistry;
import ki.AdblockManager;
import dblock.DatabaseLock;
import app.store.HistoryRepository;
import app.store.MigrationBatch;
import database.SqlStatement;
import java.util.Objects;
import app.history.HistoryList;
import app.idn.IdnConverter;
import media.MediaItem;
import app.webview.ContentWebView;
import app.records.HistoryEntry;
import database.DatabaseOperationThread;
import app.host.TabHost;
import app.engine.FontRequest;
import app.requests.RequestUtils;
import app.media4.MediaUtils;
import settings.AppSettings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

// A browser tab backed by one WebView plus aux views that take over special URLs.
public final class BrowserTab implements TabHost {
    // Active WebView of this tab.
    public ContentWebView webView;
    // Aux browser views (eg the document blocked page)
    public ArrayList<BrowserAuxView> auxViews;
    // Current tab URL, title, captured thumbnail, and serialized state snapshot.
    public mr state;
    // Find callbacks tied to the active WebView.
    public WebView.FindListener findListener;
    // Lifecycle listener notified when the tab resumes.
    public DispatchList events;
    // Creates replacement WebViews.
    public FontRequest engine;
    // Session holding the resource dispatcher and the collected tabs of this tab.
    public TabSession tabManager;
    // Captures thumbnails of the tab content.
    public ThumbnailCapture thumbnails;
    // Incognito flag, suspended state, visibility, and resume timing.
    public long lastResumeMillis;
    public int tabId;
    /**
     * resumed keeps onResumeTab and pause from running twice in a row; visible is read by
     * DispatchList in tab mode, which forwards lifecycle calls only while it is true.
     */
    public boolean incognito, suspended, visible, resumed;

    /**
     * Minimum time between lastResumeMillis and now before recreateIfStale rebuilds the WebView:
     * 30 seconds, that is 30,000 ms.
     */
    public static final long RESUME_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(30);

    @Override
    public String getTitle() {
        // The aux view that accepts the tab URL supplies the title, and getAuxView repeats the
        // same lookup; on the WebView branch a null title becomes an empty string, so that branch
        // never returns null.
        BrowserAuxView auxView = findAuxView((String) state.x_3);
        if (auxView != null)
            return getAuxView().getTitle();
        String title = webView.getTitle();
        return title == null ? "" : title;
    }

    /** Stores the request and title of a file in the resource cache, keyed by its URL. */
    @Override
    public void saveFileInfo(FileScanner fileInfo) {
        ResourceDispatcher dispatcher = tabManager.dispatcher;
        fileInfo.toString();
        SerializableRequest request = (SerializableRequest) fileInfo.request;
        // The request gets the "i" parameter from RuleRegistry.rules before it is cached; a null
        // request stays null and then leaves the resource of an existing entry unchanged.
        if (request != null) {
            fileInfo.request = RequestUtils.withParam(request, "i", RuleRegistry.rules);
        }
        SerializableRequest updatedRequest = (SerializableRequest) fileInfo.request;
        CacheStore cache = dispatcher.cacheStore;
        String url = (String) fileInfo.url;
        String title = (String) fileInfo.title;
        // An existing entry for this URL is reused, so a call without a request or an accepted
        // title keeps the earlier values; otherwise a new entry is made, and in both cases it is
        // put back under the same URL.
        CacheEntry entry = (CacheEntry) cache.entries.get(url);
        if (entry == null) {
            entry = new CacheEntry();
        }
        if (updatedRequest != null) {
            entry.resource = updatedRequest;
        }
        // The title replaces the entry key only when c_2.E accepts it.
        if (com.bumptech.glide.c_2.E(title)) {
            entry.key = title;
        }
        cache.entries.put(url, entry);
    }

    @Override
    public Bitmap captureThumbnail() {
        // The aux view's root view is captured when an aux view owns the tab URL, otherwise the
        // WebView is; the bitmap is also kept in state.y as well as being returned.
        boolean inAuxView = findAuxView((String) state.x_3) != null;
        ThumbnailCapture thumbnailCapture = this.thumbnails;
        Bitmap bitmap = inAuxView ? thumbnailCapture.capture(getAuxView().root) : thumbnailCapture.capture(webView);
        state.y = bitmap;
        return bitmap;
    }

    @Override
    public String getCurrentUrl() {
        BrowserAuxView auxView = findAuxView((String) state.x_3);
        if (auxView != null)
            return getAuxView().getUrl();
        String url = webView.getUrl();
        // A WebView URL that CompatHelper.shouldLoadUrl rejects is reported as about:blank
        // instead.
        if (!CompatHelper.shouldLoadUrl(url))
            url = "about:blank";
        return url;
    }

    @Override
    public boolean isSuspended() {
        return suspended;
    }

    @Override
    public boolean isPrivate() {
        return false;
    }

    @Override
    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    @Override
    // Resumes the WebView once and notifies the lifecycle listener.
    public void onResumeTab() {
        // Returns at once if already resumed. visible becomes true before the listener runs,
        // because DispatchList in tab mode forwards onResume only while visible is true.
        if (resumed) return;
        webView.onResume();
        visible = true;
        events.onResume();
        resumed = true;
    }

    @Override
    // Pauses the WebView once; incognito tabs also drop their browsing data.
    public void pause() {
        // Skipped unless resumed. visible turns false before any incognito data is cleared, and
        // resumed is reset last so that a later onResumeTab runs again.
        if (!resumed) return;
        webView.onPause();
        visible = false;
        if (incognito) {
            clearBrowsingData();
        }
        resumed = false;
    }

    @Override
    public void destroy() {
        // Incognito data is cleared while the WebView still exists; the WebView is then destroyed
        // and dropped from engine.bridges, each aux view is closed, and auxViews is left empty.
        if (incognito)
            clearBrowsingData();
        webView.destroy();
        engine.bridges.remove(webView);
        ArrayList<BrowserAuxView> views = this.auxViews;
        for (BrowserAuxView auxView : views)
            auxView.onClose();
        views.clear();
    }

    @Override
    public void setUserAgent(String userAgent) {
        // Preserve previous UA for URL-rewriting decisions (desktop vs mobile).
        String previousUserAgent = this.webView.getSettings().getUserAgentString();
        this.webView.getSettings().setUserAgentString(userAgent);

        // Runs after the new UA is set. The rewrite applies only when the UA changes to this exact
        // desktop string from a different one; any other UA leaves targetUrl equal to currentUrl,
        // so the page is reloaded instead.
        String currentUrl = getCurrentUrl();
        String targetUrl = currentUrl;
        // When switching to the desktop UA, load the encoded URL without its trailing slash.
        if ("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/121.0.0.0 Safari/537.36".equals(userAgent) && !userAgent.equals(previousUserAgent)) {
            String rewritten = "";
            // When c_2.F accepts currentUrl, rewritten stays the empty string, and that becomes
            // the target.
            if (!com.bumptech.glide.c_2.F(currentUrl)) {
                String currentSchemeless = AppUtils.stripScheme(getCurrentUrl());
                List tlds = IdnConverter.tlds;
                String encoded = IdnConverter.encode(currentSchemeless, IdnConverter.defaultFlags);
                // Drop a trailing slash.
                String baseUrl = encoded.endsWith(Character.toString('/')) ? encoded.substring(0, encoded.lastIndexOf('/')) : encoded;
                rewritten = AppUtils.withSchemeIfMissing(baseUrl);
            }
            targetUrl = rewritten;
        }
        // Load the target URL when it differs, otherwise reload the current page.
        if (CompatHelper.shouldLoadUrl(currentUrl)) {
            if (!targetUrl.equals(currentUrl)) {
                loadUrl(targetUrl);
            } else {
                reload();
            }
        }
    }

    @Override
    public void restoreActiveUrl() {
        // Load the start page if either URL is loadable, and again if the start page
        // belongs to an aux view other than the one of the current tab URL.
        String resolvedLast = resolveUrl(AppSettings.getBrowserStartPage());
        if (CompatHelper.shouldLoadUrl((String) state.x_3) || CompatHelper.shouldLoadUrl(resolvedLast)) {
            loadUrl( resolvedLast);
        }

        // findAuxView gets the resolved string here, which for an aux-view start page is that
        // view's getFilterName value rather than the raw setting.
        BrowserAuxView auxView = findAuxView(resolvedLast);
        BrowserAuxView auxTabUrl = findAuxView((String) state.x_3);
        if (auxView != null && auxView != auxTabUrl) {
            loadUrl(resolvedLast);
        }
    }

    @Override
    public void reloadAndClear() {
        // Apply WebView darkening, then reload page
        helpers.AppUtils.applyWebViewDarkening(webView);
        reload();
    }

    @Override
    public void setTabUrl(String url) {
        // Clear the resources collected for the previous page
        clearExtensions();
        // The URL is stored before saveState, so the Bundle kept in state.z is taken with the new
        // URL in place; recreateIfStale later builds the replacement WebView from that Bundle.
        state.x_3 = url;
        // Snapshot current view state (webview + aux views)
        state.z = saveState();
        UrlChangeListener urlListener = webView.urlListener;
        if (urlListener != null)
            urlListener.onUrlChanged(url);
    }

    @Override
    public void clearExtensions() {
        // Wipe request/cache state and cancel pending tasks so no stale entries persist across navigations
        TabSession session = this.tabManager;
        ResourceDispatcher dispatcher = session.dispatcher;
        // isRunning is reset first, then every key set, host set and the cache of the dispatcher
        // are emptied, so entries from the last page cannot match the next one.
        dispatcher.isRunning = false;
        dispatcher.pendingKeys.clear();
        dispatcher.visitedUrls.clear();
        dispatcher.allowedHosts.clear();
        dispatcher.activeKeys.clear();
        dispatcher.blockedHosts.clear();
        dispatcher.cacheStore.entries.clear();
        ArrayList<ResourceLoadTask> loadTasks = dispatcher.pendingTasks;
        // Each background task is cancelled with interruption allowed, and each list is cleared
        // only after all of its tasks are cancelled.
        for (ResourceLoadTask task : loadTasks) {
            task.cancel(true);
        }
        loadTasks.clear();
        ArrayList<ResponseFetchTask> fetchTasks = dispatcher.asyncTasks;
        for (ResponseFetchTask task : fetchTasks) {
            task.cancel(true);
        }
        fetchTasks.clear();
        ArrayList<TabLoader> loaders = session.loaders;
        for (TabLoader loader : loaders) {
            loader.cancel(true);
        }
        loaders.clear();
        // getTabs, getTabCount and hasTabs read this list, so they report zero after clearing.
        session.tabs.clear();
        session.callbacks.reset();
        // The download button and media list follow the emptied list.
        session.events.onResume();
    }

    /**
     * Returns the first aux view in list order whose acceptsUrl takes the string, or null; when
     * several accept it, the earlier one wins.
     */
    public BrowserAuxView findAuxView(String s) {
        for (BrowserAuxView aux : this.auxViews)
            if (aux.acceptsUrl(s))
                return aux;
        return null;
    }

    public String resolveUrl(String input) {
        // When c_2.F accepts the input, the result is the empty string and no aux view is asked.
        if (com.bumptech.glide.c_2.F(input))
            return "";
        // Add a scheme (eg http://) if missing
        String url = AppUtils.withSchemeIfMissing(input);
        // Look for an aux view that handles this URL
        for (BrowserAuxView aux : this.auxViews) {
            // The check uses the URL after the scheme is added; only the first accepting aux view
            // is used.
            if (aux.acceptsUrl(url)) {
                // If found, use the URL the aux view reports instead of the raw URL
                url = aux.getFilterName();
                break;
            }
        }
        return url;
    }

    @Override
    public void goBack() {
        // A blocked aux view is closed instead of moving back in the WebView; canGoBack also
        // reports true in that case, so back handling matches.
        if (getAuxView() != null && getAuxView().isBlocked())
            getAuxView().onClose();
        else
            webView.goBack();
    }

    @Override
    public void goForward() {
        this.webView.goForward();
    }

    @Override
    public boolean canGoBack() {
        return (getAuxView() != null && getAuxView().isBlocked()) || this.webView.canGoBack();
    }

    @Override
    public boolean canGoForward() {
        return this.webView.canGoForward();
    }

    @Override
    public void reload() {
        // A page owned by an aux view is not reloaded through the WebView.
        if (findAuxView((String) this.state.x_3) == null)
            this.webView.reload();
    }

    @Override
    public void findAll(String str) {
        // Matches arrive asynchronously at the WebView's FindListener, which recreateIfStale moves
        // to any replacement WebView.
        this.webView.findAllAsync(str);
    }

    @Override
    public void findNextMatch() {
        // true steps forward through the matches, false steps backward.
        this.webView.findNext(true);
    }

    @Override
    public void findPreviousMatch() {
        this.webView.findNext(false);
    }

    @Override
    public void clearMatches() {
        this.webView.clearMatches();
    }

    @Override
    public void reloadIfHost(String s) {
        String str1 = this.webView.getUrl();
        // Compares against the host of the WebView's own URL, not the tab URL; reload still does
        // nothing when an aux view owns the tab URL.
        if (AppUtils.getUrlHost(str1).equals(s))
            reload();
    }

    @Override
    public void showBlockedPage(RequestInfo requestInfo) {
        // Show the blocked page aux view (loads asset page) and notify it with the blocked resource info
        BrowserAuxView auxView = findAuxView("file:///android_asset/document_blocked.html");
        // The request info is passed before the page is loaded, so the aux view already has it
        // when it shows; nothing happens if no aux view accepts the asset URL.
        if (auxView != null) {
            auxView.onData(requestInfo);
            loadUrl("file:///android_asset/document_blocked.html");
        }
    }

    @Override
    public Bundle saveState() {
        // Saves WebView state + aux views
        Bundle bundle = new Bundle();
        this.webView.saveState(bundle);
        for (BrowserAuxView aux : this.auxViews)
            aux.saveState(bundle);
        // The aux views write into the same Bundle as the WebView; an empty Bundle is returned as
        // null, which recreateIfStale treats as no saved state.
        return bundle.size() <= 0 ? null : bundle;
    }

    @Override
    public void clearBrowsingData() {
        // Consolidated clearing: cache (inc. disk), forms, history, SSL, and visual matches.
        this.webView.clearCache(true);
        this.webView.clearFormData();
        this.webView.clearHistory();
        this.webView.clearMatches();
        this.webView.clearSslPreferences();
    }

    @Override
    public void recordHistory(String rawTitle) {
        // Record a new history entry for today, or refresh the time of today's entry for this URL
        String originalUrl = CommonUtils.urlDecode(this.webView.getOriginalUrl());
        if (shouldRecordHistory(originalUrl)) {
            HistoryRepository history = AdblockManager.getHistoryRepository();
            // The URL host becomes the title when c_2.E does not accept the given title.
            String title = com.bumptech.glide.c_2.E(rawTitle) ? rawTitle : AppUtils.getUrlHost(originalUrl);
            // date counts whole days since the epoch in UTC, so 1 day is 86,400,000 ms and visits
            // are grouped per UTC day, while dateTime keeps the exact millisecond time.
            long date = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis());
            long currentTimeMillis = System.currentTimeMillis();
            HistoryEntry newEntry = new HistoryEntry(date, currentTimeMillis, title, originalUrl);
            synchronized (DatabaseLock.historyLock) {
                String defaultSize = AppSettings.browserHistorySizeDefault;
                // The size setting is checked again inside the lock; when it is zero or less,
                // nothing is written.
                if (AppSettings.appTheme.readInt("browserHistorySize", defaultSize) > 0) {
                    HistoryEntry existing = null;
                    Iterator iterator = history.list.entries.iterator();
                    while (iterator.hasNext()) {
                        HistoryEntry entry = (HistoryEntry) iterator.next();
                        // The match uses day number and URL, so a URL visited again on the same
                        // day updates its existing row rather than adding a new one.
                        if (Objects.equals(entry.date, date) && Objects.equals(entry.url, originalUrl)) {
                            existing = entry;
                            break;
                        }
                    }
                    if (existing == null) {
                        HistoryList list = history.list;
                        // An equal entry already in the list is not added twice; a copy is stored
                        // rather than newEntry, and the insert batch is queued either way.
                        if (!list.entries.contains(newEntry)) {
                            list.entries.add(newEntry.copy());
                        }
                        history.writer.enqueue(new MigrationBatch(newEntry, 1));
                        history.trim();
                        history.notifyChanged();
                    } else {
                        // Only dateTime changes; the queued update matches on date and url and
                        // writes just the dateTime column.
                        existing.dateTime = newEntry.dateTime;
                        DatabaseOperationThread writer = history.writer;
                        String[] args = new String[2];
                        HistoryEntry copy = existing.copy();
                        args[0] = Long.toString(copy.date);
                        args[1] = copy.url;
                        ContentValues values = new ContentValues(1);
                        values.put("dateTime", Long.valueOf(copy.dateTime));
                        writer.enqueue(new SqlStatement("g", "history", "date=? AND url=?", args, values));
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void updateMenus(boolean enabled) {
        for (BrowserAuxView auxView : auxViews) {
            // Each aux view's host updates navigation item visibility on that aux view's own
            // toolbar menu.
            Menu menu = ((MaterialToolbar) auxView.toolbarHolder.toolbar).getMenu();
            auxView.host.updateNavigationItemsVisibility(menu);
        }
    }

    @Override
    public void refreshAuxViews()  {
        for (BrowserAuxView auxView : this.auxViews) {
            // aux views need no refresh
        }
    }

    /** Resolves the URL before loading it in the WebView.
     *  Also keeps the current tab URL and notifies listeners. */
    @Override
    public void loadUrl(String url) {
        if (url.equalsIgnoreCase("chrome://crash")) {
            webView.loadUrl(url);
            return;
        }
        // Resolve the URL (aux views may replace it) before loading
        String resolvedUrl = resolveUrl(url);
        // The resolved URL, not the argument, is what the WebView loads and what state.x_3 keeps,
        // so getTabUrl can differ from the requested URL when an aux view replaced it.
        webView.loadUrl(resolvedUrl);
        // Update active tab URL and notify listeners
        this.state.x_3 = resolvedUrl;
        UrlChangeListener urlListener = webView.urlListener;
        if (urlListener != null) {
            urlListener.onUrlChanged(resolvedUrl);
        }
        // Notify aux views that navigation has occurred
        for (BrowserAuxView aux : this.auxViews)
            aux.onHide();
    }

    @Override
    public void loadRequest(String url, SerializableRequest request) {
        // A null FileScanner marks a plain request; loadFile passes its FileScanner through the
        // same dispatcher call.
        this.tabManager.dispatcher.loadResource(url, request, null);
    }

    @Override
    public void loadFile(String url, SerializableRequest fileRequest, FileScanner fileInfo) {
        this.tabManager.dispatcher.loadResource(url, fileRequest, fileInfo);
    }

    @Override
    public void addPendingUrl(String pendingUrl) {
        // Only a BrowserWebViewClient has pendingUrls; with any other client the URL is not
        // recorded.
        WebViewClient client = webView.getWebViewClientCompat();
        if (client instanceof BrowserWebViewClient) {
            ((BrowserWebViewClient) client).pendingUrls.add(pendingUrl);
        }
    }

    @Override
    public void handleRequest(String url, SerializableRequest request) {
        // Route http(s) requests through the ResourceDispatcher: stored directly, loaded in the
        // background, or cached as a video thumbnail
        ResourceDispatcher dispatcher = this.tabManager.dispatcher;
        // Only requests whose URL passes isHttpOrHttpsUrl are handled; a true shouldLoad ends handling
        // with nothing stored.
        if (AppUtils.isHttpOrHttpsUrl(request.url)) {
            // The "i" parameter is added before shouldLoad, so the check, the pending keys and the
            // cache all use the tagged request.
            SerializableRequest tagged = RequestUtils.withParam(request, "i", RuleRegistry.rules);
            if (!dispatcher.shouldLoad(url, tagged)) {
                String requestUrl = tagged.url;
                // Requests whose source type is not 14, or that RequestUtils excludes, go to
                // routeRequest with headers built from the page URL; the rest may be loaded in the
                // background.
                if (MediaUtils.getVideoSourceType(requestUrl) != 14 || RequestUtils.isExcluded(requestUrl)) {
                    dispatcher.routeRequest(tagged, ResourceDispatcher.createHeaders(url));
                } else {
                    // A URL with no extension passes; a URL with an extension passes only if
                    // blockedExtensions does not contain it.
                    if (RequestUtils.getExtension(requestUrl).isEmpty() || !FileExtensions.blockedExtensions.contains(RequestUtils.getExtension(requestUrl))) {
                        HashSet pendingKeys = dispatcher.pendingKeys;
                        // pendingKeys holds the keys of loads already started, so a repeated
                        // request does not start a second task.
                        if (!pendingKeys.contains(ResourceKeys.keyOf(tagged))) {
                            List hosts = MediaHostRules.youtubeHosts;
                            String host = AppUtils.getUrlHost(requestUrl);
                            boolean prefixed = false;
                            // Hosts that start with one of the searchEnginePrefixes, or for which
                            // d_2.o returns true against trackerHosts, skip the background load
                            // and fall through to the thumbnail check.
                            if (com.bumptech.glide.c_2.E(host)) {
                                for (Object prefix : MediaHostRules.searchEnginePrefixes) {
                                    if (host.startsWith((String) prefix)) {
                                        prefixed = true;
                                        break;
                                    }
                                }
                            }
                            if (!prefixed && !com.bumptech.glide.d_2.o(host, (List) MediaHostRules.trackerHosts)) {
                                RequestOptions callback = ResourceDispatcher.createHeaders(url);
                                // The key is added before the task is queued and started on the
                                // primary executor, so a later call with the same request stops at
                                // the pendingKeys checks.
                                if (pendingKeys.contains(ResourceKeys.keyOf(tagged))) {
                                    return;
                                }
                                AsyncTask task = new ResourceLoadTask(dispatcher, tagged, callback);
                                pendingKeys.add(ResourceKeys.keyOf(tagged));
                                dispatcher.pendingTasks.add(task);
                                task.executeOnExecutor(ExecutorPool.primaryExecutor, new Void[0]);
                                return;
                            }
                        }
                    }
                    // indexOf points just past the host marker; for example, a marker found at 8
                    // with a length of 10 gives 18, and "video_thumb/" must appear at or after
                    // that position.
                    int indexOf = requestUrl.indexOf("twimg.com/");
                    if (indexOf != -1) {
                        indexOf += "twimg.com/".length();
                    }
                    if (indexOf != -1 && requestUrl.indexOf("video_thumb/", indexOf) != -1) {
                        // The cache key comes from c_2.y of the tagged request; the entry's
                        // resource is replaced, while a key already stored in the entry stays.
                        String key = com.bumptech.glide.c_2.y(tagged);
                        if (com.bumptech.glide.c_2.E(key)) {
                            CacheStore cache = dispatcher.cacheStore;
                            CacheEntry entry = (CacheEntry) cache.entries.get(key);
                            if (entry == null) {
                                entry = new CacheEntry();
                            }
                            entry.resource = tagged;
                            if (com.bumptech.glide.c_2.E("")) {
                                entry.key = "";
                            }
                            cache.entries.put(key, entry);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void storeMediaRequest(String str, MediaItem mediaItem) {
        // The page URL only supplies the headers; the media item itself goes to handleResponse.
        this.tabManager.dispatcher.handleResponse(mediaItem, ResourceDispatcher.createHeaders(str));
    }

    @Override
    public void setCustomTitle(String title) {
        // Set custom title for current page, persist to history if applicable
        String url = CommonUtils.urlDecode(this.webView.getOriginalUrl());
        // Update history name if this page is recorded in history today
        if (shouldRecordHistory(url)) {
            HistoryRepository history = AdblockManager.getHistoryRepository();
            synchronized (DatabaseLock.historyLock) {
                HistoryList list = history.list;
                long date = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis());
                HistoryEntry found = null;
                Iterator iterator = list.entries.iterator();
                while (iterator.hasNext()) {
                    HistoryEntry entry = (HistoryEntry) iterator.next();
                    if (Objects.equals(entry.date, date) && Objects.equals(entry.url, url)) {
                        found = entry;
                        break;
                    }
                }
                // The name is written and an update queued only when it differs, so setting the
                // same title again queues no database work.
                if (found != null && !found.name.equals(title)) {
                    found.name = title;
                    DatabaseOperationThread writer = history.writer;
                    String[] args = new String[2];
                    HistoryEntry copy = found.copy();
                    args[0] = Long.toString(copy.date);
                    args[1] = copy.url;
                    ContentValues values = new ContentValues(1);
                    values.put("name", copy.name);
                    writer.enqueue(new SqlStatement("g", "history", "date=? AND url=?", args, values));
                }
            }
        }
        // state.w is updated even when history is not recorded or no entry for today exists.
        this.state.w = title;
     }

    @Override
    public BrowserAuxView getAuxView() {
        return findAuxView((String) this.state.x_3);
    }

    @Override
    public int getId() {
        return this.tabId;
    }

    @Override
    public String getTabUrl() {
        return (String) this.state.x_3;
    }

    @Override
    public WebView getWebView() {
        return this.webView;
    }

    @Override
    public List getTabs() {
        return this.tabManager.tabs;
    }

    @Override
    public int getTabCount() {
        return this.tabManager.tabs.size();
    }

    @Override
    public boolean hasTabs() {
        return this.tabManager.tabs.size() > 0;
    }

    @Override
    public boolean hasExtension(String str) {
        return findAuxView(str) != null;
    }

    @Override
    public boolean isIncognito() {
        return this.incognito;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public void requestFocus() {
        // When an aux view owns the tab URL, its URL editor gets focus instead of the WebView.
        if (findAuxView((String) this.state.x_3) != null)
            getAuxView().focusUrlEdit();
        else
            this.webView.requestFocus();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Refreshes each aux view's toolbar menu in the same way as updateMenus.
        for (BrowserAuxView auxView : auxViews) {
            Menu menu = ((MaterialToolbar) auxView.toolbarHolder.toolbar).getMenu();
            auxView.host.updateNavigationItemsVisibility(menu);
        }
    }

    @Override
    // Recreates the WebView from its saved state once RESUME_TIMEOUT_MS has passed since it was last created.
    public boolean recreateIfStale() {
        // For example, with lastResumeMillis at 0 and the clock at 45,000, the gap of 45,000 is at
        // least 30,000, so the WebView is rebuilt; a gap of 29,999 returns false and keeps the
        // current WebView.
        if (System.currentTimeMillis() - this.lastResumeMillis >= RESUME_TIMEOUT_MS) {
            this.webView.destroy();
            this.engine.bridges.remove(this.webView);
            Bundle savedState = (Bundle) this.state.z;
            ContentWebView createWebView;
            WebView.FindListener listener = this.findListener;
            FontRequest factory = this.engine;
            boolean incognitoMode = this.incognito;
            // The Bundle last stored by setTabUrl in state.z restores the page state; without it a
            // blank WebView is created, and the incognito flag is passed on in both cases.
            if (savedState != null) {
                createWebView = factory.createWebView(null, savedState, incognitoMode);
            } else {
                createWebView = factory.createWebView(null, null, incognitoMode);
            }
            // The find listener moves to the new WebView, which is resumed at once without going
            // through onResumeTab or its resumed flag.
            createWebView.setFindListener(listener);
            this.webView = createWebView;
            this.webView.onResume();
            this.lastResumeMillis = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    // Returns true when history is enabled, the tab is not incognito, and the http(s) URL
    // is handled neither by an aux view nor by a search engine.
    public boolean shouldRecordHistory(String originalUrl) {
        // A null URL is never recorded.
        if (originalUrl != null) {
            String defaultSize = AppSettings.browserHistorySizeDefault;
            if (AppSettings.appTheme.readInt("browserHistorySize", defaultSize) > 0 &&
                    !incognito &&
                    AppUtils.isHttpOrHttpsUrl(originalUrl) &&
                    findAuxView(originalUrl) == null) {
                // Any search engine whose matches accepts the URL stops recording, so search
                // result pages stay out of history.
                for (Object engine : SearchEngineRegistry.instance.engines) {
                    if (((SearchEngine) engine).matches(originalUrl)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean ownsWebView(WebView targetWebView) {
        // Compares by identity, so only the current instance matches; a WebView replaced by
        // recreateIfStale no longer does.
        return webView == targetWebView;
    }
}
