/*
 * Takes media URLs found on pages, decides which to fetch, starts background tasks for them and
 * reports found media to a MediaListener. loadResource rewrites a URL and filters it through
 * shouldLoad. routeRequest then sends HLS URLs to fetchAsync, DASH URLs to fetchViaBrowser, other
 * URLs of source type 14 to a ResponseFetchTask, and the rest to downloadFile. handleResponse,
 * dispatch and loadMedia handle parsed media: they load subtitles and audio tracks, merge titles
 * and extra requests into cacheStore, and notify the listener. activeKeys holds the
 * rule-normalized requests already started, so the paths that check isUnloaded start each one at
 * most once. blockedHosts holds rule-normalized URLs whose media was already found.
 */
package app.resource;

import app.seltetia.SelteTiaSources;
import app.consent2.ConsentManager;
import app.download.HostRule;
import app.download.MediaHostRules;
import app.holder.ObjectWrapper;
import app.http.SerializableRequest;
import app.media2.MediaHelper;
import app.network.fetch.FetchError;
import app.network.fetch.FetchTask;
import app.player.PlayerUtils;
import app.storage2.FileScanner;
import utils.AppUtils;
import cache.CacheStore;
import events.MediaListener;
import filesystem.FileDeleter;
import app.support.SwitchHolder;
import media.parse.session.StorageMoveTask;
import candidates.ImageCandidate;
import media.MediaItem;
import mediainfo.MediaStream;
import images.ImageCandidates;
import media.VideoMedia;
import options.RequestOptions;
import text.TextBuilder;
import hls.UrlMatchRule;
import app.media4.MediaUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class ResourceDispatcher
{
    public static final int DEFAULT_FLAGS = 0;
    public MediaListener listener;
    /**
     * ResponseFetchTask instances started by routeRequest.
     */
    public ArrayList asyncTasks;
    /**
     * Dependency and MediaUtils tasks, each added just before it executes.
     */
    public ArrayList pendingTasks;
    public HashSet pendingKeys;
    /**
     * Rule-normalized requests whose fetch has started; each is added before its task starts, and
     * the set is read by isUnloaded and dispatch.
     */
    public HashSet activeKeys;
    /**
     * Page URLs already handled by handleResponse; a repeated page is skipped whole.
     */
    public HashSet visitedUrls;
    /**
     * Rule-normalized URLs whose playlist or source was reached, added by loadMedia; dispatch
     * reports these without refetching, and shouldLoad skips them.
     */
    public HashSet blockedHosts;
    /**
     * Read only by shouldLoad, where a rule-normalized URL found here is skipped like one in
     * blockedHosts.
     */
    public HashSet allowedHosts;
    public boolean isRunning;
    /**
     * Entries are keyed by the raw media or scanner URL, not the rule-normalized one.
     */
    public CacheStore cacheStore;

    /**
     * Wraps a request in a VideoMedia whose adTypes list holds one HLS candidate built from the
     * same request; fetchAsync uses it for its callback.
     */
    public static VideoMedia buildRequest(SerializableRequest request)
    {
        ConsentManager builder = new ConsentManager(request);
        builder.adTypes = Arrays.asList(ImageCandidate.ofHls(request));
        return builder.buildRequest();
    }

    /**
     * The argument ends up in referrer, and source is fixed to web_browser; null becomes "", so
     * createHeaders(null) gives an empty referrer. loadResource passes the page URL here.
     */
    public static RequestOptions createHeaders(String userAgent)
    {
        RequestOptions options = new RequestOptions();
        options.referrer = "";
        options.source = "";
        options.referrer = (userAgent == null) ? "" : userAgent;
        options.source = "web_browser";
        return options;
    }

    /**
     * Rewrites every request of the item's videos, skips a page already seen, then sends each
     * video on by its type ordinal.
     */
    public final void handleResponse(MediaItem mediaItem, RequestOptions listener)
    {
        List<VideoMedia> videoMediaList = mediaItem.videos;

        // Apply URL handlers to all media items
        for (VideoMedia media : videoMediaList) {
            SerializableRequest mediaRequest = media.extraRequest;
            if (mediaRequest != null) {
                media.extraRequest = PlayerUtils.applyUrlHandlers(mediaRequest, "i", RuleRegistry.rules);
            }
            List<ImageCandidate> subs = media.streams;
            for (ImageCandidate sub : subs) {
                sub.request = PlayerUtils.applyUrlHandlers(sub.request, "i", RuleRegistry.rules);
            }
            List<ImageCandidate> images = media.subtitles;
            for (ImageCandidate image : images) {
                image.request = PlayerUtils.applyUrlHandlers(image.request, "i", RuleRegistry.rules);
            }
        }

        String pageUrl = mediaItem.pageUrl;
        // A page URL that c_2.E accepts and that is already in visitedUrls ends the call after the
        // rewriting above but before any fetch. A page URL that c_2.E rejects is never recorded,
        // so such items are processed every time.
        if (com.bumptech.glide.c_2.E(pageUrl) && visitedUrls.contains(pageUrl)) {
            SerializableRequest pageRequest = mediaItem.pageRequest;
            String pageUrlFinal = pageRequest.url;
            return;
        }

        SerializableRequest pageRequest = mediaItem.pageRequest;
        String pageUrl2 = pageRequest.url;
        mediaItem.toString();

        if (com.bumptech.glide.c_2.E(pageUrl)) {
            visitedUrls.add(pageUrl);
        }

        for (VideoMedia media : videoMediaList) {
            // Ordinals 1 and 2 go to dispatch; 0 starts a MediaUtilsTask here if the request is
            // not yet active; any other ordinal is ignored.
            int resourceType = TextBuilder.ordinal(media.getType());
            switch (resourceType) {
                case 1:
                    this.dispatch(media, listener);
                    break;
                case 0: {
                    SerializableRequest mediaUrl = media.getRequest();
                    if (this.isUnloaded(mediaUrl)) {
                        SerializableRequest ruled = RuleApplier.applyRules(media.getRequest());
                        // Marked active before the task starts, so a later item with the same
                        // normalized request is not started again.
                        activeKeys.add(ruled);
                        ArrayList sourcesList = media.streams;
                        // The task's extra is an ImageCandidates carrying the media's label, with
                        // the media's streams added to its items.
                        ImageCandidates internal = new ImageCandidates();
                        String label = media.label;
                        internal.label = label;
                        internal.items.addAll(sourcesList);
                        this.startTask(media, (Object) internal, listener);
                    }
                    break;
                }
                case 2:
                    this.dispatch(media, listener);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends one video on in one of three ways. An already found URL is reported. An already
     * started URL has its title and extra request merged into the cache. Otherwise the video is
     * marked active and a task is started by type.
     */
    public final void dispatch(VideoMedia media, RequestOptions listener)
    {
        SerializableRequest mediaUrl = media.getRequest();
        String mediaUrlStr = mediaUrl.url;
        String ruledOrig = RuleApplier.applyRulesToUrl(mediaUrlStr);
        // Found URLs (see loadMedia) are reported through onMediaFound with the video's title,
        // after its subtitles and audio are queued; nothing is refetched.
        if (blockedHosts.contains(ruledOrig)) {
            this.loadDependencies(media);
            SerializableRequest urlRequest = media.getRequest();
            SerializableRequest extraRequest = media.extraRequest;
            String addedToCache = media.title;
            this.listener.onMediaFound(urlRequest, extraRequest, addedToCache);
            return;
        }

        SerializableRequest innerUrl = media.getRequest();
        String innerUrlStr = innerUrl.url;
        String ruledInner = RuleApplier.applyRulesToUrl(innerUrlStr);
        // Handles a URL that was started but not yet found: its normalized string is compared with
        // the url of each active key, and on a match the title and extra request are stored for
        // later.
        for (Object cached : activeKeys) {
            if (ruledInner.equals(((SerializableRequest) cached).url)) {
                this.loadDependencies(media);
                SerializableRequest finalUrl = media.getRequest();
                String finalUrlStr = finalUrl.url;
                SerializableRequest subUrl = media.extraRequest;
                CacheStore store = this.cacheStore;
                // Keyed by the raw URL, the same one loadMedia looks up when a video has no usable
                // title.
                CacheEntry entry = (CacheEntry) store.entries.get(finalUrlStr);
                if (entry == null) {
                    entry = new CacheEntry();
                }
                // Fields are overwritten only when a new value is present, so a title stored
                // earlier survives a video without one.
                if (subUrl != null) {
                    entry.resource = subUrl;
                }
                String key = media.title;
                if (com.bumptech.glide.c_2.E(key)) {
                    entry.key = key;
                }
                store.entries.put(finalUrlStr, entry);
                return;
            }
        }
        SerializableRequest urlToUse = media.getRequest();
        SerializableRequest ruled = RuleApplier.applyRules(urlToUse);
        activeKeys.add(ruled);

        int dispatchType = TextBuilder.ordinal(media.getType());
        // Ordinal 1 starts the same StorageMoveTask as fetchAsync, and ordinal 2 the same
        // SwitchHolder call as fetchViaBrowser, each with a FileDeleter callback holding this
        // video; other ordinals start nothing.
        switch (dispatchType) {
            case 1: {
                MediaHelper helper = new MediaHelper(6);
                SerializableRequest request = media.getRequest();
                FileDeleter handlerCallback = new FileDeleter(21, this, media, false);
                ThreadPoolExecutor executor = ExecutorPool.tertiaryExecutor;
                StorageMoveTask folderSyncTask = new StorageMoveTask(2);
                folderSyncTask.contextRef = helper;
                folderSyncTask.progressViewRef = request;
                folderSyncTask.callbackRef = handlerCallback;
                folderSyncTask.payload = listener;
                folderSyncTask.executeOnExecutor(executor, new Void[0]);
                break;
            }
            case 2:
                new SwitchHolder(new MediaHelper(6), 6).executeAsync(media.getRequest(), new FileDeleter(21, this, media, false), listener, ExecutorPool.tertiaryExecutor);
                break;
            default:
                break;
        }
    }

    /**
     * The media's playlist or manifest was read, or its source answered: its URL counts as found
     * (blockedHosts), what comes with it is loaded, and the listener is told with what the quality
     * dialog offers for it (source).
     */
    public final void loadMedia(VideoMedia media, Object source, RequestOptions options)
    {
        SerializableRequest request = media.getRequest();
        blockedHosts.add(RuleApplier.applyRulesToUrl(request.url));
        this.loadDependencies(media);
        // A playlist or manifest has no title of its own: the page script's one, noted in the
        // cache store under its address, names it as it names a file (ResponseFetchTask).
        String title = com.bumptech.glide.c_2.E(media.title) ? media.title : cacheStore.obtain(request.url, null, null).key;
        this.listener.onSourceFound(request, source, media.extraRequest, title);
    }

    /**
     * Starts one DependencyFetchTask per subtitle, flagged true, with the subtitle's own request,
     * and one per audio track, flagged false. Every audio task gets the same media.originRequest
     * and is told its track through audioTrack. Each task is added to pendingTasks before it
     * executes.
     */
    public final void loadDependencies(VideoMedia media)
    {
        List<ImageCandidate> subtitles = media.subtitles;
        for (ImageCandidate subtitle : subtitles) {
            SerializableRequest subtitleUrl = subtitle.request;
            DependencyFetchTask task = new DependencyFetchTask(this, subtitleUrl, true);
            task.subtitle = subtitle;
            pendingTasks.add(task);
            task.executeOnExecutor(ExecutorPool.tertiaryExecutor, new Void[0]);
        }

        List<MediaStream> audioSources = media.audioTracks;
        for (MediaStream audioSource : audioSources) {
            SerializableRequest audioRequest = media.originRequest;
            DependencyFetchTask task = new DependencyFetchTask(this, audioRequest, false);
            task.audioTrack = audioSource;
            pendingTasks.add(task);
            task.executeOnExecutor(ExecutorPool.tertiaryExecutor, new Void[0]);
        }
    }

    /**
     * HLS path: a request not yet active is marked active, and a StorageMoveTask of kind 2 runs it
     * on the tertiary executor. The task's fields hold a MediaHelper, the request, a FileDeleter
     * callback around buildRequest's VideoMedia, and the headers.
     */
    public final void fetchAsync(SerializableRequest request, RequestOptions listener)
    {
        if (this.isUnloaded(request)) {
            SerializableRequest ruled = RuleApplier.applyRules(request);
            activeKeys.add(ruled);

            MediaHelper helper = new MediaHelper(6);
            VideoMedia videoMedia = buildRequest(request);
            FileDeleter handlerCallback = new FileDeleter(21, this, videoMedia, false);

            ThreadPoolExecutor executor = ExecutorPool.tertiaryExecutor;
            StorageMoveTask folderSyncTask = new StorageMoveTask(2);
            folderSyncTask.contextRef = helper;
            folderSyncTask.progressViewRef = request;
            folderSyncTask.callbackRef = handlerCallback;
            folderSyncTask.payload = listener;
            folderSyncTask.executeOnExecutor(executor, new Void[0]);
        }
    }

    /**
     * Entry point for one resource URL seen on a page; the optional scanner adds a title and an
     * extra request for the scanner's own URL.
     */
    public final void loadResource(String pageUrl, SerializableRequest resource, FileScanner scanner)
    {
        // Only URLs accepted by AppUtils.isHttpOrHttpsUrl go further.
        if (!AppUtils.isHttpOrHttpsUrl(resource.url)) {
            return;
        }

        // URL handlers run before shouldLoad, so filtering and routing both see the rewritten
        // request.
        SerializableRequest handledResource = PlayerUtils.applyUrlHandlers(resource, "i", RuleRegistry.rules);
        // A true result means skip the resource; the scanner's data is then not stored either.
        if (this.shouldLoad(pageUrl, handledResource)) {
            return;
        }

        // The page URL becomes the referrer in the headers.
        RequestOptions headers = createHeaders(pageUrl);
        this.routeRequest(handledResource, headers);

        if (scanner == null) {
            return;
        }

        if (scanner.extraRequest != null) {
            SerializableRequest scannerResource = (SerializableRequest) scanner.extraRequest;
            // The scanner's extra request is rewritten like the main one before it is cached.
            scanner.extraRequest = PlayerUtils.applyUrlHandlers(scannerResource, "i", RuleRegistry.rules);
        }

        SerializableRequest storedResource = (SerializableRequest) scanner.extraRequest;
        CacheStore cache = this.cacheStore;
        String sourceUrl = (String) scanner.url;
        String resourceKey = (String) scanner.title;

        // Merged as in dispatch: an entry for the scanner URL is created when missing, and only
        // fields with new values are replaced.
        CacheEntry entry = (CacheEntry) cache.entries.get(sourceUrl);
        if (entry == null) {
            entry = new CacheEntry();
        }
        if (storedResource != null) {
            entry.resource = storedResource;
        }
        if (com.bumptech.glide.c_2.E(resourceKey)) {
            entry.key = resourceKey;
        }
        cache.entries.put(sourceUrl, entry);
    }

    public final void routeRequest(SerializableRequest request, RequestOptions headers)
    {
        String urlStr = request.url;
        // Type 14 splits three ways: an HLS URL goes to fetchAsync, a DASH URL to fetchViaBrowser,
        // and anything else to a ResponseFetchTask on the secondary executor. Every other type
        // goes to downloadFile. The ResponseFetchTask branch does not consult activeKeys.
        int type = MediaUtils.getVideoSourceType(urlStr);
        if (type == 14) {
            if (PlayerUtils.isHlsUrl(urlStr)) {
                this.fetchAsync(request, headers);
            }
            else {
                if (PlayerUtils.isDashUrl(urlStr)) {
                    this.fetchViaBrowser(request, headers);
                }
                else {
                    ResponseFetchTask task = new ResponseFetchTask(this, request, headers);
                    asyncTasks.add(task);
                    task.executeOnExecutor(ExecutorPool.secondaryExecutor, new Void[0]);
                }
            }
        }
        else {
            this.downloadFile(request, headers);
        }
    }

    /**
     * Starts a FetchTask for a not-yet-active request of any type but 14, with an ObjectWrapper
     * around this as the callback. For type 14 it instead passes FetchError code 5 to the
     * wrapper's checkAndLog.
     */
    public final void downloadFile(SerializableRequest request, RequestOptions headers) {
        if (this.isUnloaded(request)) {
            SerializableRequest ruled = RuleApplier.applyRules(request);
            // Marked active even when the type-14 error branch is taken, so that URL is not tried
            // again.
            activeKeys.add(ruled);
            ObjectWrapper holder = new ObjectWrapper(this);
            ThreadPoolExecutor executor = ExecutorPool.tertiaryExecutor;
            String urlStr = request.url;
            int type = MediaUtils.getVideoSourceType(urlStr);
            if (type != 14) {
                FetchTask task = new FetchTask();
                task.request = request;
                task.kind = type;
                task.callback = holder;
                task.payload = headers;
                task.executeOnExecutor(executor, new Void[0]);
            }
            else {
                FetchError error = FetchError.ofErrorCode(5);
                holder.checkAndLog(request, error);
            }
        }
    }

    /**
     * DASH path: like dispatch's ordinal-2 branch, except that the VideoMedia for the callback is
     * built here with one DASH candidate from the request.
     */
    public final void fetchViaBrowser(SerializableRequest request, RequestOptions headers)
    {
        if (this.isUnloaded(request)) {
            SerializableRequest ruled = RuleApplier.applyRules(request);
            activeKeys.add(ruled);

            SwitchHolder panel = new SwitchHolder(new MediaHelper(6), 6);
            ConsentManager builder = new ConsentManager(request);
            builder.adTypes = Arrays.asList(ImageCandidate.ofDash(request));
            VideoMedia videoMedia = builder.buildRequest();
            FileDeleter handlerCallback = new FileDeleter(21, this, videoMedia, false);

            ThreadPoolExecutor executor = ExecutorPool.tertiaryExecutor;
            panel.executeAsync(request, handlerCallback, headers, executor);
        }
    }

    /**
     * Returns true to skip a request in these cases: a non-http(s) URL, a source or request URL
     * with an unsupported-message id, a failed host rule, a matching extra-host rule, or a
     * SelteTia URL match. A normalized URL already in blockedHosts or allowedHosts is skipped too.
     * Otherwise the result equals d_2.v applied to the URL.
     */
    public final boolean shouldLoad(String sourceUrl, SerializableRequest request)
    {
        if (AppUtils.isHttpOrHttpsUrl(request.url)) {
            // -1 means no message id, so any other value skips.
            int unsupportedMsgIdSource = MediaHostRules.unsupportedMessageId(sourceUrl);
            if (unsupportedMsgIdSource != -1) {
                return true;
            }
            int unsupportedMsgIdRequest = MediaHostRules.unsupportedMessageId(request.url);
            if (unsupportedMsgIdRequest != -1) {
                return true;
            }

                // The rule used is the first one whose hostList d_2.p matches the page host and
                // whose pathList it does not; when c_2.F accepts the host, no rule is looked up.
                String host = AppUtils.getUrlHost(sourceUrl);
                boolean hostNotEmpty = !com.bumptech.glide.c_2.F(host);
                HostRule matchingRule = null;

                if (hostNotEmpty) {
                    List hostRules = MediaHostRules.hostRules;
                    Iterator ruleIterator = hostRules.iterator();
                    while (ruleIterator.hasNext()) {
                        HostRule hostRule = (HostRule) ruleIterator.next();
                        if (com.bumptech.glide.d_2.p(host, (List) hostRule.hostList) && !com.bumptech.glide.d_2.p(host, (List) hostRule.pathList)) {
                            matchingRule = hostRule;
                            break;
                        }
                    }
                }

                if (matchingRule != null) {
                    List includes = matchingRule.includeList;
                    // A non-empty include list must match the request URL, and a non-empty exclude
                    // list must not; either failure skips the request. Empty lists impose nothing.
                    if (includes.size() > 0 && !com.bumptech.glide.d_2.y(request.url, (List) includes)) {
                        return true;
                    }
                    List excludes = matchingRule.excludeList;
                    if (excludes.size() > 0 && com.bumptech.glide.d_2.y(request.url, (List) excludes)) {
                        return true;
                    }
                }

                List extraHosts = MediaHostRules.extraHosts;
                Iterator matchIterator = extraHosts.iterator();
                while (matchIterator.hasNext()) {
                    UrlMatchRule rule = (UrlMatchRule) matchIterator.next();
                    if (rule.matches(sourceUrl, request.url)) {
                        return true;
                    }
                }

                ArrayList ignoredHosts;
                // The SelteTia check runs once per entry of a copy of ignoredHosts, so it applies
                // only when that list is non-empty; the entries themselves are never compared.
                ignoredHosts = new ArrayList(MediaHostRules.ignoredHosts);
                Iterator ignoredIterator = ignoredHosts.iterator();
                while (ignoredIterator.hasNext()) {
                    ignoredIterator.next();

                    List selteTiaUrls;
                    selteTiaUrls = SelteTiaSources.selteTiaUrls;
                    if (com.bumptech.glide.d_2.y(request.url, (List) selteTiaUrls)) {
                        return true;
                    }
                }

                // A normalized URL already found or allowed is skipped; for any other URL d_2.v
                // decides, and false means load.
                String applyRulesToUrlStr = RuleApplier.applyRulesToUrl(request.url);
                if (!blockedHosts.contains(applyRulesToUrlStr)) {
                    String fallbackUrl = RuleApplier.applyRulesToUrl(request.url);
                    if (!allowedHosts.contains(fallbackUrl)) {
                        String finalUrl = request.url;
                        if (!com.bumptech.glide.d_2.v(finalUrl)) {
                            return false;
                        }
                    }
                }
            }

        return true;
    }

    /**
     * Starts a MediaUtilsTask, flagged true, for the video's request with the video, its extra and
     * the options, tracked in pendingTasks; the caller marks the request active.
     */
    public final void startTask(VideoMedia media, Object extra, RequestOptions listener)
    {
        SerializableRequest mediaUrl = media.getRequest();
        MediaUtilsTask task = new MediaUtilsTask(this, mediaUrl, true);
        task.media = media;
        task.extra = extra;
        task.options = listener;
        pendingTasks.add(task);
        task.executeOnExecutor(ExecutorPool.tertiaryExecutor, new Void[0]);
    }

    /**
     * True when the rule-normalized request has not been started; HashSet membership uses equals,
     * so equal normalized requests count as duplicates.
     */
    public final boolean isUnloaded(SerializableRequest request)
    {
        SerializableRequest ruled = RuleApplier.applyRules(request);
        return !this.activeKeys.contains(ruled);
    }

    /**
     * Same check as isUnloaded, against activeKeys.
     */
    public final boolean isUnqueued(SerializableRequest request)
    {
        SerializableRequest ruled = RuleApplier.applyRules(request);
        return !this.activeKeys.contains(ruled);
    }
}
