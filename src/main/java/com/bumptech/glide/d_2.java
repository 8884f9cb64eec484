/*
 * Static helpers for a media downloader, plus abstract hooks for futures that subclasses
 * implement. Parsers turn page JSON into download requests and ranked candidates. Starter methods
 * show a custom toast through L, then dialogs, then hand requests to download or recording
 * services. Other helpers save ad-block filters, copy preferences into a Bundle, classify ad
 * requests, check component dependency graphs for cycles, search with '^' wildcards, emit timed
 * cues, cache themed colour lists and check platform versions. The only shared state sits in
 * singletons such as DispatchHolder, ToastConfig, ResourceCache and FlagRegistry; R depends on z
 * for each event it emits.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.AdRequestInfo;
import com.google.android.gms.internal.ads.g90;
import com.google.android.gms.internal.ads.kd_2;
import com.google.android.gms.internal.ads.l90;
import com.google.android.gms.internal.ads.lc0;
import com.google.android.gms.internal.ads.sf_2;
import com.google.android.gms.internal.ads.ts;
import com.google.android.gms.internal.ads.vf_2;
import com.google.android.gms.internal.ads.yq0;
import com.google.android.gms.internal.ads.zq0;
import com.google.android.gms.internal.ads.zr0;
import com.google.android.gms.internal.ads.zs;

import app.files2.DispatchAdapter;
import adblock.AdblockManager;
import adblock.ProgressTracker;
import adclient.AdPlacement;
import adclient.AdRequestData;
import adclient.FlagRegistry;
import adruntime.AdsRuntime;
import dialogs.DialogFactory;
import callbacks.Sink;
import candidates.ImageCandidate;
import completion.FutureCompletionHandler;
import components.CycleException;
import components.GraphKey;
import components.GraphNode;
import components.Registration;
import components.Requirement;
import components.TypeKey;
import dialogs.MobileDataClickListener;
import dialogs.PlayListDialogSettings;
import dispatch.DispatchedResumable;
import androidx.appcompat.content.res.AppCompatResources;
import time.DurationUnit;
import edgeeffect.EdgeEffectApi21;
import edgeeffect.EdgeEffectApi31;
import filestore.FileStore;
import filter.FilterList;
import filter.FilterSet;
import filter.SearchRule;
import format.Formatter;
import functions.TwoArgFunction;
import futures.FutureCompleter;
import futures.ListenerNode;
import futures.ResolvableFutureBase;
import futures.ResolvableFutureImpl;
import futures.SafeFutureWrapper;
import futures.WaiterNode;
import app.helpers.AppHelpers;
import app.util.DispatchHolder;
import app.download.MediaHostRules;
import app.http.SerializableRequest;
import model.DownloadItem;
import jobs.DeferredJob;
import jobs.Dispatcher;
import launcher.ServiceLauncher;
import logging.Logger2;
import app.media4.MediaUtils;
import mime.MimeTypeChecker;
import parsing.HostRules;
import app.json.JsonUtils;
import parsing.UrlMatcher;
import app.player.PlayerUtils;
import recording.RecordingService;
import rescache.CacheKey;
import rescache.CachedColorList;
import rescache.ColorListInflater;
import rescache.ResourceCache;
import rescache.ResourcesApi23;
import resume.EmptyExecutionContext;
import resume.ExecutionContext;
import resume.Interceptor;
import resume.InterceptorKey;
import resume.Resumable;
import resumeimpl.BaseResumable;
import resumeimpl.ContextResumable;
import sources.SourceFactory;
import starters.ContextStarter;
import starters.RestrictedStarter;
import storage.LocalFileStore;
import helpers.AppUtils;
import subtitles.CueOutputOptions;
import subtitles.TimedCueSource;
import subtitles.TimedCues;
import tasks.DownloadOptions;
import model.DownloadItem;
import toast.ToastConfig;
import tracks.TrackGroup;
import tracks.TrackItem;
import tracks.TrackMode;
import tracks.TrackSettings;
import urls.UrlUtils;
import app.util2.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import valnonix.apps.vd.R;
import valnonix.apps.vd.downloadmanager.service.DownloadService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class d_2 {
    public static final int a_3 = 0;

    /**
     * Looks up the element with CommonUtils.findFirst and returns an empty list when it is missing
     * or has no keys. Otherwise each entry of its "cdns" object becomes one source built from that
     * entry's "url". getJSONObject throws JSONException when "cdns" is absent.
     */
    public static List A(String pageUrl, JSONObject pageJson, String elementId, SourceFactory sourceFactory) throws JSONException {
        JSONObject element = (JSONObject) CommonUtils.findFirst(elementId, pageJson);
        if (element != null && element.length() != 0) {
            JSONObject cdns = element.getJSONObject("cdns");
            ArrayList sources = new ArrayList<>(8);
            // One header map is built from the page URL and shared by every request in the list.
            Map headers = JsonUtils.buildHeaders(pageUrl);
            Iterator<String> keys = cdns.keys();
            while (keys.hasNext()) {
                String url = JsonUtils.readUrl(pageUrl, "url", cdns.getJSONObject(keys.next()));
                sources.add(sourceFactory.create(new SerializableRequest(url, headers)));
            }
            return sources;
        }
        return Collections.emptyList();
    }

    // Picks the entry with the lowest numeric key, or the last non-numeric one if none exists.
    public static SerializableRequest B(String pageUrl, JSONObject sources) throws JSONException {
        // A key counts as numeric only when every code point in it is a digit. Example: keys
        // "720", "360", "hd" pick the URL under "360". Keys "hd" and "auto" pick the one under
        // whichever is iterated last. An empty key skips the digit loop and reaches parseInt,
        // which throws NumberFormatException, as does a digit-only key too large for an int.
        Iterator<String> keys = sources.keys();
        int lowestNumber = Integer.MAX_VALUE;
        String lowestUrl = null;
        String fallbackUrl = null;
        nextKey:
        while (keys.hasNext()) {
            String key = keys.next();
            int codePoint;
            for (int index = 0; index < key.length(); index += Character.charCount(codePoint)) {
                codePoint = Character.codePointAt(key, index);
                if (!Character.isDigit(codePoint)) {
                    fallbackUrl = sources.getString(key);
                    continue nextKey;
                }
            }
            int number = Integer.parseInt(key);
            if (number < lowestNumber) {
                lowestUrl = sources.getString(key);
                lowestNumber = number;
            }
        }
        // A numeric match always wins over the non-numeric fallback, whatever order the keys came
        // in.
        String chosenUrl = lowestUrl == null ? fallbackUrl : lowestUrl;
        List entries = JsonUtils.ENTRIES;
        // The chosen URL is resolved against the page URL, so relative entries become absolute.
        String resolvedUrl = UrlUtils.resolveUrl(pageUrl, chosenUrl);
        return new SerializableRequest(resolvedUrl, JsonUtils.buildHeaders(pageUrl));
    }

    /**
     * Each object in the "progressive" array becomes one candidate ranked by its "height". getInt
     * throws JSONException when an entry has no height. A missing or empty array returns an
     * immutable empty list.
     */
    public static List C(String pageUrl, JSONObject pageJson) throws JSONException {
        JSONArray progressive = (JSONArray) CommonUtils.findFirst("progressive", pageJson);
        if (progressive != null && progressive.length() != 0) {
            ArrayList candidates = new ArrayList<>(8);
            Map headers = JsonUtils.buildHeaders(pageUrl);
            for (int i = 0; i < progressive.length(); i++) {
                JSONObject source = progressive.getJSONObject(i);
                String url = JsonUtils.readUrl(pageUrl, "url", source);
                int height = source.getInt("height");
                candidates.add(ImageCandidate.of(new SerializableRequest(url, headers), height));
            }
            return candidates;
        }
        return Collections.emptyList();
    }

    /**
     * Saves the filter state in three entries. It writes a version, then the binary filter list,
     * then a Java-serialized list of filter set identifiers. Each read of the shared filter list
     * happens under that holder's read lock.
     */
    public static void F() {
        FileStore store = new LocalFileStore(1);
        // Eight bytes hold exactly one long, written in ByteBuffer's default big-endian order.
        ByteBuffer versionBuffer = ByteBuffer.allocate(8);
        versionBuffer.putLong(3L);
        store.putBytes("serialized_version", versionBuffer.array());
        DispatchHolder holder = DispatchHolder.getInstance();
        // The holder pairs the filter list (primary) with the lock that guards it (secondary).
        ReentrantReadWriteLock lock = (ReentrantReadWriteLock) holder.secondary;
        byte[] serializedFilters;
        try {
            // 4194304 bytes is a 4 MiB starting buffer; ByteArrayOutputStream grows past it when
            // needed.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream(4194304);
            DataOutputStream output = new DataOutputStream(bytes);
            try {
                lock.readLock().lock();
                ((FilterList) holder.primary).writeTo(output);
            } finally {
                lock.readLock().unlock();
            }
            serializedFilters = bytes.toByteArray();
        } catch (Exception e) {
            Logger2.log(e);
            serializedFilters = new byte[0];
        }
        store.putBytes("serialized_filters", serializedFilters);
        DispatchHolder holder2 = DispatchHolder.getInstance();
        ReentrantReadWriteLock lock2 = (ReentrantReadWriteLock) holder2.secondary;
        ArrayList identifiers;
        try {
            lock2.readLock().lock();
            FilterList filterList = (FilterList) holder2.primary;
            List filterSets = filterList.filterSets;
            // The identifiers are copied while the read lock is held, so the list written below is
            // a fixed snapshot.
            identifiers = new ArrayList<>(filterSets.size());
            for (FilterSet filterSet : (List<FilterSet>) filterSets) {
                identifiers.add(filterSet.identifier);
            }
        } finally {
            lock2.readLock().unlock();
        }
        // Mode 0 is Context.MODE_PRIVATE; try-with-resources closes the file stream even when
        // writing fails.
        try (FileOutputStream stream = ((Context) store.context).openFileOutput(store.fileName("serialized_filters_urls"), 0)) {
            new ObjectOutputStream(stream).writeObject(identifiers);
        } catch (Exception e) {
            Logger2.log(e);
        }
    }

    /**
     * Builds the database row for a download item. iconFileName comes from the row that
     * DownloadQueue produces for the same item, so both agree on the icon name.
     */
    public static ContentValues J(DownloadItem item) {
        ContentValues values = new ContentValues();
        values.put("name", item.title);
        values.put("url", item.url);
        values.put("iconFileName", database.DownloadQueue.getInstance().values(item).getAsString("iconFileName"));
        values.put("orderNumber", Integer.valueOf(item.position));
        return values;
    }

    /**
     * Shows a custom toast saying a recording or download has started. It uses the app's layout, a
     * nine-patch frame tinted with the theme's red colour, and ToastConfig settings for icon tint,
     * typeface, text size, queuing, gravity and offsets.
     */
    public static void L(Activity activity, boolean isRecording) {
        String message = AppUtils.getStringResource(isRecording ? R.string.recordingStartedMsg : R.string.downloadStartedMsg);
        Drawable icon = l(activity, R.drawable.ic_download_black_24dp);
        int backgroundColor = AppHelpers.getRequiredThemeAttribute(R.attr.appColorRedFloating, activity, "b");
        int textColor = AppHelpers.getRequiredThemeAttribute(R.attr.appColorOnRed, activity, "b");
        Typeface typeface = ToastConfig.typeface;
        Toast toast = Toast.makeText(activity, "", 0);
        // "layout_inflater" is Context.LAYOUT_INFLATER_SERVICE; inflating with a null root leaves
        // the view unattached until setView.
        View toastView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.toast_layout, null);
        LinearLayout toastRoot = (LinearLayout) toastView.findViewById(R.id.toast_root);
        View iconView = (ImageView) toastView.findViewById(R.id.toast_icon);
        TextView textView = (TextView) toastView.findViewById(R.id.toast_text);
        // The cast throws ClassCastException if the toast_frame resource is not a nine-patch.
        Drawable frame = (NinePatchDrawable) l(activity, R.drawable.toast_frame);
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        // SRC_IN keeps the frame's shape and alpha but replaces its colour with the background
        // colour.
        frame.setColorFilter(backgroundColor, mode);
        toastView.setBackground(frame);
        // A null icon means the download drawable could not be loaded; this throws before anything
        // is shown.
        if (icon == null) {
            throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
        }
        if (ToastConfig.tintIcon) {
            icon.setColorFilter(textColor, mode);
        }
        iconView.setBackground(icon);
        textView.setText(message);
        textView.setTextColor(textColor);
        textView.setTypeface(ToastConfig.typeface);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the configured size scales with the user's font
        // setting.
        textView.setTextSize(2, ToastConfig.textSize);
        toast.setView(toastView);
        // When queuing is off, the previous toast is cancelled and this one is remembered, so only
        // the newest stays on screen.
        if (!ToastConfig.allowQueue) {
            Toast lastToast = ToastConfig.lastToast;
            if (lastToast != null) {
                lastToast.cancel();
            }
            ToastConfig.lastToast = toast;
        }
        // A configured value of -1 keeps the toast's default. Example: gravity -1, xOffset 0,
        // yOffset 100 keeps the default gravity and uses offsets 0 and 100.
        int configuredGravity = ToastConfig.gravity;
        int gravity = configuredGravity == -1 ? toast.getGravity() : configuredGravity;
        int configuredXOffset = ToastConfig.xOffset;
        int xOffset = configuredXOffset == -1 ? toast.getXOffset() : configuredXOffset;
        int configuredYOffset = ToastConfig.yOffset;
        toast.setGravity(gravity, xOffset, configuredYOffset == -1 ? toast.getYOffset() : configuredYOffset);
        toast.show();
    }

    /**
     * Shows the start toast, then the playlist help dialog if needed, then the mobile-data dialog
     * and the notification-permission request, in that order.
     */
    public static void M(Activity activity, SerializableRequest request, int itemCount, boolean isRecording) {
        L(activity, isRecording);
        Boolean hostResult = MediaUtils.checkBlockedHost(request, isRecording);
        // A non-null host result decides alone: FALSE shows the help, TRUE hides it. With no
        // result, the help appears only for more than one item. Example: null with itemCount 3
        // shows it. The user's "dontShowPlaylistDownloadHelpDialog" preference overrides both
        // cases.
        if ((hostResult != null ? !hostResult.booleanValue() : itemCount > 1)
                && !PlayListDialogSettings.settings.getBoolean("dontShowPlaylistDownloadHelpDialog", false)) {
            DialogFactory.create(activity, R.string.playListDownloadHelpDialogTitle, R.string.playListDownloadHelpDialogSummary,
                    true, R.string.okButton, -1, new MobileDataClickListener(1), new MobileDataClickListener(1), new DispatchAdapter(24)).show();
        }
        AppHelpers.showMobileDataUsageDialog(activity);
        AppHelpers.requestNotificationPermission(activity);
    }

    public static String[] N(String source) {
        // Splits on commas only when c_2.E(source) holds, otherwise returns an empty array.
        // String.split drops trailing empty strings, so "a,b," gives ["a", "b"].
        return c_2.E(source) ? source.split(",") : new String[0];
    }

    /**
     * Starts a single download. The toast and dialogs appear first and are shown even when the
     * service is not started.
     */
    public static void O(Activity activity, String pageUrl, SerializableRequest request, DownloadOptions options) {
        L(activity, false);
        AppHelpers.showMobileDataUsageDialog(activity);
        AppHelpers.requestNotificationPermission(activity);
        ServiceLauncher launcher = new ServiceLauncher(10);
        // -1 means MediaHostRules has no unsupported-host message for this URL; any other id skips
        // starting DownloadService.
        if (MediaHostRules.unsupportedMessageId(request.url) == -1) {
            launcher.start(launcher.buildIntent(DownloadService.class, ServiceLauncher.fromPageUrl(pageUrl), request, options));
        }
    }

    /**
     * Starts every item at once through startBatch. The service class follows isRecording, and M
     * receives the item count so the playlist help can appear for several items.
     */
    public static void P(Activity activity, String pageUrl, SerializableRequest request, List items, boolean isRecording, DownloadOptions options) {
        M(activity, request, items.size(), isRecording);
        if (isRecording) {
            new ServiceLauncher(10).startBatch(RecordingService.class, pageUrl, request, items, options);
        } else {
            new ServiceLauncher(10).startBatch(DownloadService.class, pageUrl, request, items, options);
        }
    }

    /**
     * Same as P, but the items go through startQueuedBatch instead of startBatch.
     */
    public static void Q(Activity activity, String pageUrl, SerializableRequest request, List items, boolean isRecording, DownloadOptions options) {
        M(activity, request, items.size(), isRecording);
        if (isRecording) {
            new ServiceLauncher(10).startQueuedBatch(RecordingService.class, pageUrl, request, items, options);
        } else {
            new ServiceLauncher(10).startQueuedBatch(DownloadService.class, pageUrl, request, items, options);
        }
    }

    // Emits timed cues starting at the requested start time, then optionally the ones before it.
    public static void R(TimedCueSource source, CueOutputOptions options, Sink output) {
        long startTimeUs = options.startTimeUs;
        int index = 0;
        int startIndex;
        // The sentinel Long.MIN_VALUE + 1 means there is no start time: emission begins at the
        // first event and no partial cue is produced.
        if (startTimeUs == -9223372036854775807L) {
            startIndex = 0;
        } else {
            startIndex = source.nextEventIndex(startTimeUs);
            // -1 from nextEventIndex moves the start past the last event, so the main loop emits
            // nothing.
            if (startIndex == -1) {
                startIndex = source.eventCount();
            } else if (startIndex > 0 && source.eventTime(startIndex - 1) == startTimeUs) {
                startIndex--;
            }
        }
        boolean splitFirst = false;
        if (startTimeUs != -9223372036854775807L) {
            List cues = source.cuesAt(startTimeUs);
            long firstEventTime = source.eventTime(startIndex);
            // When cues are active at the start time and it lies before the first event emitted, a
            // partial cue fills the gap. Example: start 3 and first emitted event at 5 give a cue
            // at 3 lasting 2.
            if (!cues.isEmpty() && startIndex < source.eventCount()) {
                long start = options.startTimeUs;
                if (start < firstEventTime) {
                    output.accept(new TimedCues(cues, start, firstEventTime - start));
                    splitFirst = true;
                }
            }
        }
        for (int i = startIndex; i < source.eventCount(); i++) {
            z(source, i, output);
        }
        // splitFirst moves startIndex back one. The event spanning the start time is then not
        // emitted whole; it is emitted below, cut off at the start time. Continuing the example
        // with an event at 0, it becomes a cue at 0 lasting 3.
        if (options.includeAllCues) {
            if (splitFirst) {
                startIndex--;
            }
            for (; index < startIndex; index++) {
                z(source, index, output);
            }
            if (splitFirst) {
                output.accept(new TimedCues(source.cuesAt(startTimeUs), source.eventTime(startIndex), startTimeUs - source.eventTime(startIndex)));
            }
        }
    }

    /**
     * Returns true only if c_2.E(text) holds and text contains every part. An empty list then
     * yields true.
     */
    public static boolean S(String text, List parts) {
        if (c_2.E(text)) {
            Iterator iterator = parts.iterator();
            do {
                if (!iterator.hasNext()) {
                    return true;
                }
            } while (text.contains((String) iterator.next()));
        }
        return false;
    }

    /**
     * Maps "requester_type_0" to "requester_type_8" to their digit. A null or empty input becomes
     * "unspecified", and any other string is returned unchanged.
     */
    public static String T(String requesterType) {
        if (TextUtils.isEmpty(requesterType)) {
            return "unspecified";
        }
        switch (requesterType) {
            case "requester_type_0":
                return "0";
            case "requester_type_1":
                return "1";
            case "requester_type_2":
                return "2";
            case "requester_type_3":
                return "3";
            case "requester_type_4":
                return "4";
            case "requester_type_5":
                return "5";
            case "requester_type_6":
                return "6";
            case "requester_type_7":
                return "7";
            case "requester_type_8":
                return "8";
            default:
                return requesterType;
        }
    }

    /**
     * Copies preference values into a Bundle, driven by a JSON array of {bk, sk, type} entries. A
     * null, empty or unparseable string yields Bundle.EMPTY; a parse failure also calls ts.h(3)
     * first.
     */
    public static Bundle U(Context context, String preferencesJson) {
        JSONArray entries;
        if (!TextUtils.isEmpty(preferencesJson)) {
            try {
                entries = new JSONArray(preferencesJson);
            } catch (JSONException e) {
                ts.h(3);
                entries = null;
            }
        } else {
            entries = null;
        }
        if (entries == null) {
            return Bundle.EMPTY;
        }
        Bundle bundle = new Bundle();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            String bundleKey = entry.optString("bk");
            String preferenceKey = entry.optString("sk");
            // type 0 means string, 1 means number and 2 means boolean. A missing type defaults to
            // -1 and, like any other value, maps to kind 0, which skips the entry.
            int type = entry.optInt("type", -1);
            int valueKind;
            if (type != 0) {
                if (type != 1) {
                    if (type != 2) {
                        valueKind = 0;
                    } else {
                        valueKind = 3;
                    }
                } else {
                    valueKind = 2;
                }
            } else {
                valueKind = 1;
            }
            if (!TextUtils.isEmpty(bundleKey) && !TextUtils.isEmpty(preferenceKey) && valueKind != 0) {
                // The entry is resolved from how many parts lc0/zr0 produce from sk. One part
                // names a key in the default preferences, two name a preferences file and a key,
                // and any other count gives no value.
                List keyParts = lc0.u(new zr0('/')).x(preferenceKey);
                Object value;
                if (keyParts.size() <= 2 && !keyParts.isEmpty()) {
                    SharedPreferences preferences;
                    String name;
                    if (keyParts.size() == 1) {
                        preferences = PreferenceManager.getDefaultSharedPreferences(context);
                        name = (String) keyParts.get(0);
                    } else {
                        // Mode 0 is Context.MODE_PRIVATE.
                        preferences = context.getSharedPreferences((String) keyParts.get(0), 0);
                        name = (String) keyParts.get(1);
                    }
                    value = preferences.getAll().get(name);
                } else {
                    value = null;
                }
                if (value != null) {
                    // The pre-decrement shifts kinds 1–3 to 0–2. Kind 1 stores only a String, kind
                    // 2 an Integer, Long or Float, and kind 3 a Boolean. A stored value of another
                    // type is skipped without error; example: type 1 with a stored String adds
                    // nothing.
                    if (--valueKind != 0) {
                        if (valueKind != 1) {
                            if (value instanceof Boolean) {
                                bundle.putBoolean(bundleKey, (Boolean) value);
                            }
                        } else if (value instanceof Integer) {
                            bundle.putInt(bundleKey, (Integer) value);
                        } else if (value instanceof Long) {
                            bundle.putLong(bundleKey, (Long) value);
                        } else if (value instanceof Float) {
                            bundle.putFloat(bundleKey, (Float) value);
                        }
                    } else if (value instanceof String) {
                        bundle.putString(bundleKey, (String) value);
                    }
                }
            }
        }
        return bundle;
    }

    /**
     * Returns "unspecified" only when the request or its extras are null. Extras without
     * "query_info_type" make Bundle.getString return null instead.
     */
    public static String V(AdRequestData request) {
        if (request != null) {
            BaseBundle extras = request.extras;
            if (extras != null) {
                return extras.getString("query_info_type");
            }
        }
        return "unspecified";
    }

    /**
     * Clears stored data step by step, gated by FlagRegistry flags. An IOException from the
     * yq0/zq0 steps is reported under "clearStorageOnIdlessMode" rather than thrown, and the
     * database deletion before it stays done.
     */
    public static void W(Context context) {
        sf_2 offlineUploadFlag = vf_2.s5;
        FlagRegistry registry = FlagRegistry.INSTANCE;
        if ((Boolean) registry.store.get(offlineUploadFlag) && context != null) {
            context.deleteDatabase("OfflineUpload.db");
        }
        try {
            yq0 yq = yq0.f(context);
            zq0 zq = zq0.g(context);
            yq.g();
            // yq.d(true) runs while holding the yq0 class monitor, so it is serialized with other
            // code that locks on that class.
            synchronized (yq0.class) {
                yq.d(true);
            }
            zq.h();
            sf_2 publisherOptionFlag = vf_2.B2;
            if ((Boolean) registry.store.get(publisherOptionFlag)) {
                zq.f.s("paidv2_publisher_option");
            }
            sf_2 userOptionFlag = vf_2.C2;
            if ((Boolean) registry.store.get(userOptionFlag)) {
                zq.f.s("paidv2_user_option");
            }
        } catch (IOException e) {
            AdsRuntime.INSTANCE.errorReporter.report("clearStorageOnIdlessMode", e);
        }
    }

    /**
     * Does nothing while flag j6 is off. Otherwise the work is submitted to the zs.a executor, and
     * the caller does not wait for it.
     */
    public static void X(l90 l1, g90 g1, String event, Pair... pairs) {
        sf_2 flag = vf_2.j6;
        if (!(Boolean) FlagRegistry.INSTANCE.store.get(flag)) {
            return;
        }
        zs.a.execute(new kd_2(l1, g1, event, pairs, 7));
    }

    /**
     * Classifies a request. Flag q gives 2 before anything else is checked. Otherwise neither
     * placement nor placement id gives 1, both give 5, only a placement gives 3, and only an id
     * gives 4.
     */
    public static int Y(AdRequestInfo request) {
        if (request.q) {
            return 2;
        }
        AdRequestData data = request.d;
        AdPlacement placement = data.placement;
        String placementId = data.placementId;
        if (placement == null && placementId == null) {
            return 1;
        }
        if (placement != null && placementId != null) {
            return 5;
        }
        if (placement != null) {
            return 3;
        }
        return 4;
    }

    /**
     * Adapts a DeferredJob into a listenable future. The completer and the future reference each
     * other, and the handler registered on the job completes the completer when the job finishes.
     * If registering the handler throws, the returned future fails with that exception.
     */
    public static SafeFutureWrapper a(DeferredJob job) {
        FutureCompleter completer = new FutureCompleter();
        completer.cancellationFuture = new ResolvableFutureImpl();
        SafeFutureWrapper future = new SafeFutureWrapper(completer);
        completer.future = future;
        completer.tag = Formatter.class;
        try {
            job.invokeOnCompletion(false, true, new FutureCompletionHandler(completer, 2, job));
            // The tag changes to a descriptive string only after the handler was registered.
            completer.tag = "Deferred.asListenableFuture";
        } catch (Exception e) {
            future.delegate.setException(e);
        }
        return future;
    }

    // '^' in a pattern matches any separator character (not a letter, digit, '_', '-', '.' or '%').
    public static boolean e(char c1, char c2) {
        // The separator test also requires ASCII (below 0x80). Example: '/' matches '^', but 'a'
        // and 'é' do not. Only the second argument, the pattern character, is treated as a
        // wildcard.
        return c2 == c1 || c2 == '^' && c1 != '_' && c1 != '-' && c1 != '.' && c1 != '%' && (c1 < 'a' || c1 > 'z')
                && (c1 < 'A' || c1 > 'Z') && (c1 < '0' || c1 > '9') && c1 < '\u0080';
    }

    /**
     * Converts with TimeUnit.convert, which truncates toward zero and saturates at Long.MIN_VALUE
     * or Long.MAX_VALUE on overflow. Example: 1500 milliseconds to seconds gives 1.
     */
    public static final long f(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit);
    }

    /**
     * A BaseResumable block creates its own resumable. Any other block is wrapped in
     * RestrictedStarter when the completion has the empty context, otherwise in ContextStarter.
     * The two constructors take their arguments in different orders.
     */
    public static Resumable g(Object receiver, Resumable completion, TwoArgFunction block) {
        Resumable result;
        if (block instanceof BaseResumable) {
            result = ((BaseResumable) block).create(receiver, completion);
        } else {
            ExecutionContext context = completion.getContext();
            result = context == EmptyExecutionContext.INSTANCE ? new RestrictedStarter(receiver, completion, block) : new ContextStarter(completion, context, block, receiver);
        }
        return result;
    }

    // Builds the dependency graph of the registrations and fails on duplicate providers or cycles.
    public static void h(ArrayList registrations) {
        int size = registrations.size();
        HashMap nodesByKey = new HashMap<>(size);
        Iterator iterator = registrations.iterator();
        int sortedCount = 0;
        while (iterator.hasNext()) {
            Registration registration = (Registration) iterator.next();
            GraphNode node = new GraphNode(registration);
            for (TypeKey type : (Set<TypeKey>) registration.providedTypes) {
                // Kind 0 registers a single-provider key. Any other kind registers a set key,
                // which may have several providers.
                boolean isSet = !(registration.kind == 0);
                GraphKey key = new GraphKey(type, isSet);
                if (!nodesByKey.containsKey(key)) {
                    nodesByKey.put(key, new HashSet<>());
                }
                Set nodes = (Set) nodesByKey.get(key);
                // A second provider for a single key throws. Example: two kind-0 registrations
                // both providing X fail with "Multiple components provide X."
                if (!nodes.isEmpty() && !isSet) {
                    String message = "Multiple components provide " + type + ".";
                    throw new IllegalArgumentException(message);
                }
                nodes.add(node);
            }
        }
        Iterator groups = nodesByKey.values().iterator();
        while (groups.hasNext()) {
            for (GraphNode node : (Set<GraphNode>) groups.next()) {
                for (Requirement requirement : (Set<Requirement>) node.registration.requirements) {
                    // Only requirements with injection 0 become graph edges. Cardinality 2 looks
                    // up the set key, and a requirement with no registered provider adds no edge
                    // and raises no error.
                    if (requirement.injection == 0) {
                        boolean isSet = requirement.cardinality == 2;
                        TypeKey target = requirement.target;
                        Set providers = (Set) nodesByKey.get(new GraphKey(target, isSet));
                        if (providers == null) {
                            continue;
                        }
                        for (GraphNode provider : (Set<GraphNode>) providers) {
                            // Edges are stored both ways so the sort below can remove a node from
                            // each of its dependencies.
                            node.dependsOn.add(provider);
                            provider.dependents.add(node);
                        }
                    }
                }
            }
        }
        // The nodes are gathered into a set because a registration providing several types appears
        // under several keys.
        HashSet allNodes = new HashSet<>();
        for (Set nodes : (Collection<Set>) nodesByKey.values()) {
            allNodes.addAll(nodes);
        }
        // Kahn-style sort: start from nodes nothing depends on, and each processed node releases
        // the dependencies that no longer have other dependents.
        HashSet ready = new HashSet<>();
        for (GraphNode node : (HashSet<GraphNode>) allNodes) {
            if (node.dependents.isEmpty()) {
                ready.add(node);
            }
        }
        while (!ready.isEmpty()) {
            GraphNode node = (GraphNode) ready.iterator().next();
            ready.remove(node);
            sortedCount++;
            for (GraphNode dependency : (HashSet<GraphNode>) node.dependsOn) {
                dependency.dependents.remove(node);
                if (dependency.dependents.isEmpty()) {
                    ready.add(dependency);
                }
            }
        }
        // If every registration was processed, the graph has no cycle. Example: A needs B and B
        // needs A, so neither starts ready, the count stays 0 against 2, and both are reported.
        if (sortedCount == registrations.size()) {
            return;
        }
        ArrayList cycleMembers = new ArrayList<>();
        for (GraphNode node : (HashSet<GraphNode>) allNodes) {
            // Nodes left with both dependents and dependencies are listed in the CycleException
            // message.
            if (!node.dependents.isEmpty() && !node.dependsOn.isEmpty()) {
                cycleMembers.add(node.registration);
            }
        }
        String message = "Dependency cycle detected: " + Arrays.toString(cycleMembers.toArray());
        throw new CycleException(message);
    }

    public static List i(List list) {
        // A null list becomes an immutable empty list. Otherwise the result is a read-only view
        // backed by the original, so later changes to the original still show through it.
        return list == null ? Collections.emptyList() : Collections.unmodifiableList(list);
    }

    /**
     * Returns a themed ColorStateList, cached per (resources, theme) pair and resource id. The
     * cache is read under ResourceCache.lock; inflation happens outside that lock.
     */
    public static ColorStateList j(Context context, int id) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        CacheKey key = new CacheKey(resources, theme);
        ColorStateList inflated = null;
        ColorStateList result = null;
        synchronized (ResourceCache.lock) {
            SparseArray entries = (SparseArray) ResourceCache.colorCache.get(key);
            if (entries != null && entries.size() > 0) {
                CachedColorList entry = (CachedColorList) entries.get(id);
                if (entry != null) {
                    // A cached entry is reused only if the configuration and theme hash still
                    // match (hash 0 stands for no theme). A stale entry is removed so the next
                    // lookup reinflates it.
                    if (entry.configuration.equals(resources.getConfiguration())
                            && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
                        result = entry.colors;
                    } else {
                        entries.remove(id);
                    }
                }
            }
        }
        if (result == null) {
            ThreadLocal holder = ResourceCache.typedValueHolder;
            TypedValue value = (TypedValue) holder.get();
            // The TypedValue is reused per thread, so lookups on one thread do not allocate a new
            // one each time.
            if (value == null) {
                value = new TypedValue();
                holder.set(value);
            }
            resources.getValue(id, value, true);
            int type = value.type;
            // Types 28 to 31 are TypedValue's colour-integer types; a plain colour value has no
            // XML to inflate and goes straight to the platform lookup.
            if (type < 28 || type > 31) {
                XmlResourceParser xml = resources.getXml(id);
                try {
                    inflated = ColorListInflater.inflate(resources, xml, theme);
                } catch (Exception e) {
                    // falls back to the platform lookup below
                }
            }
            // Only XML-inflated lists are cached; results from the platform fallback are looked up
            // again each time.
            if (inflated != null) {
                ResourceCache.addToCache(key, id, inflated, theme);
                result = inflated;
            } else if (Build.VERSION.SDK_INT >= 23) {
                result = ResourcesApi23.getColorStateList(resources, id, theme);
            } else {
                result = resources.getColorStateList(id);
            }
        }
        return result;
    }

    /**
     * Before API 31 there is no stretch distance to read, so 0 is reported.
     */
    public static float k(EdgeEffect effect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(effect);
        }
        return 0.0F;
    }

    public static Drawable l(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }

    /**
     * Gets a progress pair for a download. Percent-based items pair startOffset with a fixed total
     * of 1,000,000. Otherwise the ad-block progress tracker's entry for the id is used if present,
     * and the item's downloaded and total bytes if not.
     */
    public static int[] m(DownloadItem task) {
        long[] progress;
        if (task.hasPercentProgress()) {
            progress = new long[]{task.startOffset, 1000000L};
        } else {
            ProgressTracker tracker = AdblockManager.progressTracker();
            if (tracker.contains(task.id)) {
                progress = tracker.get(task.id);
            } else {
                progress = new long[]{task.downloadedBytes, task.totalBytes};
            }
        }
        return AppHelpers.toProgressPair(progress[0], progress[1]);
    }

    /**
     * Returns true if c_2.E(text) holds and text ends with any suffix. An empty list yields false.
     */
    public static boolean o(String text, List suffixes) {
        if (c_2.E(text)) {
            Iterator iterator = suffixes.iterator();
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
            } while (!text.endsWith((String) iterator.next()));
            return true;
        }
        return false;
    }

    /**
     * Returns true if c_2.E(text) holds and text contains any of the parts. An empty list yields
     * false.
     */
    public static boolean p(String text, List parts) {
        if (c_2.E(text)) {
            Iterator iterator = parts.iterator();
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
            } while (!text.contains((String) iterator.next()));
            return true;
        }
        return false;
    }

    /**
     * Finds the rule's pattern in text from fromIndex. Without the wildcard flag this is plain
     * indexOf. With it, each character is compared through e, so '^' in the pattern matches a
     * separator. Example: pattern "a^b" in "a/b" returns 0.
     */
    public static int q(String text, SearchRule rule, int fromIndex) {
        boolean wildcard = rule.wildcard;
        String pattern = rule.pattern;
        if (wildcard) {
            int length = text.length();
            int patternLength = pattern.length();
            int result = -1;
            // Like indexOf, an empty pattern at or past the end returns the text length, and a
            // non-empty one returns -1.
            if (fromIndex >= length) {
                result = patternLength != 0 ? -1 : length;
            } else {
                if (fromIndex < 0) {
                    fromIndex = 0;
                }
                found: {
                    if (patternLength != 0) {
                        char first = pattern.charAt(0);
                        // lastStart is the last index where the whole pattern still fits, so
                        // charAt never runs past the text.
                        int lastStart = length - patternLength;
                        for (; fromIndex <= lastStart; fromIndex++) {
                            // skip to the next position matching the first pattern character
                            for (; fromIndex <= lastStart && !e(text.charAt(fromIndex), first); fromIndex++) {}
                            if (fromIndex <= lastStart) {
                                int textIndex = fromIndex + 1;
                                int patternIndex = 1;
                                // The first character already matched, so the remaining
                                // patternLength - 1 characters are compared up to end.
                                int end = textIndex + patternLength - 1;
                                for (; textIndex < end && e(text.charAt(textIndex), pattern.charAt(patternIndex)); textIndex++, patternIndex++) {}
                                if (textIndex == end) {
                                    break found;
                                }
                            }
                        }
                        // No start position matched, so -1 is returned.
                        return result;
                    }
                }
                // Reached on a match, or when the pattern is empty, which matches at the clamped
                // fromIndex.
                result = fromIndex;
            }
            return result;
        }
        return text.indexOf(pattern, fromIndex);
    }

    /**
     * Returns a ContextResumable wrapped by its context's interceptor, computing it once and
     * caching it in interceptedCache. Any other resumable is returned unchanged. The interceptor
     * is assumed to be a Dispatcher; anything else fails the cast.
     */
    public static Resumable r(Resumable resumable) {
        ContextResumable contextResumable;
        if (resumable instanceof ContextResumable) {
            contextResumable = (ContextResumable) resumable;
        } else {
            contextResumable = null;
        }
        if (contextResumable != null) {
            resumable = contextResumable.interceptedCache;
            if (resumable == null) {
                Interceptor interceptor = (Interceptor) contextResumable.getContext().get(InterceptorKey.INSTANCE);
                Resumable intercepted;
                if (interceptor != null) {
                    Dispatcher dispatcher = (Dispatcher) interceptor;
                    intercepted = new DispatchedResumable(dispatcher, contextResumable);
                } else {
                    intercepted = contextResumable;
                }
                contextResumable.interceptedCache = intercepted;
                resumable = intercepted;
            }
        }
        return resumable;
    }

    /**
     * True on API 31 and above, and on API 30 pre-release builds whose codename sorts at or after
     * "S" case-insensitively. Example: API 30 with codename "REL" returns false.
     */
    public static boolean s() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < 31) {
            if (sdk >= 30) {
                String codename = Build.VERSION.CODENAME;
                if (!"REL".equals(codename)) {
                    Locale locale = Locale.ROOT;
                    if (codename.toUpperCase(locale).compareTo("S".toUpperCase(locale)) >= 0) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * True on API 33 and above, and on API 32 pre-release builds whose codename sorts at or after
     * "Tiramisu" case-insensitively.
     */
    public static boolean t() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < 33) {
            if (sdk >= 32) {
                String codename = Build.VERSION.CODENAME;
                if (!"REL".equals(codename)) {
                    Locale locale = Locale.ROOT;
                    if (codename.toUpperCase(locale).compareTo("Tiramisu".toUpperCase(locale)) >= 0) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * True as soon as one item has settings whose mode is neither null nor NONE. Items without
     * settings are skipped.
     */
    public static boolean u(TrackGroup group) {
        for (TrackItem item : (List<TrackItem>) group.items) {
            TrackSettings settings = item.settings;
            if (settings == null) {
                continue;
            }
            TrackMode mode = settings.mode;
            if (mode != null && mode != TrackMode.NONE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts a URL if its decoded key has a supported MIME type, or else if any HostRules matcher
     * accepts the parsed URL. An exception in the MIME check is logged with the URL and falls
     * through to the matchers; a malformed URL returns false.
     */
    public static boolean v(String url) {
        try {
            if (MimeTypeChecker.isSupported(PlayerUtils.decodeUrlKey(url))) {
                return true;
            }
        } catch (Exception e) {
            Logger2.logWithContext(e, url);
        }
        List matchers = HostRules.MATCHERS;
        try {
            URL parsedUrl = new URL(url);
            Iterator iterator = HostRules.MATCHERS.iterator();
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
            } while (!((UrlMatcher) iterator.next()).matches(parsedUrl));
            return true;
        } catch (MalformedURLException e) {
            Logger2.log(e);
        }
        return false;
    }

    /**
     * Reads at most maxBytes in chunks of up to 8192 and stops early at end of stream. Example:
     * maxBytes 10000 reads 8192 and then 1808. A maxBytes of zero or less returns an empty array
     * without reading. The stream is left open.
     */
    public static byte[] w(InputStream stream, int initialCapacity, int maxBytes) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream(initialCapacity);
        byte[] buffer = new byte[8192];
        while (output.size() < maxBytes) {
            int read = stream.read(buffer, 0, Math.min(maxBytes - output.size(), 8192));
            if (read == -1) {
                break;
            }
            output.write(buffer, 0, read);
        }
        return output.toByteArray();
    }

    /**
     * On API 31+ returns the distance the effect actually consumed. Older versions call onPull and
     * report the full delta as consumed.
     */
    public static float x(EdgeEffect effect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(effect, deltaDistance, displacement);
        }
        EdgeEffectApi21.onPull(effect, deltaDistance, displacement);
        return deltaDistance;
    }

    public static boolean y(String text, List parts) {
        if (c_2.E(text)) {
            Iterator iterator = parts.iterator();
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
            } while (!text.contains((String) iterator.next()));
            return true;
        }
        return false;
    }

    /**
     * Emits the cues active at this event, lasting until the next event. Example: events at 2 and
     * 7 give duration 5. Events without cues emit nothing, and a zero or negative duration is
     * dropped.
     */
    public static void z(TimedCueSource source, int index, Sink output) {
        long eventTime = source.eventTime(index);
        List cues = source.cuesAt(eventTime);
        if (cues.isEmpty()) {
            return;
        }
        // The last event has no following event to end it, so reaching it with cues throws
        // IllegalStateException.
        if (index == source.eventCount() - 1) {
            throw new IllegalStateException();
        }
        long duration = source.eventTime(index + 1) - source.eventTime(index);
        if (duration > 0L) {
            output.accept(new TimedCues(cues, eventTime, duration));
        }
    }

    /**
     * G and H are no-ops by default; subclasses may override them.
     */
    public void G(boolean value) {}

    public void H(boolean value) {}

    /**
     * Subclasses implement these. b, c and d each take a future with an expected and an update
     * value and return a boolean; D links two waiter nodes, and E pairs a waiter with a thread.
     */
    public abstract void D(WaiterNode waiter, WaiterNode next);

    public abstract void E(WaiterNode waiter, Thread thread);

    public abstract void I(int value);

    public abstract void K();

    public abstract boolean b(ResolvableFutureBase future, ListenerNode expect, ListenerNode update);

    public abstract boolean c(ResolvableFutureBase future, Object expect, Object update);

    public abstract boolean d(ResolvableFutureBase future, WaiterNode expect, WaiterNode update);

    public abstract void n();
}
