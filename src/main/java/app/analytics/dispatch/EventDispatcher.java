/*
 * Bundles many unrelated callback roles into one class. The constructor picks a kind and a target,
 * and each method casts target to the one type it needs, so a method works only on an instance
 * built with a matching target; a mismatched cast throws ClassCastException. Measurement methods
 * drive sessions on a SessionManager target and forward events, preference helpers wrap
 * SharedPreferences reads that fall back to defaults, an ArrayDeque target serves as a small lock
 * pool, and a CountDownLatch target is released by the success, failure and cancel callbacks.
 * Playlist methods turn variants and renditions into deduplicated TrackInfo lists and segments
 * into SegmentEntry lists, resolving each URI against a base URL through a MediaHelper target. The
 * remaining methods build scheduler settings, create content fetchers, cancel download parts under
 * DatabaseLock.LOCK and return a fragment's host activity.
 */
package app.analytics.dispatch;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.ads.kd_2;
import com.google.android.gms.internal.measurement.i2_2;
import com.google.android.gms.internal.measurement.NewSessionMarker;

import adblock.AdblockManager;
import adblock.CancelCommand;
import ki.SegmentStore;
import analytics.AnalyticsEventSink;
import breadcrumbs.BreadcrumbProvider;
import cache.CacheWriteLock;
import clock.TimeSource;
import clock.TimeSources;
import codecs.MimeTypes;
import common.ObjectUtils;
import crashlog.BreadcrumbSink;
import crashlog.CrashLogController;
import crashlog.CrashLogCore;
import crashlog.LogWriteTask;
import aj.SegmentRange;
import app.download3.Cancelable;
import app.download3.PartDownloadTask;
import loading.AssetFetcherSource;
import loading.LoaderFactory;
import loading.ResourceDecoder;
import loading.ResourceLoader;
import loading.ResourceRegistry;
import loading.UriFetcherSource;
import loading.UriResourceLoader;
import logging.Logger2;
import app.main.AppMainFragment;
import app.main.FragmentProvider;
import parsing.ParserConfig;
import parsing.ParserSettings;
import app.player.PlayerUtils;
import playlist.ListingOptions;
import playlist.MediaPlaylist;
import playlist.Rendition;
import playlist.RenditionType;
import playlist.Segment;
import playlist.SegmentDuration;
import playlist.StreamInfo;
import playlist.Variant;
import providers.ValueProvider;
import reporting.CrashReporter;
import scheduling.ScheduleFlag;
import scheduling.ScheduleRule;
import scheduling.SchedulerSettings;
import dblock.DatabaseLock;
import tasks.CancelCallback;
import tasks.FailureCallback;
import tasks.SuccessCallback;
import app.util2.CommonUtils;
import tracks.SegmentEntry;
import tracks.TrackFormat;
import tracks.TrackInfo;
import transport.DeliveryPriority;
import util.Checks;
import app.media2.MediaHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves only the interfaces whose methods match the type stored in target. Calling
 * any other method fails at its cast, or with a NullPointerException if target is still null.
 */
public class EventDispatcher implements MeasurementEventListener, Cancelable, AnalyticsEventSink, BreadcrumbProvider,
        ResourceRegistry, AssetFetcherSource, UriFetcherSource, CrashReporter, FragmentProvider, SuccessCallback,
        FailureCallback, CancelCallback {
    /**
     * After construction, only createFetcher reads kind: 10 selects the asset decoder and any
     * other value selects the URI loader. The int-only constructor also uses it to choose the
     * initial target.
     */
    public final int kind;
    /**
     * Not final, because attachLogger swaps in a BreadcrumbSink after construction. Methods that
     * use target as a lock (obtain, release) need it to stay the same object for as long as the
     * pool is in use.
     */
    public Object target;

    /**
     * The boolean is ignored and target stays null. The instance is only usable by methods that
     * don't touch target, or after attachLogger has assigned one.
     */
    public EventDispatcher(int kind, boolean b) {
        this.kind = kind;
    }

    /**
     * Stores the given object as is. The caller must pass the type that the intended methods cast
     * to, such as SharedPreferences, AssetManager, ContentResolver or AppMainFragment.
     */
    public EventDispatcher(Object context, int kind) {
        this.kind = kind;
        this.target = context;
    }

    public EventDispatcher(MeasurementService config) {
        this.kind = 0;
        // Rejects a null service here, so the later casts in the measurement methods fail at
        // construction rather than at first use.
        ObjectUtils.checkNotNull(config);
        this.target = config;
    }

    /**
     * The config argument is not read. Each instance gets its own fresh ParserSettings as target.
     */
    public EventDispatcher(ParserConfig config) {
        this.kind = 15;
        this.target = new ParserSettings();
    }

    /**
     * Every bundle key becomes a field of "parameters", holding the raw value from Bundle.get. For
     * example, a bundle {count: 3} with name "play" gives
     * {"name":"play","parameters":{"count":3}}. The JSONException lets recordCustomEvent drop
     * events that JSONObject refuses.
     */
    public static String buildEventJson(Bundle bundle, String name) throws JSONException {
        JSONObject parameters = new JSONObject();
        for (String str : bundle.keySet()) {
            parameters.put(str, bundle.get(str));
        }
        JSONObject event = new JSONObject();
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    /**
     * Deduplicates on TrackFormat.equals with a linear scan, so adding n tracks costs O(n²). When
     * an equal format is already present, the new TrackInfo is discarded and the earlier one keeps
     * its flags and group strings.
     */
    public static void addIfAbsent(ArrayList list, TrackInfo trackInfo) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (((TrackInfo) it.next()).format.equals(trackInfo.format)) {
                return;
            }
        }
        list.add(trackInfo);
    }

    // Tracks whose codecs all start with one of the prefixes come first; tracks failing the check are dropped.
    public static List filterByPrefixes(ArrayList arrayList, ArrayList arrayList2) {
        // arrayList3 collects audio/video tracks that pass the prefix test, and arrayList4
        // collects tracks of another nonzero type, which skip the test.
        ArrayList arrayList3 = new ArrayList(arrayList.size());
        ArrayList arrayList4 = new ArrayList(arrayList.size());
        tracks:
        for (TrackInfo trackInfo : (ArrayList<TrackInfo>) arrayList) {
            // Only a track that is neither video nor audio and has a nonzero type bypasses the
            // codec check. A type 0 track still goes through the check.
            if (!trackInfo.isVideo() && !trackInfo.isAudio() && trackInfo.type != 0) {
                arrayList4.add(trackInfo);
                continue;
            }
            // Each comma-separated codec must start with at least one prefix. A single unmatched
            // codec jumps to the next track, so the track is not kept. With prefixes [avc1, mp4a],
            // "avc1.64001f,mp4a.40.2" passes but "hvc1.1,mp4a.40.2" does not. Entries are not
            // trimmed, so a codec string with a space after the comma fails.
            codecs:
            for (String codec : Arrays.asList(trackInfo.format.codecs.split(","))) {
                for (String prefix : (ArrayList<String>) arrayList2) {
                    if (codec.startsWith(prefix)) {
                        continue codecs;
                    }
                }
                continue tracks;
            }
            arrayList3.add(trackInfo);
        }
        // Falls back to returning the caller's own list object, with every track in its original
        // order, when no audio/video track passed. Otherwise the passing tracks come first,
        // followed by the other-type tracks.
        if (arrayList3.size() > 0) {
            arrayList3.addAll(arrayList4);
            return arrayList3;
        }
        return arrayList;
    }

    /**
     * Trims each element and separates elements with commas. For example, [" a ", "b"] gives
     * "a,b". A null or empty list gives "". The comma is only added once the builder is non-empty,
     * so ["", "b"] gives "b" without a leading comma.
     */
    public static String joinCommaSeparated(List list) {
        if (list != null && !list.isEmpty()) {
            StringBuilder sb = new StringBuilder(128);
            for (String str : (List<String>) list) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(str.trim());
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Maps the first four enum ordinals to codes 1 to 4 and anything else to 0. Callers match code
     * 1 against a variant's audio group and code 2 against its video group. Codes 3 and 4 fill the
     * third and fourth group slots, which extractStrings fills from subtitles and captions.
     */
    public static int mapTypeToCode(Rendition trackInfo) {
        int ordinal = trackInfo.type.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        trackInfo.type.name();
                        return 0;
                    }
                    return 4;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    /**
     * Returns 1 or 2, which appendMediaEntries uses as the TrackInfo type and to decide which
     * group's renditions to expand. A resolution or a frame rate settles it as 2 straight away.
     */
    public static int classifyState(Variant state) {
        StreamInfo y = state.info;
        if (y.hasResolution() || y.hasFrameRate()) {
            return 2;
        }
        List list = y.codecs;
        if (list != null && !list.isEmpty()) {
            // a variant whose known codecs are all audio is audio-only
            Iterator it = y.codecs.iterator();
            String e;
            // Keeps looping while the mime type is unknown or audio. If the iterator runs out
            // first, every codec was unknown or audio and the result is 1. If a codec maps to a
            // non-audio type, the loop exits and the result is decided by the group checks.
            do {
                if (!it.hasNext()) {
                    return 1;
                }
                e = MimeTypes.forCodec((String) it.next());
            } while (e == null || PlayerUtils.isAudioMimeType(e));
        }
        // Reached when there are no codecs or one of them is non-audio. Of the four combinations
        // of video group and audio group, only "video group present, audio group absent" returns
        // 1; the other three return 2.
        boolean zE = y.hasVideoGroup();
        boolean z = y.audioGroup != null;
        if (z && !zE) {
            return 2;
        }
        if (!zE || z) {
            return 2;
        }
        return 1;
    }

    /**
     * Always returns four entries. Null groups become "", and index 1 holds the video group when
     * one is present.
     */
    public static String[] extractStrings(StreamInfo y) {
        String strF;
        String str = y.audioGroup;
        String str2 = "";
        String string = str != null ? str : "";
        // The video group is read only when hasVideoGroup is true. The audio, subtitles and
        // captions fields are null-checked directly, so each slot is a group id or "".
        if (y.hasVideoGroup()) {
            strF = y.videoGroup;
        }
        else {
            strF = "";
        }
        String string2 = y.subtitlesGroup;
        if (string2 == null) {
            string2 = "";
        }
        String string3 = y.captionsGroup;
        if (string3 != null) {
            str2 = string3;
        }
        return new String[]{string, strF, string2, str2};
    }

    /**
     * Takes a pooled lock under the deque's monitor and allocates outside it when the pool is
     * empty. Callers get either a recycled or a new lock and should hand it back through release.
     * Requires the ArrayDeque target made by the int-only constructor.
     */
    public CacheWriteLock obtain() {
        CacheWriteLock poll;
        synchronized (this.target) {
            poll = (CacheWriteLock) ((ArrayDeque) this.target).poll();
        }
        return poll == null ? new CacheWriteLock() : poll;
    }

    // the pool keeps at most 10 locks
    public void release(CacheWriteLock v) {
        synchronized (this.target) {
            // When the pool already holds 10 locks, the returned lock is not kept and is left to
            // the garbage collector.
            if (((ArrayDeque) this.target).size() < 10) {
                ((ArrayDeque) this.target).offer(v);
            }
        }
    }

    /**
     * Does nothing unless the persisted session has timed out. In that case it marks a new session
     * as pending first. 100 is ActivityManager's foreground importance, and only then does it
     * start the session at once. In the background the pending flag stays set, and
     * handleSessionTick starts the session later.
     */
    public void checkForegroundSession() {
        SessionManager sessions = (SessionManager) this.target;
        sessions.checkOnWorkerThread();
        if (sessions.persistedState().isSessionTimedOut(System.currentTimeMillis())) {
            sessions.persistedState().newSessionPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == 100) {
                sessions.logger().verbose.log("Detected application was in foreground");
                startNewSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * Returns false whenever an app id is known. Otherwise the result is whatever the runtime's
     * logger reports for level 3, after ensureInitialized has been called on it.
     */
    public boolean isFirstRunPending() {
        MeasurementRuntime runtime = (MeasurementRuntime) this.target;
        if (!TextUtils.isEmpty(runtime.appId)) {
            return false;
        }
        MeasurementLogger logger = runtime.logger;
        MeasurementRuntime.ensureInitialized(logger);
        return logger.isLoggable(3);
    }

    /**
     * apply() commits in memory at once and writes to disk asynchronously.
     */
    // Settings-store names for the preference accessors below (AppSettings.appTheme).
    public boolean getBoolean(String key, boolean def) {
        // Each accessor delegates to the matching read/save helper below, which needs a
        // SharedPreferences target.
        return readBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        saveBoolean(key, value);
    }

    public String getString(String key, String def) {
        return readString(key, def);
    }

    public void putString(String key, String value) {
        saveString(key, value);
    }

    /**
     * The value is stored as a string. The String default is parsed by readInt, so it must be
     * numeric.
     */
    public int getInt(String key, String def) {
        return readInt(key, def);
    }

    /**
     * Uses a new editor for each call. The value is visible to reads at once, but reaching disk is
     * asynchronous, so a process kill right after may lose it.
     */
    public void saveBoolean(String str, boolean z) {
        ((SharedPreferences) this.target).edit().putBoolean(str, z).apply();
    }

    /**
     * Any exception from the store, such as the key holding a non-boolean, returns the caller's
     * default instead of propagating.
     */
    public boolean readBoolean(String str, boolean z) {
        try {
            return ((SharedPreferences) this.target).getBoolean(str, z);
        }
        catch (Exception unused) {
            return z;
        }
    }

    /**
     * Reads the value as a string and parses it. A missing key parses the default. A stored "abc"
     * with default "5" falls into the catch and returns 5. If the default itself is not numeric,
     * the NumberFormatException from the catch block escapes.
     */
    public int readInt(String str, String str2) {
        try {
            return Integer.parseInt(((SharedPreferences) this.target).getString(str, str2));
        }
        catch (Exception unused) {
            return Integer.parseInt(str2);
        }
    }

    /**
     * On any failure the caller's own set object is returned.
     */
    public Set readStringSet(String str, Set hashSet) {
        try {
            return ((SharedPreferences) this.target).getStringSet(str, hashSet);
        }
        catch (Exception unused) {
            hashSet.toString();
            return hashSet;
        }
    }

    public void saveString(String str, String str2) {
        ((SharedPreferences) this.target).edit().putString(str, str2).apply();
    }

    /**
     * Any exception, such as the key holding a non-string, returns the given default.
     */
    public String readString(String str, String str2) {
        try {
            return ((SharedPreferences) this.target).getString(str, str2);
        }
        catch (Exception unused) {
            return str2;
        }
    }

    /**
     * Must run on the measurement worker after initialization, as the two checks enforce. The
     * timeout check uses the incoming time j before lastActivityTime is overwritten with it. A
     * pending flag left from an earlier call, such as checkForegroundSession seeing a background
     * app, also starts a session here even when j is not a timeout.
     */
    public void handleSessionTick(boolean z, long j) {
        SessionManager sessions = (SessionManager) this.target;
        sessions.checkOnWorkerThread();
        sessions.checkInitialized();
        if (sessions.persistedState().isSessionTimedOut(j)) {
            sessions.persistedState().newSessionPending.set(true);
            NewSessionMarker.a();
            MeasurementRuntime runtime = (MeasurementRuntime) sessions.runtime;
            // The service client is told about the session start only when the runtime config
            // enables SESSION_START_FLAG. The pending flag is set either way.
            if (runtime.config.isEnabled(null, MeasurementFlags.SESSION_START_FLAG)) {
                runtime.serviceClient().onSessionStarted();
            }
        }
        sessions.persistedState().lastActivityTime.set(j);
        if (sessions.persistedState().newSessionPending.get()) {
            startNewSession(j);
        }
    }

    /**
     * Returns without touching any state when measurement is disabled, so newSessionPending stays
     * true and the next tick tries again. The session id is j in whole seconds, so j = 5250 gives
     * 5. The id is stored both as the "_sid" user property and in persisted state before the "_s"
     * event is logged.
     */
    public void startNewSession(long j) {
        SessionManager sessions = (SessionManager) this.target;
        sessions.checkOnWorkerThread();
        MeasurementRuntime runtime = (MeasurementRuntime) sessions.runtime;
        if (!runtime.isEnabled()) {
            return;
        }
        sessions.persistedState().lastActivityTime.set(j);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        MeasurementLogger logger = sessions.logger();
        logger.verbose.logWith(elapsedRealtime, "Session started, time");
        long sessionId = j / 1000L;
        sessions.eventLogger().setUserProperty(j, sessionId, "auto", "_sid");
        sessions.persistedState().sessionId.set(sessionId);
        // Cleared before the events are logged, so a tick arriving during logging does not start a
        // second session.
        sessions.persistedState().newSessionPending.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId);
        sessions.eventLogger().logEvent(j, bundle, "auto", "_s");
        String rollouts = sessions.persistedState().featureRollouts.get();
        // The "_ssr" event is only sent when stored feature rollouts are non-empty, and carries
        // them under "_ffr".
        if (!TextUtils.isEmpty(rollouts)) {
            Bundle rolloutBundle = new Bundle();
            rolloutBundle.putString("_ffr", rollouts);
            sessions.eventLogger().logEvent(j, rolloutBundle, "auto", "_ssr");
        }
    }

    @Override
    public void recordCustomEvent(Bundle bundle, String str) {
        BreadcrumbSink sink = (BreadcrumbSink) this.target;
        if (sink != null) {
            try {
                String message = "$A$:".concat(buildEventJson(bundle, str));
                CrashLogCore core = sink.core;
                long timestamp = System.currentTimeMillis() - core.startTime;
                CrashLogController controller = core.controller;
                LogWriteTask task = new LogWriteTask(controller, timestamp, message);
                controller.worker.submit(task);
            }
            catch (JSONException unused) {
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onFailure(Exception e) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void logEvent(String str, String str2, Bundle bundle) {
        if (TextUtils.isEmpty(str)) {
            MeasurementRuntime runtime = ((AnalyticsScope) this.target).runtime;
            if (runtime != null) {
                MeasurementLogger logger = runtime.logger;
                MeasurementRuntime.ensureInitialized(logger);
                logger.error.logWith(str2, "AppId not known when logging event");
                return;
            }
            return;
        }
        AnalyticsScope scope = (AnalyticsScope) this.target;
        scope.scheduler().runOnWorker(new kd_2(this, str, str2, bundle, 14, false));
    }

    @Override
    public ResourceLoader createFetcher(LoaderFactory multiFactory) {
        switch (this.kind) {
            case 10:
                return new ResourceDecoder((AssetManager) this.target, 0, this);
            default:
                return new UriResourceLoader(this);
        }
    }

    @Override
    public com.bumptech.glide.load.data.e_2 createAssetFetcher(AssetManager assetManager, String str) {
        return new com.bumptech.glide.load.data.AssetStreamFetcher(assetManager, str, 0);
    }

    @Override
    public com.bumptech.glide.load.data.e_2 createContentFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.UriStreamFetcher((ContentResolver) this.target, uri, 0);
    }

    @Override
    public Object get() {
        TimeSource clock = (TimeSource) ((ValueProvider) this.target).get();
        HashMap map = new HashMap<>();
        DeliveryPriority defaultPriority = DeliveryPriority.DEFAULT;
        Set defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        map.put(defaultPriority, new ScheduleRule(30000L, 86400000L, defaultFlags));
        DeliveryPriority highestPriority = DeliveryPriority.HIGHEST;
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        map.put(highestPriority, new ScheduleRule(1000L, 86400000L, highestFlags));
        DeliveryPriority veryLowPriority = DeliveryPriority.VERY_LOW;
        if ((Set) Collections.emptySet() == null) {
            throw new NullPointerException("Null flags");
        }
        ScheduleFlag[] idleFlags = {ScheduleFlag.DEVICE_IDLE};
        Set veryLowFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        map.put(veryLowPriority, new ScheduleRule(86400000L, 86400000L, veryLowFlags));
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        if (map.keySet().size() < DeliveryPriority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap<>();
        return new SchedulerSettings(clock, map);
    }

    /**
     * Adds one TrackInfo for a rendition that has a URI. Renditions without a URI are skipped here
     * and only serve appendMediaEntries as muxed audio. Nothing is added when any existing entry
     * already has the same resolved URL, so variants parsed earlier take precedence.
     */
    public void appendTrackEntry(URL u, Rendition trackInfo, ListingOptions opts, ArrayList list) {
        if (!trackInfo.hasUri()) {
            return;
        }
        String strResolveUrl = ((MediaHelper) this.target).resolveUrl(u, trackInfo.uri);
        Iterator it = list.iterator();
        while (true) {
            if (it.hasNext()) {
                if (((TrackInfo) it.next()).format.url.equals(strResolveUrl)) {
                    return;
                }
            }
            else {
                int iMapTypeToCode = mapTypeToCode(trackInfo);
                int iMapTypeToCode2 = mapTypeToCode(trackInfo);
                Variant state = null;
                // Takes codecs from the first variant whose audio group (code 1) or video group
                // (code 2) equals the rendition's group id. Codes 3 and 4 never match, so they end
                // up with "" codecs.
                Iterator it2 = opts.variants.iterator();
                while (it2.hasNext()) {
                    Variant next = (Variant) it2.next();
                    StreamInfo y = next.info;
                    if ((iMapTypeToCode2 == 1 && trackInfo.groupId.equals(y.audioGroup)) || (iMapTypeToCode2 == 2 && trackInfo.groupId.equals(y.videoGroup))) {
                        state = next;
                        break;
                    }
                }
                StreamInfo y2 = state != null ? state.info : null;
                String strJoinCommaSeparated;
                if (y2 == null || !y2.hasCodecs()) {
                    strJoinCommaSeparated = "";
                }
                else if (!trackInfo.hasUri()) {
                    strJoinCommaSeparated = joinCommaSeparated(state.info.codecs);
                }
                else {
                    int typeCode = mapTypeToCode(trackInfo);
                    if (typeCode == 1 || typeCode == 2) {
                        // only codecs with a known mime type of the rendition's kind
                        List matchingCodecs;
                        if (!y2.hasCodecs()) {
                            matchingCodecs = Collections.emptyList();
                        }
                        else {
                            ArrayList arrayList = new ArrayList(4);
                            for (String codec : (List<String>) y2.codecs) {
                                String strTrim = codec.trim();
                                String mimeType = MimeTypes.forCodec(strTrim);
                                // Unlike buildMediaEntry, codecs with an unknown mime type are
                                // dropped here. Only codecs known to be audio (code 1) or video
                                // (code 2) are kept.
                                if (mimeType != null && (typeCode == 1 ? PlayerUtils.isAudioMimeType(mimeType) : PlayerUtils.isVideoMimeType(mimeType))) {
                                    arrayList.add(strTrim);
                                }
                            }
                            matchingCodecs = arrayList;
                        }
                        strJoinCommaSeparated = joinCommaSeparated(matchingCodecs);
                    }
                    else {
                        strJoinCommaSeparated = "";
                    }
                }
                // Places the group id in the slot matching the code. For example, code 3 gives
                // ["", "", groupId, ""]. Code 0 leaves all four slots empty.
                String[] strArr = {iMapTypeToCode == 1 ? trackInfo.groupId : "", iMapTypeToCode == 2 ? trackInfo.groupId : "", iMapTypeToCode == 3 ? trackInfo.groupId : "", iMapTypeToCode == 4 ? trackInfo.groupId : ""};
                String strResolveUrl2 = ((MediaHelper) this.target).resolveUrl(u, trackInfo.uri);
                // Bandwidth, width, height and frame rate are -1 because a standalone rendition
                // carries none of them. A missing language becomes "und".
                TrackFormat trackFormat = new TrackFormat(-1, trackInfo.name, trackInfo.groupId, strJoinCommaSeparated, strResolveUrl2);
                String str = trackInfo.language;
                if (str == null) {
                    str = "und";
                }
                addIfAbsent(list, new TrackInfo(trackFormat, iMapTypeToCode, false, str, -1, -1, -1, strArr[0], strArr[1], strArr[2], strArr[3]));
                return;
            }
        }
    }

    /**
     * Tries to expand a variant into its matching renditions: video-group renditions when
     * classified 2, audio-group renditions when classified 1. If at least one was added or already
     * present, it stops there. Otherwise it adds a single entry for the variant itself.
     */
    public void appendMediaEntries(URL u, Variant state, ListingOptions opts, ArrayList list) {
        String strJoinCommaSeparated;
        boolean zAddIfAbsent = false;
        int iClassifyState = classifyState(state);
        StreamInfo y = state.info;
        if (iClassifyState == 2 && y.hasVideoGroup()) {
            boolean z = false;
            for (Rendition rendition : (List<Rendition>) opts.renditions) {
                if (mapTypeToCode(rendition) == 2 && rendition.groupId.equals(y.videoGroup)) {
                    addIfAbsent(list, buildMediaEntry(u, state, rendition));
                    z = true;
                }
            }
            zAddIfAbsent = z;
        }
        if (iClassifyState == 1 && y.audioGroup != null) {
            boolean zAddIfAbsent2 = false;
            for (Rendition rendition2 : (List<Rendition>) opts.renditions) {
                if (mapTypeToCode(rendition2) == 1 && rendition2.groupId.equals(y.audioGroup)) {
                    addIfAbsent(list, buildMediaEntry(u, state, rendition2));
                    zAddIfAbsent2 = true;
                }
            }
            zAddIfAbsent = zAddIfAbsent2 | zAddIfAbsent;
        }
        if (zAddIfAbsent) {
            return;
        }
        // The first URI-less audio rendition in the variant's audio group supplies the name and
        // language, and sets the third TrackInfo flag. Without one, the name is "" and the
        // language "und". A present rendition's language is copied even when null.
        Rendition primary = null;
        if (y.audioGroup != null) {
            Iterator it = opts.renditions.iterator();
            while (it.hasNext()) {
                Rendition next = (Rendition) it.next();
                if (!next.hasUri() && mapTypeToCode(next) == 1 && next.groupId.equals(y.audioGroup)) {
                    primary = next;
                    break;
                }
            }
        }
        int iA = y.hasResolution() ? y.resolution.width : -1;
        int iB = y.hasResolution() ? y.resolution.height : -1;
        // Frame rate is rounded up, so 29.97 becomes 30. A missing resolution or frame rate gives
        // -1. Codecs are joined without any type filtering.
        int iCeil = y.hasFrameRate() ? (int) Math.ceil(y.frameRate) : -1;
        String str = primary != null ? primary.name : "";
        String str2 = primary != null ? primary.language : "und";
        strJoinCommaSeparated = joinCommaSeparated(y.codecs);
        addIfAbsent(list, new TrackInfo(new TrackFormat(y.bandwidth, str, "", strJoinCommaSeparated, ((MediaHelper) this.target).resolveUrl(u, state.url)), classifyState(state), primary != null, str2, iA, iB, iCeil, extractStrings(y)[0], extractStrings(y)[1], extractStrings(y)[2], extractStrings(y)[3]));
    }

    /**
     * Builds an entry for a rendition inside a variant. Bandwidth and the four group strings come
     * from the variant. The URL comes from the rendition, or from the variant when the rendition
     * has no URI. Width, height and frame rate are filled only for VIDEO renditions, else -1.
     */
    public TrackInfo buildMediaEntry(URL u, Variant state, Rendition trackInfo) {
        String strJoinCommaSeparated;
        StreamInfo y = state.info;
        int iA = trackInfo.type == RenditionType.VIDEO ? y.hasResolution() ? y.resolution.width : -1 : -1;
        int iB = trackInfo.type == RenditionType.VIDEO ? y.hasResolution() ? y.resolution.height : -1 : -1;
        int iCeil = trackInfo.type == RenditionType.VIDEO ? y.hasFrameRate() ? (int) Math.ceil(y.frameRate) : -1 : -1;
        StreamInfo y2 = state.info;
        if (y2.hasCodecs()) {
            // A rendition without its own URI takes all of the variant's codecs. With a URI, code
            // 1 keeps audio-or-unknown codecs, code 2 keeps video-or-unknown codecs, and other
            // codes get "".
            if (!trackInfo.hasUri()) {
                strJoinCommaSeparated = joinCommaSeparated(y2.codecs);
            }
            else {
                int iMapTypeToCode = mapTypeToCode(trackInfo);
                if (iMapTypeToCode != 1) {
                    if (iMapTypeToCode != 2) {
                        strJoinCommaSeparated = "";
                    }
                    else {
                        List listD;
                        if (!y2.hasCodecs()) {
                            listD = Collections.emptyList();
                        }
                        else {
                            ArrayList arrayList = new ArrayList(4);
                            for (String str : (List<String>) y2.codecs) {
                                String strTrim = str.trim();
                                String strE = MimeTypes.forCodec(strTrim);
                                if (strE == null || PlayerUtils.isVideoMimeType(strE)) {
                                    arrayList.add(strTrim);
                                }
                            }
                            listD = arrayList;
                        }
                        strJoinCommaSeparated = joinCommaSeparated(listD);
                    }
                }
                else {
                    List listD2;
                    if (!y2.hasCodecs()) {
                        listD2 = Collections.emptyList();
                    }
                    else {
                        ArrayList arrayList2 = new ArrayList(4);
                        for (String str2 : (List<String>) y2.codecs) {
                            String strTrim2 = str2.trim();
                            String strE2 = MimeTypes.forCodec(strTrim2);
                            if (strE2 == null || PlayerUtils.isAudioMimeType(strE2)) {
                                arrayList2.add(strTrim2);
                            }
                        }
                        listD2 = arrayList2;
                    }
                    strJoinCommaSeparated = joinCommaSeparated(listD2);
                }
            }
        }
        else {
            strJoinCommaSeparated = "";
        }
        String[] strArrExtractStrings = extractStrings(y);
        int iMapTypeToCode2 = mapTypeToCode(trackInfo);
        TrackFormat trackFormat = new TrackFormat(y.bandwidth, trackInfo.name, trackInfo.groupId, strJoinCommaSeparated, ((MediaHelper) this.target).resolveUrl(u, trackInfo.hasUri() ? trackInfo.uri : state.url));
        // true when the codecs hold an audio-or-unknown entry and a video-or-unknown entry
        boolean hasAudioAndVideo = false;
        if (y2.hasCodecs()) {
            // Finds the first audio-or-unknown codec, then scans all codecs for a video-or-unknown
            // one. When the first scan succeeds but the second does not, the outer loop is left
            // with false. A lone codec with unknown mime type counts as both and yields true; a
            // lone audio codec yields false.
            audioSearch:
            for (String codec : (List<String>) y2.codecs) {
                String audioMime = MimeTypes.forCodec(codec.trim());
                if (audioMime != null && !PlayerUtils.isAudioMimeType(audioMime)) {
                    continue;
                }
                if (!y2.hasCodecs()) {
                    break;
                }
                for (String otherCodec : (List<String>) y2.codecs) {
                    String videoMime = MimeTypes.forCodec(otherCodec.trim());
                    if (videoMime != null && !PlayerUtils.isVideoMimeType(videoMime)) {
                        continue;
                    }
                    hasAudioAndVideo = true;
                    break audioSearch;
                }
                break;
            }
        }
        String str3 = trackInfo.language;
        if (str3 == null) {
            str3 = "und";
        }
        return new TrackInfo(trackFormat, iMapTypeToCode2, hasAudioAndVideo, str3, iA, iB, iCeil, strArrExtractStrings[0], strArrExtractStrings[1], strArrExtractStrings[2], strArrExtractStrings[3]);
    }

    /**
     * Variants are expanded before renditions, so variant entries sit first and block renditions
     * with the same URL. A null prefix list skips filtering. A malformed base URL is logged and
     * gives an empty immutable list, so callers must not add to the result.
     */
    public List parseEntries(String str, ListingOptions opts, ArrayList list) {
        try {
            URL url = new URL(str);
            ArrayList arrayList = new ArrayList(16);
            Iterator it = opts.variants.iterator();
            while (it.hasNext()) {
                appendMediaEntries(url, (Variant) it.next(), opts, arrayList);
            }
            Iterator it2 = opts.renditions.iterator();
            while (it2.hasNext()) {
                appendTrackEntry(url, (Rendition) it2.next(), opts, arrayList);
            }
            return list != null ? filterByPrefixes(arrayList, list) : arrayList;
        }
        catch (MalformedURLException e) {
            Logger2.logError(e);
            return Collections.emptyList();
        }
    }

    /**
     * Handles at most the first `size` segments. The set holds URL-decoded forms, so two spellings
     * of the same URL count as one.
     */
    public ArrayList buildEntryList(URL u, MediaPlaylist playlist, int size) {
        ArrayList arrayList = new ArrayList(playlist.segments.size() + 1);
        HashSet hashSet = new HashSet(playlist.segments.size() + 1);
        List list = playlist.segments;
        int iMin = Math.min(size, list.size());
        for (int i = 0; i < iMin; i++) {
            Segment segment = (Segment) list.get(i);
            boolean zJ = Checks.needsInitSection(i, list);
            SegmentEntry previous = null;
            // The init section entry is appended whenever Checks.needsInitSection says so, even if
            // its URL was already seen. Its decoded URL is recorded, so a later media segment with
            // that URL counts as a duplicate.
            if (zJ) {
                String strResolveUrl = ((MediaHelper) this.target).resolveUrl(u, segment.initSection.uri);
                SegmentEntry initEntry = new SegmentEntry(true, strResolveUrl, segment.tag, false, -1L);
                hashSet.add(CommonUtils.urlDecode(strResolveUrl));
                arrayList.add(initEntry);
            }
            String strResolveUrl2 = ((MediaHelper) this.target).resolveUrl(u, segment.uri);
            SegmentDuration duration = segment.duration;
            // Seconds are scaled to microseconds: 4.5 s gives 4,500,000. A segment without a
            // duration gets -1.
            long micros = duration != null ? (long) (duration.seconds * TimeUnit.SECONDS.toMicros(1L)) : -1L;
            SegmentEntry entry = new SegmentEntry(false, strResolveUrl2, segment.tag, segment.discontinuity, micros);
            if (hashSet.add(CommonUtils.urlDecode(strResolveUrl2))) {
                arrayList.add(entry);
            }
            else {
                // a url seen right before replaces the last entry and takes over its duration
                if (arrayList.size() > 0) {
                    previous = (SegmentEntry) i2_2.h(1, arrayList);
                }
                // A repeated URL is merged only when it decodes equal to the previous entry's URL.
                // Any other repeat is dropped.
                if (previous != null && CommonUtils.urlDecode(previous.url).equals(CommonUtils.urlDecode(strResolveUrl2))) {
                    if (arrayList.size() > 0) {
                        previous = (SegmentEntry) i2_2.h(1, arrayList);
                    }
                    // The earlier duration is added only when the raw URLs match exactly and that
                    // duration is positive. For example, 2,000,000 plus 3,000,000 gives 5,000,000.
                    // A -1 predecessor adds nothing. The merged entry keeps the new segment's tag
                    // and discontinuity flag.
                    entry.durationUs += (previous == null || !previous.url.equals(strResolveUrl2) || previous.durationUs <= 0) ? 0L : previous.durationUs;
                    arrayList.remove(arrayList.size() - 1);
                    arrayList.add(entry);
                }
            }
        }
        return arrayList;
    }

    /**
     * A malformed base URL is logged and yields an empty immutable list instead of throwing.
     */
    public List parseEntryList(String str, MediaPlaylist playlist, int i) {
        try {
            return buildEntryList(new URL(str), playlist, i);
        }
        catch (MalformedURLException e) {
            Logger2.logError(e);
            return Collections.emptyList();
        }
    }

    @Override
    public void cancel() {
        // The part's progress is stored only while its row is still held. contains, update and
        // post run under DatabaseLock.LOCK so no other holder sees a half-done change.
        SegmentStore queue = AdblockManager.getQueue();
        SegmentRange job = ((PartDownloadTask) this.target).range;
        // Throws NullPointerException here if the manager returned no queue, before the lock is
        // taken.
        queue.getClass();
        synchronized (DatabaseLock.LOCK) {
            // Only a range still present in the cache is updated and gets a CancelCommand.
            // Otherwise cancel does nothing.
            if (queue.cache.contains(job)) {
                queue.cache.update(job);
                queue.writer.enqueue(new CancelCommand(job));
            }
        }
    }

    @Override
    public boolean isCancelled() {
        SegmentStore queue = AdblockManager.getQueue();
        queue.getClass();
        synchronized (DatabaseLock.LOCK) {
            return ((LinkedBlockingQueue) queue.writer.payload).size() > 50;
        }
    }

    @Override
    public FragmentActivity getActivityHost() {
        return ((AppMainFragment) this.target).requireActivity();
    }

    @Override
    public FragmentActivity getBrowserHost() {
        return ((AppMainFragment) this.target).getActivity();
    }

    @Override
    public FragmentActivity getFragmentHost() {
        return ((AppMainFragment) this.target).requireActivity();
    }

    @Override
    public void attachLogger(BreadcrumbSink sink) {
        this.target = sink;
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    /**
     * 12 stores the default TimeSource, 16 a latch of count 1 for the callbacks, and every other
     * kind an empty ArrayDeque for the lock pool.
     */
    public EventDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                this.target = TimeSources.DEFAULT;
                break;
            case 16:
                this.target = new CountDownLatch(1);
                break;
            default:
                this.target = new ArrayDeque();
                break;
        }
    }
}
