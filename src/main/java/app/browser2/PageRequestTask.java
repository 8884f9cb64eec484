/*
 * Handles one intercepted request in two stages chosen by kind. Kind 0 drops requests from a stale
 * page, queues those for which d_2.y(url, InstagramRules.prefixes) is true unless the URL contains
 * "__a=1&__d=dis", and reposts everything else as kind 1 through AppThreads.postToUi. Kind 1
 * repeats the stale check. It then either runs a script in the WebView whose result goes to
 * VideoInfoCallback or, when no rule calls for the script, files the request under the WebView's
 * tab.
 */
package app.browser2;

import android.webkit.WebView;

import embeds.EmbedUrlRules;
import exemptions.ScriptExemptions;
import feeds.FeedUrlRules;
import app.webview.hooks.ScriptSnippets;
import app.http.SerializableRequest;
import app.rules.instagram.InstagramRules;
import live.LiveUrlRules;
import logging.Logger2;
import players.PlayerUrlRules;
import app.queue.RequestQueue;
import app.tabs.FindableTab;
import app.helpers.AppThreads;
import app.rules.tiktok.TikTokUrlRules;
import uploads.UploadHostRules;
import urls.UrlClassifier;
import videos.VideoPageRules;
import watch.WatchPageRules;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class PageRequestTask implements Runnable {
    /**
     * 0 selects the queueing stage, and any other value selects the script-or-tab stage.
     */
    public final int kind;
    public final BrowserWebViewClient interceptor;
    public final String pageUrl;
    public final SerializableRequest request;
    public final WebView webView;

    public PageRequestTask(BrowserWebViewClient interceptor, String pageUrl, SerializableRequest request,
            WebView webView, int kind) {
        this.kind = kind;
        this.interceptor = interceptor;
        this.pageUrl = pageUrl;
        this.request = request;
        this.webView = webView;
    }

    @Override
    public final void run() {
        int stale = 0;
        switch (this.kind) {
            case 0:
                {
                    String pageUrl = this.pageUrl;
                    boolean hasPageUrl = com.bumptech.glide.c_2.E(pageUrl);
                    BrowserWebViewClient interceptor = this.interceptor;
                    // A request from a page that is no longer current is ignored.
                    if (hasPageUrl) {
                        // A request counts as stale only when c_2.E(pageUrl) holds and pageUrl
                        // differs from the sniffer's current page URL. When c_2.E is false, the
                        // request is never stale.
                        if (!pageUrl.equals(interceptor.mediaSniffer.getPageUrl())) {
                            stale = 1;
                        }
                    }
                    if (stale == 0) {
                        RequestQueue pending = interceptor.requestQueue;
                        SerializableRequest request = this.request;
                        String url = request.url;
                        List instagramPatterns = InstagramRules.prefixes;
                        // Requests containing that query fragment always skip the queue. The queue
                        // is the rules list of interceptor.requestQueue, cast to ArrayList and
                        // appended to directly.
                        if (!url.contains("__a=1&__d=dis")
                                && com.bumptech.glide.d_2.y(url, (List) InstagramRules.prefixes)) {
                            ((ArrayList) pending.rules).add(request);
                        } else {
                            // A new task is built so the second stage runs with kind 1 and the
                            // same page URL, request and WebView.
                            AppThreads.postToUi(new PageRequestTask(interceptor, pageUrl, request, this.webView, 1));
                        }
                    }
                    return;
                }
            default:
                {
                    WebView webView = this.webView;
                    String pageUrl = this.pageUrl;
                    boolean hasPageUrl = com.bumptech.glide.c_2.E(pageUrl);
                    BrowserWebViewClient interceptor = this.interceptor;
                    if (hasPageUrl) {
                        if (!pageUrl.equals(interceptor.mediaSniffer.getPageUrl())) {
                            stale = 1;
                        }
                    }
                    if (stale == 0) {
                        SerializableRequest request = this.request;
                        String requestUrl = request.url;
                        needsScript: {
                            try {
                                // Because the URL is parsed first, a malformed URL throws before
                                // any rule is checked; the exception is logged and the request
                                // falls through to the tab.
                                URL url = new URL(requestUrl);
                                // A match in the embed, TikTok, player, video page, upload, live,
                                // feed or watch rules jumps past the tab code to the script call.
                                // So does a URL the classifier says needs the page script, unless
                                // it is exempt.
                                if (com.bumptech.glide.d_2.S(requestUrl, (List) EmbedUrlRules.PATTERNS)) {
                                    break needsScript;
                                }
                                List tikTokPatterns = TikTokUrlRules.TIKTOK_VIDEO_PATHS;
                                if (requestUrl.contains("tiktok.com/video/")
                                        || com.bumptech.glide.d_2.S(requestUrl, (List) PlayerUrlRules.PATTERNS)
                                        || com.bumptech.glide.d_2.S(requestUrl, (List) VideoPageRules.PATTERNS)
                                        || com.bumptech.glide.d_2.S(requestUrl, (List) UploadHostRules.PATTERNS)
                                        || com.bumptech.glide.d_2.S(requestUrl, (List) LiveUrlRules.PATTERNS)
                                        || com.bumptech.glide.d_2.S(requestUrl, (List) FeedUrlRules.PATTERNS)
                                        || com.bumptech.glide.d_2.S(requestUrl, (List) WatchPageRules.PATTERNS)) {
                                    break needsScript;
                                }
                                if (UrlClassifier.needsPageScript(url) && !ScriptExemptions.isExempt(url)) {
                                    break needsScript;
                                }
                            } catch (MalformedURLException e1) {
                                Logger2.logException(e1);
                            }
                            // Without a tab for this WebView the request is dropped. Otherwise it
                            // is recorded with the WebView's current URL rather than pageUrl.
                            FindableTab tab = interceptor.tabManager.findTab(webView);
                            if (tab != null) {
                                tab.addRequest(webView.getUrl(), request);
                            }
                            return;
                        }
                        VideoInfoCallback callback = new VideoInfoCallback(interceptor, webView, request);
                        String scriptOne = ScriptSnippets.scriptOne;
                        // JSONObject.quote escapes quotes and backslashes, so the URL stays a
                        // single string argument of the script call. Its result goes to
                        // VideoInfoCallback.
                        webView.evaluateJavascript(ScriptSnippets.scriptTwo + JSONObject.quote(request.url) + ");",
                                callback);
                    }
                    return;
                }
        }
    }
}
