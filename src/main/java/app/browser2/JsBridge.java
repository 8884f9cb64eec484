/*
 * Receives calls from injected page scripts and turns them into app events. Most methods run the
 * script's payload through a parser or a BridgeCallback chosen by a fixed selector, log and drop
 * any failure, and send each resulting MediaItem through postMediaItem. Others pick one URL from a
 * JSON list, record or report injection state on the three hooks, filter log messages, or answer
 * record lookups as a JSON array string. @JavascriptInterface methods run on a WebView background
 * thread rather than the UI thread, so results are handed to AppThreads.postToUi as EventTask or
 * MediaEventTask objects instead of being acted on here.
 */
package app.browser2;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import checks.LogFilter;
import core.AppComponents;
import direct.DirectMediaParser;
import app.alriza.ErrorFactory;
import app.media.parse.QualityParser;
import app.webview.hooks.GatedWebViewHook;
import app.webview.hooks.PlainWebViewHook;
import logging.Logger2;
import media.MediaItem;
import mime.MimeTypeChecker;
import mime.ResourceType;
import pages.MediaPageParser;
import app.player.PlayerUtils;
import records.RecordRepository;
import app.storage2.FileScanner;
import streams.StreamPageParser;
import app.tabs.TabManager;
import tasks.EventTask;
import app.helpers.AppThreads;
import utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Bridge exposed to page scripts. The method names are called by name from the injected scripts.
 */
public final class JsBridge {
    /**
     * Holds the serialised empty JSONArray, "[]", which is returned whenever a lookup is refused
     * so scripts always receive parseable JSON.
     */
    public static final String EMPTY_JSON_ARRAY = new JSONArray().toString();
    public WebView webView;
    public TabManager tabManager;
    /**
     * Each hook is reached through its own pair of bridge methods, one calling markInjected and
     * one returning isDoneFor, both with the string the script passes.
     */
    public PlainWebViewHook plainHook;
    public GatedWebViewHook gatedHook;
    public PlainWebViewHook simpleHook;
    /**
     * Supplies services.repository, which the two lookup methods cast to RecordRepository.
     */
    public AppComponents components;

    /**
     * Returns the strings of a JSON array in order. A JSONException is logged and the strings read
     * so far are returned, which is an empty list when the text is not a JSON array at all.
     */
    public static ArrayList parseStringArray(String s) {
        ArrayList list = new ArrayList<>(16);
        try {
            JSONArray array = new JSONArray(s);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        return list;
    }

    @JavascriptInterface
    public void _0a9d4bb7f4f7d27685e8ed0e43b7e8cd(String s, String s1) {
        // A null from executeOrNull means the callback produced nothing, and then nothing is
        // posted. This method uses selector 0, and the sibling methods use 1 to 4.
        MediaItem mediaItem = (MediaItem) AppUtils.executeOrNull(s, new BridgeCallback(0, s, s1));
        if (mediaItem != null) {
            postMediaItem(mediaItem);
        }
    }

    @JavascriptInterface
    public void _0d681802976170aa571bf2d246a70651(String s, String s1) {
        MediaItem mediaItem;
        try {
            // Any exception from the parser is logged and treated like a null result, so one bad
            // payload only loses that item.
            mediaItem = new DirectMediaParser().parse(s, s1);
        } catch (Exception e) {
            Logger2.logException(e);
            mediaItem = null;
        }
        if (mediaItem != null) {
            postMediaItem(mediaItem);
        }
    }

    @JavascriptInterface
    public void _10e6a3a36c70867a335a761d307fe861(String s) {
        gatedHook.markInjected(s);
    }

    @JavascriptInterface
    public void _11a1479d51375c6e89040c0b5aa5b015(String s, String s1) {
        // The URL is posted as EventTask kind 1 only when it is http or https. Any non-null value,
        // whatever its scheme, is still posted as MediaEventTask kind 0 together with the page
        // string s.
        if (AppUtils.isHttpOrHttpsUrl(s1)) {
            AppThreads.postToUi(new EventTask(this, 1, s1));
        }
        if (s1 != null) {
            AppThreads.postToUi(new MediaEventTask(0, s1, s));
        }
    }

    @JavascriptInterface
    public void _14c77c6f4babf8a30e5953010c662776(String s, String s1) {
        MediaItem mediaItem;
        try {
            // ErrorFactory selectors 0, 1 and 2 are each used by one bridge method, with the same
            // drop-on-exception handling as the other parsers.
            mediaItem = new ErrorFactory(1).parse(s, s1);
        } catch (Exception e) {
            Logger2.logException(e);
            mediaItem = null;
        }
        if (mediaItem != null) {
            postMediaItem(mediaItem);
        }
    }

    @JavascriptInterface
    public boolean _17348e6028f6032cdf19f679b62a5dba(String s) {
        return plainHook.isDoneFor(s);
    }

    @JavascriptInterface
    public void _18a94fec674897b56e2af26d08daf9a2(String s, String s1) {
        MediaItem mediaItem;
        try {
            // QualityParser is used with selectors 0 to 5, one per bridge method, all handled the
            // same way.
            mediaItem = new QualityParser(0).parse(s, s1);
        } catch (Exception e) {
            Logger2.logException(e);
            mediaItem = null;
        }
        if (mediaItem != null) {
            postMediaItem(mediaItem);
        }
    }

    @JavascriptInterface
    public void _1f951f4bc18f962e44a1e18a8ba2d8ea(String s, String s1) {
        MediaItem mediaItem;
        try {
            mediaItem = new QualityParser(3).parse(s, s1);
        } catch (Exception e) {
            Logger2.logException(e);
            mediaItem = null;
        }
        if (mediaItem != null) {
            postMediaItem(mediaItem);
        }
    }

    @JavascriptInterface
    public void _29a2a6150a3cc21dcc1a8c2dca791406(String s, String s1) {
        MediaItem mediaItem;
        try {
            mediaItem = new ErrorFactory(2).parse(s, s1);
        } catch (Exception e) {
            Logger2.logException(e);
            mediaItem = null;
        }
        if (mediaItem != null) {
            postMediaItem(mediaItem);
        }
    }

    @JavascriptInterface
    public void _3368a67a06f386ff210adf26b82bc3dc(String s, String s1) {
        // The filter receives s1 first and the message s second, and only s is logged.
        if (LogFilter.shouldLog(s1, s)) {
            Logger2.logMessage(s);
        }
    }

    @JavascriptInterface
    public void _3d9b2b2197c7d365ed309c1f6ac15f37(String s, String s1) {
        MediaItem mediaItem;
        try {
            mediaItem = new MediaPageParser(0).parse(s, s1);
        } catch (Exception e) {
            Logger2.logException(e);
            mediaItem = null;
        }
        if (mediaItem != null) {
            postMediaItem(mediaItem);
        }
    }

    @JavascriptInterface
    public void _4b1abf760606b2e66c637a512d5d8e79(String s, String s1) {
        // A null scanner means the payload yielded nothing, and no event is posted. Otherwise the
        // scanner goes out as EventTask kind 2, which the later method with the same body also
        // does.
        FileScanner scanner = AppUtils.parseMediaInfo(s, s1);
        if (scanner != null) {
            AppThreads.postToUi(new EventTask(this, 2, scanner));
        }
    }

    @JavascriptInterface
    public void _54652b01721bc23e4322170a823faf07(String s, String s1) {
        MediaItem mediaItem;
        try {
            mediaItem = new StreamPageParser(0).parse(s, s1);
        } catch (Exception e) {
            Logger2.logException(e);
            mediaItem = null;
        }
        if (mediaItem != null) {
            postMediaItem(mediaItem);
        }
    }

    @JavascriptInterface
    public void _612fdc311a245d26dfd55e1b92d9d475(String s, String s1) {
        MediaItem mediaItem;
        try {
            mediaItem = new QualityParser(5).parse(s, s1);
        } catch (Exception e) {
            Logger2.logException(e);
            mediaItem = null;
        }
        if (mediaItem != null) {
            postMediaItem(mediaItem);
        }
    }

    @JavascriptInterface
    public void _624a98ce04e07f8ba566e0acc6175f6f(String s, String s1) {
        MediaItem mediaItem = (MediaItem) AppUtils.executeOrNull(s, new BridgeCallback(4, s, s1));
        if (mediaItem != null) {
            postMediaItem(mediaItem);
        }
    }

    @JavascriptInterface
    public void _63437ec9aa3e5c2dd0438db974f14361(String s, String s1) {
        FileScanner scanner = AppUtils.parseMediaInfo(s, s1);
        if (scanner != null) {
            AppThreads.postToUi(new EventTask(this, 2, scanner));
        }
    }

    @JavascriptInterface
    public void _646e7cd20bab976bb5956c3e1a77cf15(String s, String s1) {
        MediaItem mediaItem;
        try {
            mediaItem = new MediaPageParser(2).parse(s, s1);
        } catch (Exception e) {
            Logger2.logException(e);
            mediaItem = null;
        }
        if (mediaItem != null) {
            postMediaItem(mediaItem);
        }
    }

    @JavascriptInterface
    public String _7bbfd68bb3e3b23ef2e0f3c3bcae75ae(String s) {
        RecordRepository repository;
        // Answers "[]" unless the gated hook matches the URL. Even then, the list is empty when
        // the repository's settings are disabled, c_2.F(s) returns true, or the repository
        // excludes the URL. Otherwise findMatches is queried with the URL and its key from keyFor,
        // and the result is serialised as a JSON array.
        return gatedHook.matchesUrl(s)
                ? new JSONArray(!(repository = (RecordRepository) components.services.repository).settings.isDisabled()
                && !com.bumptech.glide.c_2.F(s) && !repository.isExcluded(s)
                ? repository.dao.findMatches(s, RecordRepository.keyFor(s)) : Collections.emptyList()).toString()
                : EMPTY_JSON_ARRAY;
    }

    @JavascriptInterface
    public void _7e4cd9373b1807f68f161ed0497e9e9b(String s, String s1) {
        MediaItem mediaItem;
        try {
            mediaItem = new QualityParser(4).parse(s, s1);
        } catch (Exception e) {
            Logger2.logException(e);
            mediaItem = null;
        }
        if (mediaItem != null) {
            postMediaItem(mediaItem);
        }
    }

    @JavascriptInterface
    public void _8139a0c5a53b4eca111133c3c3efda94(String s, String s1) {
        MediaItem mediaItem = (MediaItem) AppUtils.executeOrNull(s, new BridgeCallback(2, s, s1));
        if (mediaItem != null) {
            postMediaItem(mediaItem);
        }
    }

    @JavascriptInterface
    public void _8e06ff6ff569b649a7c8d18c3d82d077(String s, String s1) {
        if (AppUtils.isHttpOrHttpsUrl(s1)) {
            AppThreads.postToUi(new EventTask(this, 1, s1));
        }
        if (s1 != null) {
            // This does the same as the earlier method with this body, except that the
            // MediaEventTask kind is 1.
            AppThreads.postToUi(new MediaEventTask(1, s1, s));
        }
    }

    @JavascriptInterface
    public void _913a535d850cabc65aac0684685280db(String s, String s1) {
        MediaItem mediaItem;
        try {
            mediaItem = new QualityParser(1).parse(s, s1);
        } catch (Exception e) {
            Logger2.logException(e);
            mediaItem = null;
        }
        if (mediaItem != null) {
            postMediaItem(mediaItem);
        }
    }

    /**
     * Picks one URL from the JSON array, trying each kind of check in turn before falling back to any HTTPS URL.
     */
    @JavascriptInterface
    public void _9d9816bb2c055db81676898112813100(String s, String s1) {
        // Four passes run in order, each taking its first match: isHlsUrl, then isStreamUrl, then
        // a decoded key of type VIDEO, then any http or https URL. For a list [x, y] where only y
        // passes isHlsUrl, y wins even though x comes first. An empty or invalid list leaves url
        // null, and nothing is posted.
        ArrayList list = parseStringArray(s1);
        Iterator iterator = list.iterator();
        String url;
        do {
            if (!iterator.hasNext()) {
                Iterator iterator1 = list.iterator();
                // break videoFound leaves the pass loops with url still holding the video match.
                // The plain breaks after the last pass and after the stream pass do the same for
                // their own matches.
                videoFound: do {
                    if (!iterator1.hasNext()) {
                        Iterator iterator2 = list.iterator();
                        while (iterator2.hasNext()) {
                            url = (String) iterator2.next();
                            try {
                                // A URL whose key cannot be decoded or typed is logged and
                                // skipped, and the scan moves on to the next entry.
                                if (MimeTypeChecker.isOfType(PlayerUtils.decodeUrlKey(url), ResourceType.VIDEO)) {
                                    break videoFound;
                                }
                            } catch (Exception e) {
                                Logger2.logExceptionFor(e, url);
                            }
                        }
                        Iterator iterator3 = list.iterator();
                        do {
                            if (!iterator3.hasNext()) {
                                // This is reached only when no pass matched.
                                url = null;
                                break;
                            }
                            url = (String) iterator3.next();
                        } while (!AppUtils.isHttpOrHttpsUrl(url));
                        break;
                    }
                    url = (String) iterator1.next();
                } while (!PlayerUtils.isStreamUrl(url));
                break;
            }
            url = (String) iterator.next();
        } while (!PlayerUtils.isHlsUrl(url));
        // The chosen URL is posted twice: once as EventTask kind 1 and once as MediaEventTask kind
        // 0 with the page string.
        if (url != null) {
            AppThreads.postToUi(new EventTask(this, 1, url));
        }
        if (url != null) {
            AppThreads.postToUi(new MediaEventTask(0, url, s));
        }
    }

    @JavascriptInterface
    public void _a30f1d8c7b995a8085047c67e33e42cd(String s, String s1) {
        MediaItem mediaItem;
        try {
            mediaItem = new StreamPageParser(1).parse(s, s1);
        } catch (Exception e) {
            Logger2.logException(e);
            mediaItem = null;
        }
        if (mediaItem != null) {
            postMediaItem(mediaItem);
        }
    }

    @JavascriptInterface
    public void _a3eee84e10bfb3f753edef320a0ea0b3(String s, String s1) {
        MediaItem mediaItem;
        try {
            mediaItem = new ErrorFactory(0).parse(s, s1);
        } catch (Exception e) {
            Logger2.logException(e);
            mediaItem = null;
        }
        if (mediaItem != null) {
            postMediaItem(mediaItem);
        }
    }

    @JavascriptInterface
    public void _ac7ef45c6cb87b972ff0275bbc7dbabc(String s) {
        simpleHook.markInjected(s);
    }

    @JavascriptInterface
    public void _b374d8a1d2c429bac4620ed210148e43(String s) {
        plainHook.markInjected(s);
    }

    @JavascriptInterface
    public void _b86805a4bac5b4d92f0f342c7b5229a3(String s, String s1) {
        MediaItem mediaItem = (MediaItem) AppUtils.executeOrNull(s, new BridgeCallback(1, s, s1));
        if (mediaItem != null) {
            postMediaItem(mediaItem);
        }
    }

    /**
     * Picks the first URL whose type is audio, else the first HTTPS URL.
     */
    @JavascriptInterface
    public void _c7da9e1fcd32601e4752a6b2866aeaf8(String s, String s1) {
        // An exception while decoding or typing a URL is logged and that URL is skipped. The
        // fallback pass still scans every entry, so a skipped URL can be chosen there if it is
        // http or https.
        ArrayList list = parseStringArray(s1);
        Iterator iterator = list.iterator();
        String url;
        while (true) {
            if (!iterator.hasNext()) {
                Iterator iterator1 = list.iterator();
                do {
                    if (!iterator1.hasNext()) {
                        url = null;
                        break;
                    }
                    url = (String) iterator1.next();
                } while (!AppUtils.isHttpOrHttpsUrl(url));
                break;
            }
            url = (String) iterator.next();
            try {
                if (!MimeTypeChecker.isOfType(PlayerUtils.decodeUrlKey(url), ResourceType.AUDIO)) {
                    continue;
                }
            } catch (Exception e) {
                Logger2.logExceptionFor(e, url);
                continue;
            }
            break;
        }
        if (url != null) {
            AppThreads.postToUi(new EventTask(this, 1, url));
        }
        if (url != null) {
            // Unlike the video picker, this method posts MediaEventTask kind 1.
            AppThreads.postToUi(new MediaEventTask(1, url, s));
        }
    }

    @JavascriptInterface
    public boolean _c95c81a9ed62dcd4f43a13e0adfe9ed6(String s) {
        return gatedHook.isDoneFor(s);
    }

    @JavascriptInterface
    public void _cb9919e150c064b6e4f666d666d56c8a(String s, String s1) {
        MediaItem mediaItem;
        try {
            mediaItem = new MediaPageParser(1).parse(s, s1);
        } catch (Exception e) {
            Logger2.logException(e);
            mediaItem = null;
        }
        if (mediaItem != null) {
            postMediaItem(mediaItem);
        }
    }

    @JavascriptInterface
    public boolean _d81326172020d146f93feccff7438803(String s) {
        return simpleHook.isDoneFor(s);
    }

    @JavascriptInterface
    public void _de7576868ef7c7a4d5505dea6ec56f0d(String s, String s1) {
        MediaItem mediaItem = (MediaItem) AppUtils.executeOrNull(s, new BridgeCallback(3, s, s1));
        if (mediaItem != null) {
            postMediaItem(mediaItem);
        }
    }

    @JavascriptInterface
    public String _e30878d8dcb14bc4b37eb15334b371e0(String s) {
        RecordRepository repository;
        return gatedHook.matchesUrl(s)
                ? new JSONArray(!(repository = (RecordRepository) components.services.repository).settings.isDisabled()
                && !com.bumptech.glide.c_2.F(s) && !repository.isExcluded(s)
                ? repository.dao.findRelated(s, RecordRepository.keyFor(s)) : Collections.emptyList()).toString()
                : EMPTY_JSON_ARRAY;
    }

    @JavascriptInterface
    public void _e9872da46c5a9d6adb3b69cf84d7574f(String s, String s1) {
        MediaItem mediaItem;
        try {
            mediaItem = new QualityParser(2).parse(s, s1);
        } catch (Exception e) {
            Logger2.logException(e);
            mediaItem = null;
        }
        if (mediaItem != null) {
            postMediaItem(mediaItem);
        }
    }

    public final void postMediaItem(MediaItem mediaItem) {
        // Every parsed MediaItem leaves the bridge here, as EventTask kind 3 built with this
        // bridge.
        AppThreads.postToUi(new EventTask(this, 3, mediaItem));
    }
}
