/*
 * Routes a browser WebView's navigations, page-lifecycle events and subresource requests through
 * the app's ad blocking, media detection, site tracking and ad display. Both
 * shouldOverrideUrlLoading overloads feed handleUrlOverride. It walks a fixed chain of cases
 * (unsupported host, subscribe link, ignored prefix, click redirect, intent: URL, then a block or
 * pop-up check) and returns true as soon as one consumes the URL. shouldInterceptRequest either
 * rejects a request with EMPTY_RESPONSE, queues it for background tasks, or proxies one embed case
 * itself. onPageStarted and onPageFinished maintain the mainFrameLoading flag and the pendingUrls
 * list that handleUrlOverride reads.
 */
package app.browser2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import adblock.RequestInfo;
import adblock.SubscribeDialogShowListener;
import adblock.SubscriptionFilter;
import adblock.SubscriptionFilters;

import app.ads.AdsManager;
import display.InterstitialDisplayer;
import app.ads2.AdManager;
import app.adblock.AdblockController;
import app.adblock.RemoteConfigHolder;
import androidx.appcompat.app.AlertDialog;
import app.analytics.AnalyticsHelper;
import app.common.FilterHolder;
import app.dialog.HttpAuthNegativeListener;
import app.dialog.HttpAuthPositiveListener;
import app.download.MediaHostRules;
import app.exec.NamedThreadFactory;
import app.feedback.Analytics;
import app.filtering.AdBlockManager;
import adfilter.RequestFilter;
import app.helpers.AppThreads;
import helpers.AppUtils;
import app.http.HttpRequest;
import app.http.ConnectionResult;
import app.http.SerializableRequest;
import app.idn.IdnConverter;
import app.interstitial.InterstitialConfig;
import logging.Logger2;
import app.network.http.DefaultRequest;
import app.player.PlayerUtils;
import app.popup.PopUpCheckTask;
import app.popup.UrlChecker;
import app.queue.RequestQueue;
import app.rules.instagram.InstagramRules;
import hls.UrlMatchRule;
import app.rules.okru.OkRuRules;
import app.rules.prefixes.UrlPrefixRules;
import app.rules.streaming.StreamingHostRules;
import app.rules.tiktok.TikTokUrlRules;
import app.search.SearchEngine;
import app.searchengines.SearchEngineRegistry;
import app.session.TabInfo;
import app.sniffer.MediaSniffer;
import app.tabs.FindableTab;
import app.tabs.TabManager;
import ki.AdblockManager;
import app.tracking.SiteTracker;
import app.dialogs.DialogBuilder;
import app.ui.dialogs.ToastHelper;
import app.ui.files.FileBrowserHolder;
import app.ui.listeners.ClearErrorWatcher;
import app.ui2.SwitchRunnable;
import app.urlfilter.OkRuUrlFilters;
import app.util2.CommonUtils;

import bookmarks.BookmarkPanel;
import dialogs.MobileDataClickListener;
import settings.AppSettings;

import com.google.android.gms.internal.ads.mr;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import valnonix.apps.vd.R;

public final class BrowserWebViewClient extends WebViewClient {
    /**
     * Returned from shouldInterceptRequest for every rejected request; because it is non-null, the
     * WebView uses it, with no data stream, instead of fetching the resource.
     */
    public static final WebResourceResponse EMPTY_RESPONSE = new WebResourceResponse("text/plain", "utf-8", null);

    /**
     * Supplies shouldBlock for navigations and the primary and secondary request filters for
     * subresources.
     */
    public AdBlockManager adBlockManager;
    public Activity activity;
    public RequestQueue requestQueue;
    /**
     * Created lazily by the first asynchronous pop-up check and reused after that.
     */
    public ThreadPoolExecutor popUpExecutor;
    public SiteTracker siteTracker;
    /**
     * True between onPageStarted and onPageFinished. While it is set, a blocked navigation in the
     * synchronous check is consumed without switching the active tab to the blocked page, and the
     * async pop-up task receives a snapshot of it.
     */
    public boolean mainFrameLoading;
    public BookmarkPanel pageTracker;
    public TabManager tabManager;
    public MediaSniffer mediaSniffer;
    /**
     * URLs that exempt a main-frame navigation from the block and pop-up checks; a matching entry
     * is removed when used, and the whole list is emptied on every page start.
     */
    public ArrayList pendingUrls;

    /**
     * Decides whether the WebView must not load str itself: true means the navigation is consumed
     * (handled here or dropped), and false lets the WebView proceed. z marks a main-frame request,
     * and only then may a pendingUrls entry be consumed. Cases run in a fixed order and the first
     * that applies returns, so an unsupported host is refused before subscribe links are
     * considered, and intent: URLs never reach the block check.
     */
    public final boolean handleUrlOverride(WebView webView, String str, boolean z) {
        String str2 = str;
        boolean removedPending;
        // Example: with pendingUrls holding "a" and "b" and a main-frame str of "b", "b" is
        // removed and removedPending is set, which later skips the block and pop-up check; only
        // the first equal entry is removed.
        if (z) {
            ArrayList arrayList = this.pendingUrls;
            int removed = arrayList.indexOf(str);
            if (removed != -1) {
                arrayList.remove(removed);
                removedPending = true;
            } else {
                removedPending = false;
            }
        } else {
            removedPending = false;
        }
        // Only logs the page URL when the target matches it; the flow continues either way.
        if (UrlChecker.isSameUrl(str, webView.getUrl())) {
            Logger2.logInfo(webView.getUrl());
        }
        Context context = webView.getContext();
        // unsupportedMessageId returns -1 for hosts it accepts; any other value is a string
        // resource that is shown as a toast before the URL is refused.
        int unsupportedMessageId = MediaHostRules.unsupportedMessageId(str);
        boolean unsupported;
        if (unsupportedMessageId != -1) {
            ToastHelper.makeToast(context, -1, unsupportedMessageId).show();
            unsupported = true;
        } else {
            unsupported = false;
        }
        Activity activity = this.activity;
        // An unsupported URL is always consumed. An interstitial appears only when ads are on and
        // the remote flag allows it, and the visit is still logged through the same shouldTrack
        // gate that onPageStarted uses.
        if (unsupported) {
            if (AdsManager.getInstance().adsEnabled) {
                List defaultLocations = InterstitialConfig.DEFAULT_LOCATIONS;
                if (RemoteConfigHolder.instance.getBoolean("show_ad_on_not_supported_site_visit_attempt")) {
                    AdManager.showWebBrowsingInterstitial(activity);
                }
            }
            String convertHost = IdnConverter.convertHost(str);
            if (SiteTracker.shouldTrack(convertHost, str)) {
                Logger2.logDomain(convertHost);
                Logger2.logUrl(str);
            }
            return true;
        }
        // A URL accepted by any registered subscription filter is treated as a subscribe link and
        // is always consumed, whether the dialog opens or the failure toast is shown.
        SubscriptionFilter subscriptionFilter = null;
        Iterator iterator = SubscriptionFilters.FILTERS.iterator();
        while (iterator.hasNext()) {
            SubscriptionFilter candidate = (SubscriptionFilter) iterator.next();
            if (candidate.isSubscribeUrl(str)) {
                subscriptionFilter = candidate;
                break;
            }
        }
        if (subscriptionFilter != null) {
            SubscriptionFilter matchingFilter = null;
            Iterator iterator2 = SubscriptionFilters.FILTERS.iterator();
            while (iterator2.hasNext()) {
                SubscriptionFilter candidate = (SubscriptionFilter) iterator2.next();
                if (candidate.isSubscribeUrl(str)) {
                    matchingFilter = candidate;
                    break;
                }
            }
            mr subscription;
            if (matchingFilter != null) {
                // Parameters are read from the URL-decoded string, and each start offset adds the
                // length of its key; "title=" is 6 characters, so a key found at index 20 is read
                // from index 26.
                String decoded = CommonUtils.urlDecode(str);
                int titleIndex = decoded.indexOf("title=");
                String title;
                if (titleIndex != -1) {
                    title = SubscriptionFilter.extractParam(decoded, titleIndex + 6);
                } else {
                    title = "";
                }
                // The offsets 9, 14 and 17 are the lengths of "location=", "requiresTitle=" and
                // "requiresLocation="; a missing key leaves its value as the empty string.
                int locationIndex = decoded.indexOf("location=");
                String location;
                if (locationIndex != -1) {
                    location = SubscriptionFilter.extractParam(decoded, locationIndex + 9);
                } else {
                    location = "";
                }
                int requiresTitleIndex = decoded.indexOf("requiresTitle=");
                String requiresTitle;
                if (requiresTitleIndex != -1) {
                    requiresTitle = SubscriptionFilter.extractParam(decoded, requiresTitleIndex + 14);
                } else {
                    requiresTitle = "";
                }
                int requiresLocationIndex = decoded.indexOf("requiresLocation=");
                String requiresLocation = "";
                if (requiresLocationIndex != -1) {
                    requiresLocation = SubscriptionFilter.extractParam(decoded, requiresLocationIndex + 17);
                }
                subscription = new mr(title, location, requiresTitle, requiresLocation, 3);
            } else {
                // Without a matching filter every value is empty, so the check below fails and the
                // failure toast is shown.
                subscription = new mr("", "", "", "", 3);
            }
            String str3 = (String) subscription.w;
            // The dialog opens only when the first two values read back from the subscription are
            // non-empty; any failure falls through to the invalid-URL toast.
            if (!str3.isEmpty()) {
                String str4 = (String) subscription.x_3;
                // The two "requires" parameters must be given together or not at all
                if (!str4.isEmpty() && !(((String) subscription.y).isEmpty() ^ ((String) subscription.z).isEmpty())) {
                    DialogBuilder builder = new DialogBuilder(activity);
                    // Both text fields are prefilled from the link, and each gets a watcher that
                    // clears its layout's error once its text changes.
                    View inflate = LayoutInflater.from(activity).inflate(R.layout.adblock_dialog_subscribe, null);
                    TextInputLayout textInputLayout = (TextInputLayout) inflate.findViewById(R.id.nameInputLayout);
                    TextInputLayout textInputLayout2 = (TextInputLayout) inflate.findViewById(R.id.urlInputLayout);
                    EditText editText = (EditText) textInputLayout.findViewById(R.id.name);
                    EditText editText2 = (EditText) textInputLayout2.findViewById(R.id.url);
                    editText.setText(str3);
                    editText.addTextChangedListener(new ClearErrorWatcher(textInputLayout, 1));
                    editText2.setText(str4);
                    editText2.addTextChangedListener(new ClearErrorWatcher(textInputLayout2, 1));
                    builder.setTitle(R.string.adBlockSubscribeDialogTitle);
                    builder.cancelable = true;
                    builder.setView(inflate);
                    builder.setPositiveButton(R.string.adBlockSubscribeDialogPositiveButton, new MobileDataClickListener(1));
                    builder.setNegativeButton(R.string.adBlockSubscribeDialogNegativeButton, new MobileDataClickListener(1));
                    AlertDialog create = builder.create();
                    // The show listener receives the fields, their layouts and the two requires
                    // values; it is attached before show() so that it is in place when the dialog
                    // appears.
                    create.setOnShowListener(new SubscribeDialogShowListener(create, editText, textInputLayout, editText2, textInputLayout2, (String) subscription.y, (String) subscription.z, 0));
                    create.show();
                    return true;
                }
            }
            // Reached for a missing or incomplete subscribe link; the URL is still consumed, so
            // the WebView never loads it.
            Analytics.showToast(1, activity, AppUtils.getStringResource(R.string.adBlockFailedToSubscribeInvalidUrlMsg));
            return true;
        }
        // Any URL that starts with one of the UrlPrefixRules prefixes is consumed without anything
        // being loaded.
        for (String str5 : (List<String>) UrlPrefixRules.prefixes) {
            if (str.startsWith(str5)) {
                return true;
            }
        }
        // Click URLs matched by isSnssdkClickUrl are always consumed; the target is rebuilt from
        // the embedded params_url and is loaded only when it differs from the original.
        if (TikTokUrlRules.isSnssdkClickUrl(str)) {
            if (TikTokUrlRules.isSnssdkClickUrl(str)) {
                try {
                    String str6 = null;
                    // The params_url value runs from 11 characters past the start of its key up to
                    // the next '&' (char 38) or the end of str. For example, "...params_url=X&y=1"
                    // yields "X", which is URL-decoded before parsing.
                    int indexOf = str.indexOf("params_url=");
                    if (indexOf != -1) {
                        int i = indexOf + 11;
                        int indexOf2 = str.indexOf(38, i);
                        if (indexOf2 == -1) {
                            indexOf2 = str.length();
                        }
                        str6 = str.substring(i, indexOf2);
                    }
                    if (str6 != null) {
                        URL parse = new URL(CommonUtils.urlDecode(str6));
                        String queryValue = utils.AppUtils.getQueryValue(parse, "click_item_id");
                        // If c_2.F holds for the id or the path, or the path has no "/video/",
                        // str2 stays equal to str and nothing new is loaded.
                        if (!com.bumptech.glide.c_2.F(queryValue)) {
                            String path = parse.getPath();
                            if (!com.bumptech.glide.c_2.F(path)) {
                                // Example: a target path "/u/video/123" with click_item_id "456"
                                // keeps the path through "/video/" (7 characters) and appends the
                                // id, giving "/u/video/456" on the same protocol, host and port.
                                int indexOf3 = path.indexOf("/video/");
                                if (indexOf3 != -1) {
                                    String videoPath = path.substring(0, indexOf3 + 7) + queryValue;
                                    String protocol = parse.getProtocol();
                                    String host = parse.getHost();
                                    str2 = utils.AppUtils.buildUrl(parse.getPort(), protocol, host, videoPath, "");
                                }
                            }
                        }
                    }
                } catch (MalformedURLException e) {
                    // A malformed target leaves str2 equal to str, so the URL is consumed without
                    // a new load.
                    Logger2.logError(e);
                }
            }
            if (!str2.equals(str)) {
                webView.loadUrl(str2);
            }
            return true;
        }
        // intent: URLs are always consumed, including when parsing fails.
        boolean isIntentUrl = str.startsWith("intent:");
        AdBlockManager adBlockManager = this.adBlockManager;
        if (isIntentUrl) {
            try {
                // Flag 1 is Intent.URI_INTENT_SCHEME, which parses the intent: syntax. Adding
                // CATEGORY_BROWSABLE and clearing the component and selector leave the target to
                // implicit resolution among activities that accept browsable intents, rather than
                // to any explicit component the page named.
                Intent parseUri = Intent.parseUri(str, 1);
                parseUri.addCategory(Intent.CATEGORY_BROWSABLE);
                parseUri.setComponent(null);
                parseUri.setSelector(null);
                String packageName = parseUri.getPackage();
                // When c_2.F does not hold for the package and the package equals the one name
                // compared here, the intent is not started; the URL is simply consumed.
                if (com.bumptech.glide.c_2.F(packageName) || !packageName.equals("com.android.chrome")) {
                    if (parseUri.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(parseUri);
                    } else {
                        // With no activity to handle the intent, the browser_fallback_url extra is
                        // tried. If the ad blocker rejects it against the current page, nothing is
                        // loaded. Otherwise, a fallback that differs from str is loaded through
                        // WebLoadTask. Only when there is no usable fallback is the store details
                        // page for the intent's package opened, and only if some activity can show
                        // it.
                        String stringExtra = parseUri.getStringExtra("browser_fallback_url");
                        if (com.bumptech.glide.c_2.E(stringExtra)) {
                            String url = webView.getUrl();
                            if (adBlockManager.shouldBlock(stringExtra, url, new RequestInfo())) {
                                parseUri.getDataString();
                                return true;
                            }
                        }
                        if (com.bumptech.glide.c_2.E(stringExtra) && !stringExtra.equals(str)) {
                            AppThreads.execute(new WebLoadTask(webView, stringExtra, 1));
                        } else {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + parseUri.getPackage()));
                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivity(intent);
                            }
                        }
                    }
                } else {
                    parseUri.getDataString();
                }
            } catch (URISyntaxException e2) {
                Logger2.logErrorWithUrl(e2, str);
            }
            return true;
        }
        // Only navigations that did not consume a pendingUrls entry are checked for blocking or
        // pop-ups; exempted ones fall through to return false and load normally.
        if (!removedPending) {
            List defaultLocations = InterstitialConfig.DEFAULT_LOCATIONS;
            // A remote flag chooses between an asynchronous pop-up check and an immediate
            // shouldBlock call.
            boolean useAsyncCheck = RemoteConfigHolder.instance.getBoolean("web_browser_use_async_popup_check");
            TabManager tabManager = this.tabManager;
            Boolean handled = null;
            if (useAsyncCheck) {
                String url = webView.getUrl();
                boolean z7 = this.mainFrameLoading;
                // The task holds the tab manager, the blocker and the WebView through weak
                // references, so it does not keep them alive, and it snapshots the request URL,
                // the page URL and mainFrameLoading at this moment.
                PopUpCheckTask popUpCheckTask = new PopUpCheckTask();
                popUpCheckTask.tabManagerRef = new WeakReference<>(tabManager);
                popUpCheckTask.adBlockRef = new WeakReference<>(adBlockManager);
                popUpCheckTask.viewRef = new WeakReference<>(webView);
                popUpCheckTask.requestUrl = str;
                popUpCheckTask.pageUrl = url;
                popUpCheckTask.mainFrameLoading = z7;
                // One worker thread with a queue of 4, where DiscardPolicy silently drops further
                // tasks; with one check running and four waiting, a sixth submission is discarded.
                // allowCoreThreadTimeOut lets that single thread exit after 5 idle seconds.
                if (this.popUpExecutor == null) {
                    NamedThreadFactory namedThreadFactory = new NamedThreadFactory("popUpCheck", 5);
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue(4), namedThreadFactory, new ThreadPoolExecutor.DiscardPolicy());
                    executor.allowCoreThreadTimeOut(true);
                    this.popUpExecutor = executor;
                }
                popUpCheckTask.executeOnExecutor(this.popUpExecutor, new Void[0]);
                // The navigation is cancelled at once, before the task has run.
                handled = Boolean.TRUE;
            } else {
                RequestInfo requestInfo = new RequestInfo();
                // A blocked request is always consumed. Only while no main-frame load is running
                // does the active tab (not necessarily this view's tab) get the block record and
                // switch to the bundled blocked-page asset.
                if (adBlockManager.shouldBlock(str, webView.getUrl(), requestInfo)) {
                    if (!this.mainFrameLoading) {
                        FindableTab activeTab = tabManager.getActiveTab();
                        if (activeTab != null) {
                            activeTab.addBlockedRequest(requestInfo);
                            activeTab.showBlockedPage();
                            tabManager.loadUrlInTab(activeTab, "file:///android_asset/document_blocked.html");
                        }
                    }
                    handled = Boolean.TRUE;
                }
            }
            if (handled != null) {
                return handled;
            }
        }
        // No case applied, so the WebView loads the URL itself.
        return false;
    }

    @Override
    public final void doUpdateVisitedHistory(WebView webView, String str, boolean z) {
        // Reloads (z true) are not reported; every other history update goes to the tab that owns
        // this WebView, if there is one.
        if (!z) {
            FindableTab tabForView = this.tabManager.getTabForView(webView);
            if (tabForView != null) {
                tabForView.onUrlVisited(str);
            }
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        // Clearing the flag lets later blocked navigations replace the active tab with the blocked
        // page.
        this.mainFrameLoading = false;
        this.mediaSniffer.onPageFinished(webView);
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        // Marks a main-frame load as running for handleUrlOverride and drops every pending
        // exemption left from the previous page.
        this.mainFrameLoading = true;
        this.pendingUrls.clear();
        TabManager tabManager = this.tabManager;
        FindableTab tabForView = tabManager.getTabForView(webView);
        if (tabForView != null) {
            tabForView.onPageStarted(str);
            // Only the active tab's new URL is pushed to loadUrlInTab; background tabs are only
            // notified.
            if (tabForView == tabManager.getActiveTab()) {
                tabManager.loadUrlInTab(tabForView, str);
            }
            // When tabs are saved, the record is built from the active tab rather than from
            // tabForView, and true is always passed as its fourth value.
            if (AppSettings.isBrowserSaveTabs()) {
                FindableTab activeTab = tabManager.getActiveTab();
                TabInfo tabInfo = activeTab != null ? new TabInfo(activeTab.getId(), activeTab.getTitle(), activeTab.isPrivate(), true, activeTab.getUrl()) : null;
                if (tabInfo != null) {
                    AdblockManager.getTabStateStore().recordTab(tabInfo);
                }
            }
        }
        BookmarkPanel bookmarkPanel = this.pageTracker;
        // The bookmark panel's add/remove button is refreshed only while the panel is showing.
        if (bookmarkPanel.isShowing()) {
            bookmarkPanel.updateAddRemoveButton(str);
        }
        this.mediaSniffer.onPageStarted(str);
        SiteTracker siteTracker = this.siteTracker;
        String convertHost = IdnConverter.convertHost(str);
        if (SiteTracker.shouldTrack(convertHost, str)) {
            // A URL counts as a search page if any registered engine recognises it; the first such
            // engine then extracts the query, and an empty query logs nothing.
            boolean isSearchPage = false;
            Iterator it = SearchEngineRegistry.instance.engines.iterator();
            while (it.hasNext()) {
                if (((SearchEngine) it.next()).isSearchResultPage(str)) {
                    isSearchPage = true;
                    break;
                }
            }
            // Search result pages are reported as searches instead of site visits
            if (isSearchPage) {
                String str2 = "";
                Iterator it2 = SearchEngineRegistry.instance.engines.iterator();
                while (it2.hasNext()) {
                    SearchEngine searchEngine = (SearchEngine) it2.next();
                    if (searchEngine.isSearchResultPage(str)) {
                        str2 = searchEngine.extractQuery(str);
                        break;
                    }
                }
                if (str2.length() > 0) {
                    String decode = CommonUtils.urlDecode(str2);
                    // The decoded query is sanitised before it goes into the site_search analytics
                    // event, which is sent only when analytics are enabled.
                    if (AnalyticsHelper.settings.isEnabled()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("query", Logger2.sanitizeForAnalytics(decode));
                        AnalyticsHelper.logEvent(bundle, "site_search");
                    }
                }
            } else {
                // Domain and URL are logged only when they differ from the previous page's; moving
                // from a host's /1 to its /2 logs the URL but not the domain.
                if (!convertHost.equals(siteTracker.lastHost)) {
                    Logger2.logDomain(convertHost);
                }
                if (!str.equals(siteTracker.lastUrl)) {
                    Logger2.logUrl(str);
                }
            }
        }
        // These are updated for every page, tracked or not, so the comparison is always against
        // the page just before.
        siteTracker.lastHost = convertHost;
        siteTracker.lastUrl = str;
        RequestQueue requestQueue = this.requestQueue;
        // Each queued request whose URL equals the started page gets a PageRequestTask for the
        // client held by the queue's mainScope. The list is then emptied, which also drops
        // unmatched entries. Example: a queue of x and y, with page x, runs one task for x and
        // discards y.
        ArrayList arrayList = (ArrayList) requestQueue.rules;
        for (SerializableRequest serializableRequest : (ArrayList<SerializableRequest>) arrayList) {
            if (serializableRequest.url.equals(str)) {
                BrowserWebViewClient client = (BrowserWebViewClient) ((FileBrowserHolder) requestQueue.mainScope).holder;
                AppThreads.execute(new PageRequestTask(client, null, serializableRequest, webView, 1));
            }
        }
        arrayList.clear();
        // With ads enabled, each page start both asks the interstitial displayer to display and
        // calls showWebBrowsingInterstitial.
        if (AdsManager.getInstance().adsEnabled) {
            ((InterstitialDisplayer) AdManager.getInterstitialDisplayer()).display();
        }
        AdsManager adsManager = AdsManager.getInstance();
        Activity activity = this.activity;
        if (adsManager.adsEnabled) {
            AdManager.showWebBrowsingInterstitial(activity);
        }
    }

    /**
     * Asks the user for credentials for host str and realm str2, which are both formatted into the
     * dialog message. The positive listener receives the handler and both fields; the negative
     * listener receives only the handler.
     */
    @Override
    public final void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String str, String str2) {
        Activity activity = this.activity;
        DialogBuilder builder = new DialogBuilder(activity);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.browser_vc_dialog_http_auth, null);
        EditText editText = (EditText) inflate.findViewById(R.id.username);
        EditText editText2 = (EditText) inflate.findViewById(R.id.password);
        builder.setTitle(R.string.browserViewContainerHttpAuthDialogTitle);
        builder.setMessage(activity.getString(R.string.browserViewContainerHttpAuthDialogSummary, str, str2));
        builder.cancelable = true;
        builder.setView(inflate);
        builder.setPositiveButton(R.string.browserViewContainerHttpAuthDialogPositiveButton, new HttpAuthPositiveListener(httpAuthHandler, editText, editText2));
        builder.setNegativeButton(R.string.browserViewContainerHttpAuthDialogNegativeButton, new HttpAuthNegativeListener(httpAuthHandler, 0));
        builder.create().show();
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        // Every renderer loss is counted when analytics are enabled, and is reported to the tab
        // that owned the view.
        if (AnalyticsHelper.settings.isEnabled()) {
            AnalyticsHelper.logEvent(new Bundle(), "render_process_gone");
        }
        TabManager tabManager = this.tabManager;
        FindableTab tabForView = tabManager.getTabForView(webView);
        if (tabForView != null) {
            tabForView.onRenderProcessGone();
        }
        // A renderer that was killed rather than crashed, with at most one tab open, is left to
        // the default handling, which returns false and lets the system end the app.
        if (!renderProcessGoneDetail.didCrash() && tabManager.tabs.size() <= 1) {
            return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
        FindableTab tabForView2 = tabManager.getTabForView(webView);
        // A restorable tab is recovered by returning true, and if it is the active tab the content
        // container is emptied and given a freshly inflated view. Example: a crash in a restorable
        // background tab, with three tabs open, returns true without touching the container. A
        // non-restorable tab gets the default handling.
        boolean z = tabForView2 == tabManager.getActiveTab();
        if (tabForView2 != null && tabForView2.isRestorable()) {
            if (z) {
                ViewGroup contentContainer = tabManager.contentContainer;
                contentContainer.removeAllViews();
                contentContainer.addView(tabForView2.inflateView());
            }
            return true;
        }
        return super.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    /**
     * Runs for each request the WebView makes, off the UI thread. It returns EMPTY_RESPONSE when a
     * blocker rejects the request, a proxied response for the embed autoplay case, and null
     * otherwise, so that the WebView fetches the resource itself.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
        String str2 = webResourceRequest.getUrl().toString();
        MediaSniffer mediaSniffer = this.mediaSniffer;
        // The page URL is read before attachWebView and again after it; the PageRequestTask
        // receives the earlier value and the filters use the later one.
        String pageUrl = mediaSniffer.getPageUrl();
        List instagramPatterns = InstagramRules.prefixes;
        // Requests on a batch_fetch_web path whose host passes the d_2.o check against
        // InstagramRules.hosts start a SwitchRunnable; blocking below is unaffected.
        if (str2.contains("/batch_fetch_web/") && com.bumptech.glide.d_2.o(utils.AppUtils.getUrlHost(str2), (List) InstagramRules.hosts)) {
            AppThreads.execute(new SwitchRunnable(this, 5));
        }
        List prefixes = UrlPrefixRules.prefixes;
        // An .mp4 request on the CDN path matched here, or any URL that passes the d_2.y check
        // against StreamingHostRules.hosts, is handed to a WebLoadTask in mode 0; the request
        // itself still goes through the checks.
        if ((str2.contains("fbcdn.net/v/") && str2.contains(".mp4?")) || com.bumptech.glide.d_2.y(str2, (List) StreamingHostRules.hosts)) {
            AppThreads.execute(new WebLoadTask(view, str2, 0));
        }
        mediaSniffer.attachWebView(view);
        String pageUrl2 = mediaSniffer.getPageUrl();
        AdBlockManager adBlockManager = this.adBlockManager;
        Uri url = webResourceRequest.getUrl();
        // Three blockers run in order: AdblockController, the primary filter and the secondary
        // filter. The first one that rejects returns EMPTY_RESPONSE, and each filter gets a fresh
        // timestamp and RequestInfo.
        if (!AdblockController.shouldBlockRequest(url, pageUrl2)) {
            long timestamp = AdBlockManager.getTimestamp();
            FilterHolder primaryFilter = adBlockManager.primaryFilter;
            RequestInfo requestInfo = new RequestInfo();
            if (!((RequestFilter) primaryFilter.filter).shouldBlockRequest(webResourceRequest, pageUrl2, timestamp, requestInfo)) {
                long timestamp2 = AdBlockManager.getTimestamp();
                FilterHolder secondaryFilter = adBlockManager.secondaryFilter;
                RequestInfo requestInfo2 = new RequestInfo();
                if (!((RequestFilter) secondaryFilter.filter).shouldBlockRequest(webResourceRequest, pageUrl2, timestamp2, requestInfo2)) {
                    // Every request that passes all three blockers is copied into a
                    // SerializableRequest and handed to a PageRequestTask.
                    SerializableRequest serializableRequest = new SerializableRequest(webResourceRequest);
                    AppThreads.execute(new PageRequestTask(this, pageUrl, serializableRequest, view, 0));
                    UrlMatchRule okRuRule = OkRuRules.rule;
                    // Only videoembed URLs carrying autoplay=1 are fetched here, after rewriting
                    // by OkRuUrlFilters.rewriters; for all others, response stays null.
                    boolean isOkRuAutoplay = str2.contains("ok.ru/videoembed/") && str2.contains("autoplay=1");
                    String contentType = null;
                    WebResourceResponse response = null;
                    if (isOkRuAutoplay) {
                        SerializableRequest applyUrlHandlers = PlayerUtils.applyUrlHandlers(new SerializableRequest(webResourceRequest), "b", OkRuUrlFilters.rewriters);
                        Pair pair;
                        ConnectionResult connectionResult = null;
                        try {
                            HttpRequest defaultRequest = new DefaultRequest();
                            defaultRequest.applyResponse(applyUrlHandlers);
                            connectionResult = defaultRequest.execute();
                            pair = Pair.create(connectionResult, connectionResult.openInputStream());
                        } catch (IOException e) {
                            Logger2.logError(e);
                            if (connectionResult != null) {
                                connectionResult.disconnect();
                            }
                            String str = applyUrlHandlers.url;
                            pair = null;
                        }
                        if (pair != null) {
                            String mimeType = ((ConnectionResult) pair.first).getMimeType();
                            // The encoding comes from the Content-Type header. For "text/html;
                            // charset=UTF-8", the search starts 8 characters past "charset=", and
                            // the text between the positions returned by c_2.t and c_2.x is used
                            // only if the first is smaller; otherwise the encoding stays null.
                            String header = ((ConnectionResult) pair.first).connection.getContentType();
                            if (header != null) {
                                int indexOf = header.indexOf("charset=");
                                if (indexOf != -1) {
                                    int nextLetterOrDigit = com.bumptech.glide.c_2.t(header, indexOf + 8);
                                    int nextWhitespace = com.bumptech.glide.c_2.x(header, nextLetterOrDigit);
                                    if (nextLetterOrDigit < nextWhitespace) {
                                        contentType = header.substring(nextLetterOrDigit, nextWhitespace);
                                    }
                                }
                            }
                            response = new WebResourceResponse(mimeType, contentType, (InputStream) pair.second);
                        }
                    }
                    return response;
                }
            }
        }
        return EMPTY_RESPONSE;
    }

    /**
     * This overload carries no frame information, so the request is treated as a main-frame
     * request.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        return handleUrlOverride(webView, str, true);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Only main-frame requests may consume a pendingUrls entry.
        return handleUrlOverride(webView, webResourceRequest.getUrl().toString(), webResourceRequest.isForMainFrame());
    }
}
