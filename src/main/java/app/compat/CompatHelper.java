/*
 * Groups static helpers used across the app: layout-direction and tint handling for drawables,
 * with reflection fallbacks below API 23; MediaExtractor track discovery and selection; an
 * attribute-list parser with its unquote and value converters for the hls types; an in-process
 * broadcast registry and dispatcher built on the shared BroadcastHub; precondition checks that
 * throw with formatted messages; and font helpers that pick the closest weight and italic match or
 * build a Typeface through a temporary file. Reflection lookups run on first use and are cached in
 * static Method and Field slots, each with a 'Checked' flag, so a lookup that failed is not
 * attempted again. Subclasses must supply getSupportedFamilies and may override the font and
 * parse-error hooks, which otherwise throw UnsupportedOperationException.
 */
package app.compat;

import adblock.MinerBlockPrefs;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.InsetDrawable;
import android.graphics.fonts.FontStyle;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.View;

import app.analytics.dispatch.EventDispatcher;
import app.consent2.ConsentManager;
import app.future.FutureResult;
import app.holder.ObjectWrapper;
import app.http.SerializableRequest;
import app.player.PlayerUtils;
import app.pool.LongRange;
import app.util2.CommonUtils;

import app.helpers.AppHelpers;

import broadcast.BroadcastHub;
import broadcast.ReceiverRecord;

import com.google.android.gms.internal.ads.at;
import com.google.android.gms.internal.ads.hs;
import com.google.android.gms.internal.ads.sg_2;
import com.google.android.gms.internal.ads.ss;
import com.google.android.gms.internal.ads.ts;
import com.google.android.gms.internal.measurement.i2_2;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import concurrency.ContextHolder;
import concurrency.DispatcherHolder;
import concurrency.ScopeFactory;

import dash.RepresentationInfo;

import decoder.BufferSource;

import drawable.DrawableUnwrapper;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import drawable.WrappedDrawable;
import drawable.WrapperDrawable;
import drawable.WrapperMarker;

import extract.ParserUtils;

import extractor.DataSourceAdapter;

import fontres.FontInfo;

import fonts.FontFile;

import hls.KeyValue;
import hls.ParamHandler;
import hls.ParamOptions;
import hls.QuoteException;
import hls.UrlEncoding;
import hls.ValuesCollection;

import common.ServiceHolder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.Logger2;

import media.errors.TrackTypeMismatchException;
import media.errors.UnsupportedTrackException;
import media.filename.MimeTypes;
import media.filename.TrackFormatInfo;
import media.filename.VideoTrackInfo;

import mediastore.TrackInfo;

import mediautil.Assertions;
import mediautil.DeviceInfo;

import valnonix.apps.vd.application.MyApplication;

import candidates.ImageCandidate;
import media.MediaItem;
import media.VideoMedia;

import filterstore.MinerFilterStore;

import androidx.core.math.MathUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import errors.BaseResult;

import results.FontLoadResult;

import selectors.ItemFactory;

import session.ScopedSession;
import session.SessionOptions;

import shared.SharedUtils;

import tags.ValueSet;

import adblocktasks.FilterLoadTask;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewCompat;

// Assorted compatibility, media and parsing helpers.
public abstract class CompatHelper {
    public CompatHelper() {
        new ConcurrentHashMap<>();
    }

    public CompatHelper(int mode) {}

    /**
     * Returns the drawable's layout direction. On API 23+ it delegates to DrawableCompat. Below
     * that it invokes the hidden getLayoutDirection through reflection, and it falls back to
     * View.LAYOUT_DIRECTION_LTR when that method is missing or its call fails.
     */
    public static int getDrawableLayoutDirection(Drawable d) {
        if (Build.VERSION.SDK_INT >= 23) {
            return DrawableCompat.getLayoutDirection(d);
        }
        // The lookup runs only on the first call, and the flag is set even when the method is
        // absent, so later calls go straight to the fallback.
        if (!getLayoutDirectionChecked) {
            try {
                getLayoutDirectionMethod = Drawable.class.getDeclaredMethod("getLayoutDirection");
                getLayoutDirectionMethod.setAccessible(true);
            } catch (NoSuchMethodException ignored) {}
            getLayoutDirectionChecked = true;
        }

        if (getLayoutDirectionMethod != null) {
            try {
                return (int) getLayoutDirectionMethod.invoke(d);
            } catch (Exception e) {
                // A failed invocation clears the cached method while the Checked flag stays true,
                // so every later call returns LTR without trying reflection again.
                getLayoutDirectionMethod = null;
            }
        }
        return View.LAYOUT_DIRECTION_LTR;
    }

    /**
     * Counterpart of getDrawableLayoutDirection for setting the direction. It returns true only
     * when the direction was applied, either by DrawableCompat on API 23+ or by the reflected
     * setLayoutDirection, and it uses the same lookup-once and drop-on-failure caching.
     */
    public static boolean setDrawableLayoutDirection(Drawable d, int direction) {
        if (Build.VERSION.SDK_INT >= 23) {
            return DrawableCompat.setLayoutDirection(d, direction);
        }
        if (!setLayoutDirectionChecked) {
            try {
                setLayoutDirectionMethod = Drawable.class.getDeclaredMethod("setLayoutDirection", int.class);
                setLayoutDirectionMethod.setAccessible(true);
            } catch (NoSuchMethodException ignored) {}
            setLayoutDirectionChecked = true;
        }

        if (setLayoutDirectionMethod != null) {
            try {
                setLayoutDirectionMethod.invoke(d, direction);
                return true;
            } catch (Exception e) {
                setLayoutDirectionMethod = null;
            }
        }
        return false;
    }

    /**
     * Collects each track whose MIME type starts with 'audio/' and keeps the extractor's track
     * index with its format, so the caller can later select that index. Tracks with no MIME key
     * are skipped, and an extractor with no matching tracks gives an empty list.
     */
    public static ArrayList<TrackFormatInfo> getAudioTracks(MediaExtractor mextractor) {
        ArrayList<TrackFormatInfo> list = new ArrayList<>(16);

        for (int i = 0; i < mextractor.getTrackCount(); ++i) {
            MediaFormat mformat = mextractor.getTrackFormat(i);
            String mime = mformat.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                list.add(new TrackFormatInfo(i, mformat));
            }
        }

        return list;
    }

    /**
     * Same scan as getAudioTracks, but keeps tracks whose MIME type starts with 'video/'.
     */
    public static ArrayList<VideoTrackInfo> getVideoTracks(MediaExtractor mextractor) {
        ArrayList<VideoTrackInfo> list = new ArrayList<>(16);

        for (int i = 0; i < mextractor.getTrackCount(); ++i) {
            MediaFormat mformat = mextractor.getTrackFormat(i);
            String mime = mformat.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("video/")) {
                list.add(new VideoTrackInfo(i, mformat));
            }
        }

        return list;
    }

    /**
     * Picks the first track that MimeTypes.isAudio or isVorbis accepts. With a targetMime, only an
     * accepted track whose MIME equals it exactly is taken; with null, the first accepted track
     * wins. For example, if both 'audio/mp4a-latm' and 'audio/opus' pass the check, a target of
     * 'audio/opus' skips the first one. An empty list throws with a null format, and a list with
     * no match throws with the first track's format.
     */
    public static TrackFormatInfo selectAudioTrack(String targetMime, List<TrackFormatInfo> tracks) throws UnsupportedTrackException {
        if (tracks.isEmpty()) {
            throw new UnsupportedTrackException(null);
        }

        TrackFormatInfo selected = null;
        for (TrackFormatInfo track : tracks) {
            MediaFormat format = ((MediaFormat) track.w);

            if (MimeTypes.isAudio(format) || MimeTypes.isVorbis(format)) {
                if (targetMime != null) {
                    if (targetMime.equals(((MediaFormat) track.w).getString(MediaFormat.KEY_MIME))) {
                        selected = track;
                        break;
                    }
                } else {
                    selected = track;
                    break;
                }
            }
        }

        if (selected == null) {
            throw new UnsupportedTrackException(((MediaFormat) tracks.get(0).w));
        }

        return selected;
    }

    /**
     * Video counterpart of selectAudioTrack. The acceptance test is MimeTypes.isSupportedVideo or
     * isVp, with the same exact-MIME rule, the same first-match order and the same exceptions for
     * an empty list or no match.
     */
    public static VideoTrackInfo selectVideoTrack(String targetMime, List<VideoTrackInfo> tracks) throws UnsupportedTrackException {
        if (tracks.isEmpty()) {
            throw new UnsupportedTrackException(null);
        }

        VideoTrackInfo selected = null;
        for (VideoTrackInfo track : tracks) {
            MediaFormat format = ((MediaFormat) track.w);

            if (MimeTypes.isSupportedVideo(format) || MimeTypes.isVp(format)) {
                if (targetMime != null) {
                    if (targetMime.equals(((MediaFormat) track.w).getString(MediaFormat.KEY_MIME))) {
                        selected = track;
                        break;
                    }
                } else {
                    selected = track;
                    break;
                }
            }
        }

        if (selected == null) {
            throw new UnsupportedTrackException(((MediaFormat) tracks.get(0).w));
        }

        return selected;
    }

    /**
     * Returns quietly when video.d() equals trackFormatInfo.d(). Otherwise it raises
     * TrackTypeMismatchException through sneakyThrow, so callers do not have to declare it.
     */
    public static void assertSameTrackType(VideoTrackInfo video, TrackFormatInfo trackFormatInfo) {
        if (video.d() == trackFormatInfo.d()) {
            return;
        }

        video.d();
        TrackTypeMismatchException exception = new TrackTypeMismatchException();
        ((MediaFormat) video.w).getString(MediaFormat.KEY_MIME);
        ((MediaFormat) trackFormatInfo.w).getString(MediaFormat.KEY_MIME);
        throw sneakyThrow(exception);
    }

    /**
     * Opens a MediaExtractor on a LongRange whose second element holds a TrackInfo with a path.
     * When the first element is set, the extractor reads through a DataSourceAdapter instead. That
     * route uses the MediaDataSource overload of setDataSource, which exists only from API 23, so
     * below that level a non-null first element throws IOException before any extractor is
     * allocated.
     */
    public static MediaExtractor createMediaExtractor(LongRange dataSource) throws IOException {
        if (Build.VERSION.SDK_INT < 23 && dataSource.first != null) {
            throw new IOException();
        }

        MediaExtractor mextractor = new MediaExtractor();

        try {
            if ((Build.VERSION.SDK_INT < 23) || (dataSource.first == null)) {
                mextractor.setDataSource(((TrackInfo) dataSource.second).path);
            } else {
                mextractor.setDataSource(new DataSourceAdapter(dataSource));
            }
        } catch (IOException e) {
            // The extractor is released before the original IOException is rethrown, so a failed
            // open does not leave a native instance behind.
            releaseExtractor(mextractor);
            throw e;
        }

        return mextractor;
    }

    /**
     * Lazily creates the shared EventDispatcher over the private
     * 'downloadProblemDialogStateSettings' preferences. Later calls keep the first instance.
     */
    public static void initDownloadProblemPrefs() {
        if (downloadProblemPrefs == null) {
            SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("downloadProblemDialogStateSettings", Context.MODE_PRIVATE);
            downloadProblemPrefs = new EventDispatcher(preferences, 17);
        }
    }

    /**
     * True only on SDK level 34, when the error is a NoSuchMethodError whose message names the
     * NotProvisionedException constructor. Any other level, error type, or a null message gives
     * false.
     */
    public static boolean isNotProvisionedError(Throwable e) {
        return (DeviceInfo.sdkLevel == 34) && (e instanceof NoSuchMethodError) && ((e.getMessage() != null) && e.getMessage().contains("Landroid/media/NotProvisionedException;.<init>("));
    }

    /**
     * Same test as isNotProvisionedError, but it matches the ResourceBusyException constructor in
     * the message.
     */
    public static boolean isResourceBusyError(Throwable e) {
        return (DeviceInfo.sdkLevel == 34) && (e instanceof NoSuchMethodError) && ((e.getMessage() != null) && e.getMessage().contains("Landroid/media/ResourceBusyException;.<init>("));
    }

    /**
     * After the first run, initialized makes later calls do nothing. The first run touches the
     * MinerFilterStore held by ServiceHolder, then queues a FilterLoadTask on the player executor
     * for each blocker whose preference is enabled. The flag is set whether or not a task was
     * started, so enabling a blocker afterwards does not start its task through this method.
     */
    public static void runStartupTasks() {
        if (!initialized) {
            ((MinerFilterStore) new ServiceHolder(3).target).getClass();

            if (MinerBlockPrefs.isMinerBlockEnabled()) {
                var asyncTask = new FilterLoadTask(2);
                asyncTask.executeOnExecutor(PlayerUtils.getExecutor(), new Void[0]);
            }
            if (adblock.AdBlockPrefs.isAdBlockEnabled()) {
                new FilterLoadTask(0).executeOnExecutor(PlayerUtils.getExecutor(), new Void[0]);
            }

            initialized = true;
        }
    }

    /**
     * A URL counts as blank when the c_2.F check accepts it or when it equals, ignoring case,
     * about:blank or the bundled empty.html asset.
     */
    public static boolean isBlankUrl(String url) {
        return com.bumptech.glide.c_2.F(url) || url.equalsIgnoreCase("about:blank") || url.equalsIgnoreCase("file:///android_asset/empty.html");
    }

    /**
     * Once isBlankUrl has returned false, the c_2.F term inside the parentheses is also false. The
     * result therefore reduces to the URL matching neither 'adblock:document_blocked' nor the
     * document_blocked.html asset, compared case-insensitively.
     */
    public static boolean shouldLoadUrl(String url) {
        return !isBlankUrl(url) && (com.bumptech.glide.c_2.F(url) || !url.equalsIgnoreCase("adblock:document_blocked") && !url.equalsIgnoreCase("file:///android_asset/document_blocked.html"));
    }

    /**
     * Only space, tab, CR and LF count. Any other character, such as a form feed, is treated as
     * ordinary text by the unquote checks.
     */
    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\t' || c == '\r' || c == '\n';
    }

    /**
     * Returns the matcher only after a full-string match, so callers can read its groups directly.
     * A partial match is not enough and throws QuoteException carrying the value and the URL.
     */
    public static Matcher matchOrThrow(Pattern pattern, String value, String urlForDebug) throws QuoteException {
        Matcher matcher = pattern.matcher(value);
        if (!matcher.matches()) {
            throw QuoteException.create(2, urlForDebug, value);
        }

        return matcher;
    }

    /**
     * Returns the typeface re-weighted by the configuration's fontWeightAdjustment, or null when
     * there is nothing to apply: below API 31, or when the adjustment is 0 or Integer.MAX_VALUE,
     * Configuration's undefined value. The sum is clamped to 1..FONT_WEIGHT_MAX. For example,
     * weight 400 with adjustment 300 gives 700, while 900 plus 300 is clamped to 1000.
     */
    public static Typeface createAdjustedTypeface(Configuration config, Typeface typeface) {
        if ((Build.VERSION.SDK_INT < 31)
                || (config.fontWeightAdjustment == Integer.MAX_VALUE)
                || (config.fontWeightAdjustment == 0)) {
            return null;
        }

        int newWeight = typeface.getWeight() + config.fontWeightAdjustment;
        newWeight = MathUtils.clamp(newWeight, 1, FontStyle.FONT_WEIGHT_MAX);
        return Typeface.create(typeface, newWeight, typeface.isItalic());
    }

    /**
     * Parses the attribute list after the first colon, for example '#TAG:A=1,B="x,y"', into
     * KeyValue entries and hands each one to the converter registered for its key. It first
     * records the comma positions outside quotes, then splits, validates and de-duplicates every
     * pair. The converters run only after all pairs have passed, so a malformed list throws before
     * anything is written into values.
     */
    public static void parseKeyValuePairs(String inputString, Object type, ValuesCollection values, HashMap<String, ParamHandler> converters, ParamOptions opts, String urlForDebug) throws QuoteException {
        ArrayList<KeyValue> entries = new ArrayList<>();
        HashSet<String> keys = new HashSet<>();
        ArrayList<Integer> splitIndexes = new ArrayList<>();
        ArrayList<String> pairs = new ArrayList<>();
        // With no colon, indexOf returns -1, so start becomes 0 and the whole string is treated as
        // the list.
        int start = inputString.indexOf(":") + 1;
        boolean inQuotes = false;
        boolean lastCharIsEscape = false;
        for (int i = start; i < inputString.length(); i++) {
            // Inside quotes, a backslash makes the loop skip the next character, so an escaped
            // quote does not end the quoted section. Commas inside quotes are never recorded as
            // split points.
            if (inQuotes) {
                if (lastCharIsEscape) {
                    lastCharIsEscape = false;
                    continue;
                }
                char c = inputString.charAt(i);
                if (c == '\\') {
                    lastCharIsEscape = true;
                } else if (c == '"') {
                    inQuotes = false;
                }
            } else {
                char c2 = inputString.charAt(i);
                if (c2 == ',') {
                    splitIndexes.add(i);
                } else if (c2 == '"') {
                    inQuotes = true;
                }
            }
        }

        // An unterminated quote rejects the whole line before any pair is built.
        if (inQuotes) {
            throw new QuoteException(urlForDebug, 33);
        }

        // For 'A=1,B="x,y"' after the colon, only the first comma is recorded, which gives the
        // pair 'A=1' here and 'B="x,y"' from the trailing substring added after the loop.
        for (Integer index : splitIndexes) {
            pairs.add(inputString.substring(start, index));
            start = index + 1;
        }

        pairs.add(inputString.substring(start));

        for (String pair : pairs) {
            int equalsIndex = pair.indexOf("=");
            int quoteIndex = pair.indexOf("\"");
            // A pair needs an '=' that appears before any quote, so a quoted key is rejected. The
            // error message lists the entries accepted so far, which shows how far parsing got.
            if ((equalsIndex == -1) || ((quoteIndex != -1) && (quoteIndex < equalsIndex))) {
                throw QuoteException.create(22, urlForDebug, entries.toString());
            }

            // Only the key is trimmed. The value keeps its spaces and quotes, and the converter
            // interprets it, for example through unquoteString.
            String key = pair.substring(0, equalsIndex).trim();
            String value = pair.substring(equalsIndex + 1);
            if (key.isEmpty()) {
                throw QuoteException.create(20, urlForDebug, entries.toString());
            }

            if (value.isEmpty()) {
                throw QuoteException.create(21, urlForDebug, entries.toString());
            }

            // HashSet.add returns false for a key already seen, so 'A=1,A=2' fails on the second
            // A.
            if (!keys.add(key)) {
                throw QuoteException.create(26, urlForDebug, entries.toString());
            }

            entries.add(new KeyValue(key, value));
        }

        // Converters run in input order. Keys with no converter are ignored when opts.lenient is
        // set; otherwise the first such key fails the parse, with the full input in the message.
        for (KeyValue entry : entries) {
            if (converters.containsKey(entry.key)) {
                converters.get(entry.key).handle(entry, type, values);
            } else if (!opts.lenient) {
                throw QuoteException.create(8, urlForDebug, inputString);
            }
        }
    }

    /**
     * Accepts exactly 'YES' or 'NO'. The match is case-sensitive, so 'yes' or ' YES' throws with
     * the pair in the message.
     */
    public static boolean parseYesNo(KeyValue pair, String str) throws QuoteException {
        String value = pair.value;
        if (value.equals("YES")) {
            return true;
        } else if (value.equals("NO")) {
            return false;
        }

        throw QuoteException.create(32, str, pair.toString());
    }

    /**
     * Wraps Integer.parseInt so that a non-numeric, null or out-of-range value, such as
     * '2147483648', surfaces as a QuoteException carrying the value instead of a
     * NumberFormatException.
     */
    public static int parseIntOrThrow(String value, String str) throws QuoteException {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw QuoteException.create(28, str, value);
        }
    }

    /**
     * Strips the surrounding quotes and resolves backslash escapes. For example, '"a\"b"' walks
     * as: the opening quote is counted, a is appended, the backslash sets escape, the escaped
     * quote is appended, and the final quote is accepted, giving 'a"b'. The first character must
     * be a quote, and any character after an inner unescaped quote fails. Whitespace in either
     * position is reported under a different code from other characters.
     */
    public static String unquoteString(String str, String urlForDebug) throws QuoteException {
        StringBuilder result = new StringBuilder();
        int numQuotes = 0;
        boolean lastCharIsEscape = false;
        for (int pos = 0; pos < str.length(); pos++) {
            char c = str.charAt(pos);
            if ((pos == 0) && (c != '"')) {
                if (isWhitespace(c)) {
                    throw new QuoteException(urlForDebug, 6);
                }

                throw new QuoteException(urlForDebug, 17);
            }

            if (numQuotes == 2) {
                if (isWhitespace(c)) {
                    throw new QuoteException(urlForDebug, 6);
                }

                throw new QuoteException(urlForDebug, 17);
            }

            // The closing quote is checked by position instead of being counted, so numQuotes
            // reaches 2 only for an unescaped quote inside the string. The check above then
            // rejects the next character, as in '"a"b"'. A backslash just before the final quote
            // leaves the string unterminated.
            if (pos == (str.length() - 1)) {
                if ((c != '"') || lastCharIsEscape) {
                    throw new QuoteException(urlForDebug, 33);
                }

                continue;
            }

            if (lastCharIsEscape) {
                result.append(c);
                lastCharIsEscape = false;
                continue;
            }

            if (c == '\\') {
                lastCharIsEscape = true;
            } else if (c == '"') {
                numQuotes++;
            } else {
                result.append(c);
            }
        }

        return result.toString();
    }

    /**
     * Splits the 'videos' array into two lists. Items with a key that ParserUtils.isNonBlankKey
     * accepts become keyed stream candidates carrying the decoded key; the rest become direct
     * download candidates. Every link shares the header map parsed once from sourceUrl. The
     * LongRange holds the stream list first and the download list second. A missing 'videos' array
     * throws JSONException from getJSONArray.
     */
    public static LongRange parseVideoList(String sourceUrl, JSONObject root) throws JSONException {
        JSONArray itemsArray = root.getJSONArray("videos");
        List<ImageCandidate> downloadLinks = new ArrayList<>(8);
        List<ImageCandidate> streamLinks = new ArrayList<>(8);
        Map<String, String> httpHeaders = ParserUtils.parseHeaderMap(sourceUrl);

        for (int i = 0; i < itemsArray.length(); ++i) {
            JSONObject item = itemsArray.getJSONObject(i);
            SerializableRequest link = new SerializableRequest(ParserUtils.getUrlField(sourceUrl, "url", item), httpHeaders);

            // Optional key
            String key = "";
            if (item.has("key")) {
                key = item.getString("key");
            }

            if (ParserUtils.isNonBlankKey(key)) {
                streamLinks.add(ImageCandidate.withKey(link, ParserUtils.decodeKeyValue(key)));
            } else {
                downloadLinks.add(ImageCandidate.direct(link));
            }
        }

        return new LongRange(streamLinks, downloadLinks);
    }

    /**
     * Copies each RepresentationInfo field into ContentValues under a key spelled like the field,
     * so readers of these values must use the same key strings.
     */
    public static ContentValues toRepresentationValues(RepresentationInfo representationInfo) {
        ContentValues values = new ContentValues();
        values.put("id", representationInfo.id);
        values.put("contentType", representationInfo.contentType);
        values.put("codecs", representationInfo.codecs);
        values.put("width", representationInfo.width);
        values.put("height", representationInfo.height);
        values.put("frameRate", representationInfo.frameRate);
        values.put("bandwidth", representationInfo.bandwidth);
        values.put("mediaUrl", representationInfo.mediaUrl);

        return values;
    }

    /**
     * Each call builds a new scope whose context combines the default dispatcher with a
     * ContextHolder created with null, and passes it with SessionOptions.DEFAULT to a new
     * ScopedSession.
     */
    public static ScopedSession createScopedSession(String sessionName, ObjectWrapper player) {
        return new ScopedSession(sessionName, player, SessionOptions.DEFAULT, ScopeFactory.createScope(SharedUtils.combineContexts(DispatcherHolder.defaultDispatcher, new ContextHolder(null))));
    }

    /**
     * Recolours the icon with the single colour the tint list picks for the layout's drawable
     * state combined with the button's own state, so a stateful tint follows both views. Nothing
     * changes when the icon or the tint list is null, or when the tint list is not stateful.
     */
    public static void applyEndIconTint(TextInputLayout layout, CheckableImageButton button, ColorStateList tintInfo) {
        Drawable buttonIcon = button.getDrawable();
        if ((button.getDrawable() != null) && (tintInfo != null) && tintInfo.isStateful()) {
            int[] layoutState = layout.getDrawableState();
            int[] buttonState = button.getDrawableState();

            // Append the button state after the layout state
            int numLayoutState = layoutState.length;
            // For example, layout state [a, b] and button state [c] become [a, b, c]. If no entry
            // in the tint list matches, getColorForState returns the default colour.
            layoutState = Arrays.copyOf(layoutState, numLayoutState + buttonState.length);
            System.arraycopy(buttonState, 0, layoutState, numLayoutState, buttonState.length);

            int tintColor = tintInfo.getColorForState(layoutState, tintInfo.getDefaultColor());
            // The icon is wrapped and mutated before tinting, so the tint goes on a drawable that
            // no longer shares its constant state with other drawables from the same resource.
            buttonIcon = wrapDrawableCompat(buttonIcon).mutate();
            DrawableCompat.setTintList(buttonIcon, ColorStateList.valueOf(tintColor));
            button.setImageDrawable(buttonIcon);
        }
    }

    /**
     * Unlike applyEndIconTint, this also handles a non-stateful tint by passing the list through
     * unchanged, and it applies the tint mode when one is given. A stateful tint is resolved to
     * one colour from the combined layout and button states.
     */
    public static void applyIconTint(TextInputLayout layout, CheckableImageButton button, ColorStateList tintInfo, PorterDuff.Mode mode) {
        Drawable buttonIcon = button.getDrawable();

        if (buttonIcon != null) {
            buttonIcon = wrapDrawableCompat(buttonIcon).mutate();

            if ((tintInfo != null) && tintInfo.isStateful()) {
                int[] layoutState = layout.getDrawableState();
                int[] buttonState = button.getDrawableState();

                // Append the button state after the layout state
                int numLayoutState = layoutState.length;
                layoutState = Arrays.copyOf(layoutState, numLayoutState + buttonState.length);
                System.arraycopy(buttonState, 0, layoutState, numLayoutState, buttonState.length);

                int color = tintInfo.getColorForState(layoutState, tintInfo.getDefaultColor());
                DrawableCompat.setTintList(buttonIcon, ColorStateList.valueOf(color));
            } else {
                DrawableCompat.setTintList(buttonIcon, tintInfo);
            }

            if (mode != null) {
                DrawableCompat.setTintMode(buttonIcon, mode);
            }
        }

        // setImageDrawable runs only when wrapping or mutating returned a different object. On API
        // 23+, when mutate returns the same drawable, the button keeps its current one.
        if (button.getDrawable() != buttonIcon) {
            button.setImageDrawable(buttonIcon);
        }
    }

    /**
     * Click and press flags follow only the click listeners already on the button, and the
     * long-click flag follows only the listener passed in. Focus and accessibility importance
     * follow either one.
     */
    public static void updateIconInteractivity(CheckableImageButton button, View.OnLongClickListener onLongClickListener) {
        boolean hasClickListeners = ViewCompat.hasOnClickListeners(button);
        // A button should be accessibility focusable only if it has a click listener or a long click
        // click listener set
        boolean shouldBeAccessibilityFocusable = hasClickListeners || (onLongClickListener != null);
        button.setFocusable(shouldBeAccessibilityFocusable);
        button.setClickable(hasClickListeners);
        button.setPressable(hasClickListeners);
        button.setLongClickable(onLongClickListener != null);
        // Buttons without any listener are hidden from accessibility services
        ViewCompat.setImportantForAccessibility(button, shouldBeAccessibilityFocusable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public static void setDrawableTintColor(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }

    public static void setDrawableTintList(Drawable drawable, ColorStateList stateList) {
        DrawableCompat.setTintList(drawable, stateList);
    }

    public static void setDrawableTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(drawable, tintMode);
    }

    /**
     * Clears the colour filter on the drawable. On API 23+ only the outer drawable is cleared.
     * Below that level the method also recurses into the drawable inside an InsetDrawable, the
     * wrapped field of a WrapperDrawable, and each child of a DrawableContainer, so every nested
     * drawable is cleared as well.
     */
    public static void clearColorFilterRecursive(Drawable drawable) {
        if ((Build.VERSION.SDK_INT >= 23)) {
            drawable.clearColorFilter();
        } else {
            drawable.clearColorFilter();

            if (drawable instanceof InsetDrawable) {
                Drawable insetDrawable = DrawableUnwrapper.getInsetDrawable((InsetDrawable) drawable);
                clearColorFilterRecursive(insetDrawable);
            } else if (drawable instanceof WrapperDrawable) {
                Drawable wrappedDrawable = ((WrappedDrawable) drawable).wrapped;
                clearColorFilterRecursive(wrappedDrawable);
            } else if (drawable instanceof DrawableContainer) {
                // The container's constant state holds every child, not only the one currently
                // shown, so all children are cleared. Null children and a null state are skipped.
                DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) ((DrawableContainer) drawable).getConstantState();
                if (drawableContainerState != null) {
                    int childCount = drawableContainerState.getChildCount();

                    for (int i = 0; i < childCount; i++) {
                        Drawable childDrawable = DrawableUnwrapper.getChildDrawable(drawableContainerState, i);

                        if (childDrawable != null) {
                            clearColorFilterRecursive(childDrawable);
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers the receiver in two indexes of the shared BroadcastHub: receiversByRecv maps the
     * receiver to all of its records, and actionReceivers maps each filter action to the records
     * to match against. The same ReceiverRecord object goes into both, which lets
     * unregisterLocalReceiver flag it and remove it everywhere. Registering the same receiver
     * again adds another record instead of replacing the first.
     */
    public static void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        BroadcastHub hub = BroadcastHub.getInstance(AppHelpers.application);
        // Register, unregister and send all take this one lock, so the two maps are always changed
        // together and never seen half-updated.
        synchronized (hub.receiversByRecv) {
            ReceiverRecord entry = new ReceiverRecord(receiver, filter);
            ArrayList<ReceiverRecord> filters = (ArrayList<ReceiverRecord>) hub.receiversByRecv.get(receiver);

            if (filters == null) {
                filters = new ArrayList<>(1);
                hub.receiversByRecv.put(receiver, filters);
            }

            filters.add(entry);

            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<ReceiverRecord> entries = (ArrayList<ReceiverRecord>) hub.actionReceivers.get(action);

                if (entries == null) {
                    entries = new ArrayList<>(1);
                    hub.actionReceivers.put(action, entries);
                }

                entries.add(entry);
            }
        }
    }

    /**
     * Removes the receiver from receiversByRecv. Then, for each action of each of its filters, it
     * drops every record belonging to this receiver and deletes the action key once its list is
     * empty. Records are flagged dead as well as removed, and a pending broadcast list that still
     * holds a record sees the flag. A receiver that was never registered returns with no change.
     */
    public static void unregisterLocalReceiver(BroadcastReceiver receiver) {
        BroadcastHub hub = BroadcastHub.getInstance(AppHelpers.application);
        synchronized (hub.receiversByRecv) {
            ArrayList<ReceiverRecord> filters = (ArrayList<ReceiverRecord>) hub.receiversByRecv.remove(receiver);
            if (filters == null) {
                return;
            }

            for (int i = (filters.size() - 1); i >= 0; i--) {
                ReceiverRecord entry = filters.get(i);
                entry.dead = true;

                for (int j = 0; j < entry.filter.countActions(); j++) {
                    String action = entry.filter.getAction(j);
                    ArrayList<ReceiverRecord> actionEntries = (ArrayList<ReceiverRecord>) hub.actionReceivers.get(action);
                    if (actionEntries != null) {
                        // The loop runs backwards so that remove(k) does not skip the element that
                        // shifts into index k.
                        for (int k = (actionEntries.size() - 1); k >= 0; k--) {
                            ReceiverRecord recordFilter = actionEntries.get(k);
                            if (recordFilter.receiver == receiver) {
                                recordFilter.dead = true;
                                actionEntries.remove(k);
                            }
                        }

                        if (actionEntries.size() <= 0) {
                            hub.actionReceivers.remove(action);
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the records registered for the intent's action and matches each filter against the
     * action, the resolved type, the scheme, the data and the categories. The matching records are
     * queued together as one pending entry on the hub, and the hub's handler is sent an empty
     * message, so the receivers are not called within this method.
     */
    public static void sendLocalBroadcast(Intent intent) {
        var hub = BroadcastHub.getInstance(AppHelpers.application);
        synchronized (hub.receiversByRecv) {
            String action = intent.getAction();
            String resolvedType = intent.resolveTypeIfNeeded(hub.appContext.getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
            if (debug) {
                intent.toString();
            }

            ArrayList<ReceiverRecord> entries = (ArrayList<ReceiverRecord>) hub.actionReceivers.get(intent.getAction());
            if (entries != null) {
                if (debug) {
                    entries.toString();
                }

                ArrayList<ReceiverRecord> receivers = null;
                for (int i = 0; i < entries.size(); i++) {
                    ReceiverRecord receiver = entries.get(i);
                    if (debug) {
                        Objects.toString(receiver.filter);
                    }

                    // The broadcasting flag marks a record already chosen in this pass. A filter
                    // that lists the same action twice puts its record into the action list twice,
                    // and the flag keeps it from being collected twice. The flags are reset before
                    // queuing.
                    if (!receiver.broadcasting) {
                        int match = receiver.filter.match(action, resolvedType, scheme, data, categories, "LocalBroadcastManager");
                        // IntentFilter.match returns negative NO_MATCH codes on failure and a
                        // positive match category on success, so >= 0 accepts any kind of match.
                        if (match >= 0) {
                            if (debug) {
                                Integer.toHexString(match);
                            }

                            if (receivers == null) {
                                receivers = new ArrayList<>();
                            }

                            receivers.add(receiver);
                            receiver.broadcasting = true;
                        }
                    }
                }

                if (receivers != null) {
                    for (int i = 0; i < receivers.size(); i++) {
                        receivers.get(i).broadcasting = false;
                    }

                    hub.pendingBroadcasts.add(new j4_2(intent, 27, receivers));
                    // The message is sent only when none with the same 'what' is already waiting,
                    // so a burst of sends leaves a single queued message.
                    if (!hub.handler.hasMessages(1)) {
                        hub.handler.sendEmptyMessage(1);
                    }
                }
            }
        }
    }

    /**
     * Accepts null and swallows any exception from release, so failure paths such as
     * createMediaExtractor can call it without replacing their own exception.
     */
    public static void releaseExtractor(MediaExtractor mediaExtractor) {
        if (mediaExtractor != null) {
            try {
                mediaExtractor.release();
            } catch (Exception ignored) {}
        }
    }

    /**
     * Merges the ValueSets mapped from the tags. With no existing set: null or empty tags give
     * null; one tag returns the mapped set itself, not a copy, and an unknown tag gives null;
     * several tags are merged into a new set. With an existing set, the mapped sets are merged
     * into it and the same instance is returned, and null or empty tags leave it unchanged.
     */
    public static ValueSet mergeFormats(ValueSet mergedItag, String[] tags, Map<String, ValueSet> videoTagToItagMap) {
        if (mergedItag == null) {
            if (tags == null) {
                return null;
            }

            if (tags.length == 1) {
                return videoTagToItagMap.get(tags[0]);
            }

            if (tags.length > 1) {
                mergedItag = new ValueSet();

                for (String tag : tags) {
                    mergedItag.merge(videoTagToItagMap.get(tag));
                }

                return mergedItag;
            }
        } else {
            if ((tags != null) && (tags.length == 1)) {
                mergedItag.merge(videoTagToItagMap.get(tags[0]));
                return mergedItag;
            }

            if ((tags != null) && (tags.length > 1)) {
                for (String tag : tags) {
                    mergedItag.merge(videoTagToItagMap.get(tag));
                }
            }
        }

        return mergedItag;
    }

    /**
     * Each '+' is escaped to %2B before decoding, so a literal plus survives instead of becoming a
     * space. For example, 'a+b%20c' decodes to 'a+b c'. An unsupported charset name becomes a
     * QuoteException.
     */
    public static String urlDecode(String url, UrlEncoding urlEncoding) throws QuoteException {
        try {
            return URLDecoder.decode(url.replace("+", "%2B"), urlEncoding.charset);
        } catch (UnsupportedEncodingException e) {
            throw new QuoteException(null, 7);
        }
    }

    /**
     * Returns the recipient field that MailTo reports, or an empty string when there is none or
     * the URL does not parse. Parse failures are logged, not thrown.
     */
    public static String parseMailToTo(String url) {
        try {
            MailTo mailTo = MailTo.parse(url);
            String to = mailTo.getTo();
            return (to != null) ? to : "";
        } catch (Exception e) {
            Logger2.logException(e);
        }

        return "";
    }

    /**
     * Looks up one header of the mailto URL and splits its value on ';', so 'x;y' gives two
     * values. A missing header or a parse failure gives an empty array.
     */
    public static String[] getMailToHeaderValues(String url, String headerName) {
        try {
            MailTo mailTo = MailTo.parse(url);
            String headerValueString = (String) mailTo.getHeaders().get(headerName);
            return (headerValueString != null) ? headerValueString.split(";") : new String[0];
        } catch (Exception e) {
            Logger2.logException(e);
        }

        return new String[0];
    }

    /**
     * Builds a single-video MediaItem from a JSON page. The 'm3u8_video_url' is resolved against
     * the page URL and becomes the only stream candidate. The title comes from 'video_title' and
     * the optional thumbnail from 'image_url'. These are assigned to the ConsentManager fields
     * networkState, handler and adTypes before buildRequest, and the page URL becomes the item's
     * pageRequest. Any failure, including a missing required key, is thrown as the result of
     * newParseException, which subclasses must provide.
     */
    public MediaItem parseM3u8Json(String url, String jsonPage) throws BaseResult {
        try {
            JSONObject json = new JSONObject(jsonPage);

            List<?> keyOptions = ParserUtils.defaultList;
            String m3u8Url = SharedUtils.resolveUrl(url, json.getString("m3u8_video_url"));
            Map<String, String> httpHeaders = ParserUtils.parseHeaderMap(url);
            SerializableRequest videoLink = new SerializableRequest(m3u8Url, httpHeaders);
            String title = ParserUtils.getTitleField("video_title", videoLink.url, json);

            // Optional
            SerializableRequest videoThumbnail = ParserUtils.getOptionalUrl(url, "image_url", json);

            SerializableRequest refererLink = new SerializableRequest(url);
            SerializableRequest cookiesLink = new SerializableRequest(url);
            ConsentManager builder = new ConsentManager(cookiesLink);
            builder.networkState = videoThumbnail;
            builder.handler = title;
            builder.adTypes = Arrays.asList(new ImageCandidate[]{ImageCandidate.stream(videoLink)});

            List<VideoMedia> videoList = Arrays.asList(new VideoMedia[]{builder.buildRequest()});
            if ((videoList == null) || videoList.isEmpty()) {
                throw new RuntimeException("Generic playlists not set");
            }

            MediaItem result = new MediaItem();
            result.pageRequest = refererLink;
            result.id = null;
            result.videos = videoList;

            return result;
        } catch (Exception e) {
            throw newParseException(e, url);
        }
    }

    /**
     * Looks for a thread named 'GmsDynamite' in a 'dynamiteLoader' group under the main thread's
     * group, creating the group and the thread if they are missing, and returns that thread's
     * context class loader. The method is synchronized, and the thread is kept in
     * dynamiteLoaderThread, so the search runs only until a thread is found. A null loader is not
     * cached, so later calls read the thread's context loader again and pick up any loader set on
     * it later. A SecurityException during the search leaves no thread, so the next call searches
     * again.
     */
    public static synchronized ClassLoader getDynamiteClassLoader() {
        if (cachedClassLoader == null) {
            Thread loaderThread = dynamiteLoaderThread;
            ClassLoader classLoader = null;

            if (loaderThread == null) {
                Thread mainThread = Looper.getMainLooper().getThread();
                ThreadGroup mainThreadGroup = mainThread.getThreadGroup();

                if (mainThreadGroup != null) {
                    // Locking on Void.class serialises this search with any other code in the
                    // process that locks the same class object, so concurrent callers do not each
                    // create a group or a thread.
                    synchronized (Void.class) {
                        try {
                            int numGroups = mainThreadGroup.activeGroupCount();
                            ThreadGroup[] groups = new ThreadGroup[numGroups];
                            mainThreadGroup.enumerate(groups);

                            ThreadGroup dynamiteLoader = null;
                            for (int i = 0; i < numGroups; ++i) {
                                if ("dynamiteLoader".equals(groups[i].getName())) {
                                    dynamiteLoader = groups[i];
                                    break;
                                }
                            }

                            if (dynamiteLoader == null) {
                                dynamiteLoader = new ThreadGroup(mainThreadGroup, "dynamiteLoader");
                            }

                            int numThreads = dynamiteLoader.activeCount();
                            Thread[] threads = new Thread[numThreads];
                            dynamiteLoader.enumerate(threads);

                            for (int i = 0; i < numThreads; ++i) {
                                if ("GmsDynamite".equals(threads[i].getName())) {
                                    loaderThread = threads[i];
                                    break;
                                }
                            }

                            if (loaderThread == null) {
                                loaderThread = new ExecutorThread(dynamiteLoader, "GmsDynamite");
                                // A thread that was created but failed to start is still kept
                                loaderThread.setContextClassLoader(null);
                                loaderThread.start();
                            }
                        } catch (SecurityException e) {
                        }
                    }
                }

                dynamiteLoaderThread = loaderThread;
            }

            if (loaderThread != null) {
                synchronized (loaderThread) {
                    try {
                        classLoader = dynamiteLoaderThread.getContextClassLoader();
                    } catch (SecurityException e) {
                    }
                }
            }

            cachedClassLoader = classLoader;
        }

        return cachedClassLoader;
    }

    /**
     * Reads the presence flag written by writeParcelableCompat: 0 means null, and any other value
     * means a parcelable follows and is built by the creator. Both sides must handle the same
     * fields in the same order, or the parcel loses alignment.
     */
    public static Object readParcelableCompat(Parcel parcel, Parcelable.Creator creator) {
        return (parcel.readInt() != 0) ? creator.createFromParcel(parcel) : null;
    }

    /**
     * Writes 1 followed by the parcelable, or 0 alone for null, matching the format that
     * readParcelableCompat reads.
     */
    public static void writeParcelableCompat(Parcel parcel, Parcelable parcelable, int flags) {
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, flags);
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * Continues only when sg_2.a.s() yields true and the global development_settings_enabled value
     * is non-zero. Then, unless ss.c is already true, it gets a future from hs(context).H1(), logs
     * through ts.e and passes the future to at.r with the 'AdDebugLogUpdater.updateEnablement'
     * label. An exception while reading the setting ends the method after ts.h(5).
     */
    public static void updateAdDebugLogEnablement(Context context) {
        Object lock = ss.b;
        if (((Boolean) sg_2.a.s())) {
            int developmentSettingsEnabled;
            try {
                developmentSettingsEnabled = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0);
            } catch (Exception e) {
                ts.h(5);
                return;
            }

            if (developmentSettingsEnabled != 0) {
                boolean enabled;
                // ss.c is read under the ss.b lock, so the check sees the value last written under
                // that lock.
                synchronized (ss.b) {
                    enabled = ss.c;
                }

                if (!enabled) {
                    FutureResult future = new hs(context).H1();
                    ts.e("Updating ad debug logging enablement.");
                    at.r(future, "AdDebugLogUpdater.updateEnablement");
                }
            }
        }
    }

    /**
     * Accepts 0..size inclusive, as for an insertion point. For example, size 3 allows index 3 but
     * rejects 4 with 'index (4) must not be greater than size (3)'.
     */
    public static void checkPositionIndex(int index, int size) {
        if ((index < 0) || (index > size)) {
            throw new IndexOutOfBoundsException(formatCheckIndexMessage(index, size, "index"));
        }
    }

    /**
     * The message is chosen by which bound failed, checking the negative index first. A negative
     * size throws IllegalArgumentException instead of producing a message; otherwise the
     * upper-bound text is returned.
     */
    public static String formatCheckIndexMessage(int index, int size, String desc) {
        if (index < 0) {
            return CommonUtils.lenientFormat("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException(i2_2.i("negative size: ", size));
        } else {
            return CommonUtils.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    /**
     * The template is formatted only when the check fails, so a passing check does no string work.
     */
    public static void checkArgument(long value, String template, boolean expression) {
        if (!expression) {
            String message = CommonUtils.lenientFormat(template, value);
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Accepts 0..size-1, unlike checkPositionIndex. For example, size 3 rejects index 3 with
     * 'index (3) must be less than size (3)'. A non-negative index with a negative size throws
     * IllegalArgumentException instead.
     */
    public static void checkElementIndex(int index, int size) {
        if ((index < 0) || (index >= size)) {
            String desc = "index";
            String message;
            if (index >= 0) {
                if (size < 0) {
                    throw new IllegalArgumentException(i2_2.i("negative size: ", size));
                }

                message = CommonUtils.lenientFormat("%s (%s) must be less than size (%s)", desc, index, size);
            } else {
                message = CommonUtils.lenientFormat("%s (%s) must not be negative", desc, index);
            }

            throw new IndexOutOfBoundsException(message);
        }
    }

    public static void checkNonNegative(String variableName, long value) {
        if (value < 0) {
            throw new IllegalArgumentException(variableName + " (" + value + ") must be >= 0");
        }
    }

    public static void checkNotNull(Object reference, String variableName) {
        if (reference == null) {
            throw new NullPointerException(variableName);
        }
    }

    public static void checkState(String errorMessage, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * buffer.getClass() throws NullPointerException at once for a missing buffer. The assertion
     * then requires a heap buffer at position 0 with zero array offset, so its backing array
     * starts exactly at the buffer's first byte. Only then does it hand off to
     * createFromBufferInternal, which subclasses must provide.
     */
    public FontLoadResult createFontFamilyFromBuffer(BufferSource fontTypeface) {
        ByteBuffer buffer = fontTypeface.buffer;
        buffer.getClass();
        Assertions.check(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0);
        return createFromBufferInternal(fontTypeface, buffer);
    }

    /**
     * Delegates to selectBestMatch, with an ItemFactory as the accessor that reads each font's
     * weight and italic flag.
     */
    public FontFile findBestFont(FontFile[] fonts, int target) {
        return (FontFile) selectBestMatch(fonts, target, new ItemFactory(15));
    }

    /**
     * The base versions of these hooks throw UnsupportedOperationException, so a subclass must
     * override each one it expects to be called.
     */
    public FontLoadResult createFromBufferInternal(BufferSource fontTypeface, ByteBuffer buffer) { throw new UnsupportedOperationException("fonts"); }

    public Typeface createFromFontFamilyFiles(Context context, FontFile[] files, int i) { throw new UnsupportedOperationException("fonts"); }

    public Typeface createFromFontInfo(Context context, FontInfo requestedFontFamily, Resources resources, int style) { throw new UnsupportedOperationException("fonts"); }

    public abstract List getSupportedFamilies();

    public BaseResult newParseException(Exception e, String url) { throw new UnsupportedOperationException("parsing"); }

    /**
     * Scores each item by twice its distance from the target weight (400, or 700 when BOLD is
     * set), plus 1 when its italic flag differs, and keeps the lowest score. Because of the
     * doubling, italic only decides between items at equal weight distance. For example, with
     * BOLD|ITALIC a 700 upright font scores 1 and a 600 italic font scores 200, so the upright
     * bold wins. On equal scores the earlier item is kept, and an empty array returns null.
     */
    public static Object selectBestMatch(Object[] items, int wantedStyle, ItemFactory accessor) {
        int targetWeight = (wantedStyle & Typeface.BOLD) == 0 ? 400 : 700;
        boolean targetItalic = (wantedStyle & Typeface.ITALIC) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object item : items) {
            int score = Math.abs(accessor.getWeight(item) - targetWeight) * 2;
            score += (accessor.isItalic(item) == targetItalic) ? 0 : 1;
            if (best == null || bestScore > score) {
                best = item;
                bestScore = score;
            }
        }
        return best;
    }

    // Wraps drawables below API 23; on API 23+ they are returned unchanged.
    public static Drawable wrapDrawableCompat(Drawable wrappedDrawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return wrappedDrawable;
        }

        // A drawable that already implements WrapperMarker is returned as is, so repeated calls do
        // not nest wrappers.
        if (!(wrappedDrawable instanceof WrapperMarker)) {
            WrappedDrawable wrapper = new WrappedDrawable();
            wrapper.state = wrapper.createState();
            wrapper.setWrapped(wrappedDrawable);
            // The reflective isProjected lookup is stored in a static on WrappedDrawable. If the
            // lookup fails it stays null and is tried again on the next wrap.
            if (WrappedDrawable.isProjectedMethod == null) {
                try {
                    WrappedDrawable.isProjectedMethod = Drawable.class.getDeclaredMethod("isProjected");
                } catch (Exception ignored) {}
            }
            return wrapper;
        }

        return wrappedDrawable;
    }

    /**
     * Validates a range from start to end within size. The message names whichever of start or end
     * is out of bounds, checking start first, or reports end < start when both are within bounds.
     * For example, start 2, end 1, size 5 gives 'end index (1) must not be less than start index
     * (2)'.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if ((start < 0) || (end < start) || (end > size)) {
            String message = (start >= 0) && (start <= size)
                    ? (end >= 0) && (end <= size)
                            ? CommonUtils.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start))
                            : formatCheckIndexMessage(end, size, "end index")
                    : formatCheckIndexMessage(start, size, "start index");
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Copies the resource identified by startOffset into a temporary file and loads the typeface
     * from its path. A failed copy, or a RuntimeException from Typeface.createFromFile, gives
     * null. The finally block deletes the file on every path once it has been created.
     */
    public Typeface createTypefaceFromResource(Context context, Resources resources, int startOffset, String path, int typefaceStyle) {
        File tmpFile = CommonUtils.createTempFontFile(context);
        if (tmpFile == null) {
            return null;
        }

        try {
            return !CommonUtils.copyResourceToFile(tmpFile, resources, startOffset) ? null : Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    /**
     * Same temporary-file route as createTypefaceFromResource, with the bytes taken from the
     * stream.
     */
    public Typeface createTypefaceFromStream(Context context, InputStream inputStream) {
        File tmpFile = CommonUtils.createTempFontFile(context);
        if (tmpFile == null) {
            return null;
        }

        try {
            return !CommonUtils.copyStreamToFile(tmpFile, inputStream) ? null : Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    /**
     * Writes the visibility bits of View's private mViewFlags directly instead of going through
     * setVisibility. The mask 0xc covers VISIBLE (0), INVISIBLE (4) and GONE (8). state is ORed in
     * without masking, so it must use only those bits, or it would set other flags too. Access
     * failures are ignored.
     */
    public void setViewVisibility(View view, int state) {
        if (!viewFlagsChecked) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException ignored) {}
            viewFlagsChecked = true;
        }

        if (viewFlagsField != null) {
            try {
                int currentFlags = viewFlagsField.getInt(view);
                // Clear the visibility bits before applying the new state
                viewFlagsField.setInt(view, (currentFlags & ~0xc) | state);
            } catch (IllegalAccessException ignored) {}
        }
    }

    /**
     * Calls View's hidden setFrame through reflection, with the lookup done once and cached. An
     * exception thrown inside setFrame is rethrown as a RuntimeException carrying its cause, while
     * access failures are ignored, and a missing method makes every call do nothing.
     */
    public void setViewFrame(View view, int left, int top, int right, int bottom) {
        if (!setFrameChecked) {
            try {
                setFrameMethod = View.class.getDeclaredMethod(
                        "setFrame", int.class, int.class, int.class, int.class);
                setFrameMethod.setAccessible(true);
            } catch (NoSuchMethodException ignored) {}
            setFrameChecked = true;
        }

        if (setFrameMethod != null) {
            try {
                setFrameMethod.invoke(view, left, top, right, bottom);
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T only affects the declared type, so the original Throwable propagates
        // unchanged. The RuntimeException return type lets callers write 'throw sneakyThrow(x)'.
        throw (T) thrown;
    }

    /**
     * Reflection caches shared by all callers. A slot is null when its lookup failed, or when a
     * later call through the layout-direction methods failed, and the matching Checked flag
     * records that the lookup was attempted.
     */
    public static Method getLayoutDirectionMethod;
    public static Method setLayoutDirectionMethod;
    public static boolean getLayoutDirectionChecked;
    public static boolean setLayoutDirectionChecked;
    /**
     * Filled by getDynamiteClassLoader once a non-null loader has been read, and returned
     * unchanged after that.
     */
    public static ClassLoader cachedClassLoader;
    /**
     * The GmsDynamite thread found or created by getDynamiteClassLoader. Once set, it is reused
     * instead of searching the thread groups again.
     */
    public static Thread dynamiteLoaderThread;
    /**
     * Set by runStartupTasks after its first run so that later calls return at once.
     */
    public static boolean initialized;
    public static int reservedCounter;
    /**
     * Created lazily by initDownloadProblemPrefs and kept for the life of the process.
     */
    public static EventDispatcher downloadProblemPrefs;
    public static Field viewFlagsField;
    public static boolean viewFlagsChecked;
    public static Method setFrameMethod;
    public static boolean setFrameChecked;
}
