/*
 * Static helpers cover several areas: reading size-prefixed fields from a Parcel, searching and
 * converting JSON, building track labels and media requests, copying and concatenating files, and
 * parsing HTML into a Document. The Parcel readers all go through readFieldSize, which decodes a
 * field header, and then move the read position to the field's declared end. CommonUtils is
 * abstract, so subclasses must supply the five node callbacks. The two image callbacks keep the
 * short cut store in step with icon loads: onImageLoading adds the entry and starts a LoadTask,
 * and onImageSaveSucceeded attaches the bitmap under the same DatabaseLock.LOCK. The worker-thread
 * helpers start and stop groups of threads that share one list, one retry counter and one result
 * slot.
 */
package app.util2;

import androidx.appcompat.app.AlertDialog;

import analytics.Analytics;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.StrictMode;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import app.compat.CompatHelper;
import app.dialog.PairCallback;
import app.exec.ExecutorHolder;
import app.helpers.AppHelpers;
import app.http.SerializableRequest;
import app.media2.MediaHelper;
import app.pool.LongRange;
import app.pool.ObjectPredicate;
import app.resources.ResourceIds;
import utils.AppUtils;
import app.ui.wrap.MultiPurposeHolder;

import progress.ProgressCallback;

import cancel.CancelToken;

import candidates.ImageCandidate;

import checks.Checks;

import java.util.List;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.google.android.gms.internal.measurement.i2_2;

import common.MediaUtil;

import content.ContentResolverCompat;

import datasource.MediaRequest;
import datasource.MediaRequestBuilder;

import dialogs.MarketingLinkSpan;
import dialogs.MobileDataClickListener;

import model.DownloadItem;

import factory.ItemFactory;

import files.FileResolver;

import focus.FocusRunnable;

import androidx.core.provider.FontRequest;

import format.Formatter;

import futures.ResolvableFutureBase;
import futures.ListenerNode;
import futures.WaiterNode;

import images.ImageCallbacks;
import images.LoadTask;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.json.JsonUtils;

import dblock.DatabaseLock;

import logging.Logger2;

import androidx.media3.exoplayer.dash.manifest.BaseUrl;
import androidx.media3.exoplayer.dash.manifest.Representation;
import androidx.media3.exoplayer.dash.manifest.RangedUri;

import app.dialogs.DialogBuilder;

import media.IntSet;
import androidx.media3.common.MediaItem;
import codecs.MimeTypes;
import androidx.media3.common.Player;
import media.TrackSet;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

import nodes.Document;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import parcel.ParcelException;

import parser.CharacterReader;
import parser.CharacterToken;
import parser.EndTagToken;
import parser.HtmlTreeBuilder;
import parser.HtmlTreeBuilderState;
import parser.ParseErrorList;
import parser.ParseSettings;
import parser.Tokeniser;

import parsing.Parser;

import playback.SeekRequest;

import pro.ProChecker;

import media.filename.FrameProgress;

import database.AdblockManager;
import database.DownloadQueue;
import database.DownloadQueue;

import hls.QuoteException;

import settings.AppSettings;

import androidx.emoji2.text.DefaultEmojiCompatConfig;

import slider.SliderView;

import stats.UsageStats;

import storage.DownloadStore;

import streams.Track;

import strings.StringFormatter;

import text.TextBuilder;

import themes.AttrUtils;

import tokens.Token;

import tracks.TrackFormat;
import tracks.TrackInfo;

import filecopy.FileConcatTask;
import filecopy.FileTransferTask;

public abstract class CommonUtils implements PairCallback, ImageCallbacks {
    public static final int DEFAULT_FLAGS = 0;
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_OPTIONS = 0;
    /**
     * Created on first use with English symbols, so the decimal separator is always '.', which
     * Float.parseFloat in roundSliderValue needs whatever the default locale is.
     */
    public static DecimalFormat sDecimalFormat;

    /**
     * Copies the track id and nine of its format fields into ContentValues, keyed by field name;
     * int and long values are boxed, and string fields go in as they are, null included.
     */
    public static ContentValues toContentValues(Track track) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", Long.valueOf(track.id));
        contentValues.put("contentType", Integer.valueOf(track.format.contentType));
        contentValues.put("mimeType", track.format.mimeType);
        contentValues.put("codecs", track.format.codecs);
        contentValues.put("language", track.format.language);
        contentValues.put("width", Integer.valueOf(track.format.width));
        contentValues.put("height", Integer.valueOf(track.format.height));
        contentValues.put("frameRate", Integer.valueOf(track.format.frameRate));
        contentValues.put("audioSamplingRate", Integer.valueOf(track.format.audioSamplingRate));
        contentValues.put("bitrate", Integer.valueOf(track.format.bitrate));
        return contentValues;
    }

    /**
     * Builds a key for each track that the predicate accepts and that passes c_2.E on its codecs.
     * Returns true only when at least two different keys appear; an empty list, or one where every
     * key matches, gives false.
     */
    public static boolean countDistinctHosts(List list, ObjectPredicate objectPredicate) {
        String sb;
        HashSet hashSet = new HashSet(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            TrackInfo trackInfo = (TrackInfo) it.next();
            if (objectPredicate.test(trackInfo) && c_2.E(trackInfo.format.codecs)) {
                String str = trackInfo.format.codecs;
                if (c_2.F(str)) {
                    sb = "";
                } else {
                    StringBuilder sb2 = new StringBuilder(128);
                    for (String str2 : d_2.N(str)) {
                        if (c_2.F(str2)) {
                            str2 = "";
                        } else {
                            // Each piece is cut at its first '.'. Pieces "avc1.64001F" and
                            // "mp4a.40.2" give "avc1" and "mp4a", which are joined with no
                            // separator into the key "avc1mp4a".
                            int indexOf = str2.indexOf(46);
                            if (indexOf != -1) {
                                str2 = str2.substring(0, indexOf);
                            }
                        }
                        sb2.append(str2);
                    }
                    sb = sb2.toString();
                }
                // The set drops duplicates, so many tracks with the same codec family add only one
                // entry.
                hashSet.add(sb);
            }
        }
        return hashSet.size() > 1;
    }

    public static boolean isDefaultOrForced(TrackInfo trackInfo) {
        return trackInfo.isDefault() || trackInfo.forced;
    }

    /**
     * Uses the application-wide input method service and the view's window token. Flag 2 is
     * HIDE_NOT_ALWAYS, which leaves a keyboard that the user opened explicitly on screen.
     */
    public static void hideKeyboard(View view) {
        ((InputMethodManager) AppHelpers.application.getSystemService("input_method")).hideSoftInputFromWindow(view.getApplicationWindowToken(), 2);
    }

    public static void showKeyboard(View view) {
        ((InputMethodManager) AppHelpers.application.getSystemService("input_method")).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Inflates the dialog text from resource i and swaps each URLSpan whose URL is one of three
     * placeholder keys for a MarketingLinkSpan that carries a full store URL. Any other URL keeps
     * its original span. The analytics event is logged while the dialog is built, once per
     * matching link, not when the link is tapped.
     */
    public static AlertDialog createMarketingDialog(Activity activity, int i) {
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.marketing_dialog, null);
        textView.setText(i);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // getText is read after setMovementMethod, which leaves the TextView holding spannable
        // text; the cast and the span edits below rely on that.
        SpannableString spannableString = (SpannableString) textView.getText();
        for (URLSpan uRLSpan : (URLSpan[]) spannableString.getSpans(0, spannableString.length(), URLSpan.class)) {
            String url = uRLSpan.getURL();
            MarketingLinkSpan marketingLinkSpan;
            if (url.equals("video_downloader_pro")) {
                // Store URLs put this app's own package name in utm_source, so the listing sees
                // where the visit came from.
                String sb = Formatter.concat("https://play.google.com/store/apps/details?id=valnonix.apps.vd.pro&utm_source=", AppHelpers.application.getPackageName(), "&utm_campaign=in_house");
                marketingLinkSpan = new MarketingLinkSpan(sb, 1);
                Analytics.logEvent("in_house_marketing_dialog", "video_downloader_pro");
            } else if (url.equals("video_downloader")) {
                String packageName;
                String prefix;
                // Which store listing the "video_downloader" link points to depends on what
                // ProChecker reports for this install.
                if (new ProChecker(MyApplication.getInstance()).check()) {
                    packageName = AppHelpers.application.getPackageName();
                    prefix = "https://play.google.com/store/apps/details?id=valnonix.apps.avd&utm_source=";
                } else {
                    packageName = AppHelpers.application.getPackageName();
                    prefix = "https://play.google.com/store/apps/details?id=valnonix.apps.vd&utm_source=";
                }
                String sb = Formatter.concat(prefix, packageName, "&utm_campaign=in_house");
                marketingLinkSpan = new MarketingLinkSpan(sb, 2);
                Analytics.logEvent("in_house_marketing_dialog", "video_downloader");
            } else if (url.equals("stream_recorder")) {
                String sb = Formatter.concat("https://play.google.com/store/apps/details?id=valnonix.apps.sr&utm_source=", AppHelpers.application.getPackageName(), "&utm_campaign=in_house");
                marketingLinkSpan = new MarketingLinkSpan(sb, 0);
                Analytics.logEvent("in_house_marketing_dialog", "stream_recorder");
            } else {
                marketingLinkSpan = null;
            }
            // The new span takes the exact start and end of the old one. The old span is removed
            // first so that only one link handler is left on that text.
            if (marketingLinkSpan != null) {
                int spanStart = spannableString.getSpanStart(uRLSpan);
                int spanEnd = spannableString.getSpanEnd(uRLSpan);
                spannableString.removeSpan(uRLSpan);
                spannableString.setSpan(marketingLinkSpan, spanStart, spanEnd, 0);
            }
        }
        dialogBuilder.setTitle(R.string.downloadTypeNotSupportedDialogTitle);
        dialogBuilder.setView(textView);
        dialogBuilder.setPositiveButton(R.string.okButton, new MobileDataClickListener(1));
        return dialogBuilder.create();
    }

    public static void debugLog(Object obj, String str, String str2) {
        // Level 3 is Log.DEBUG. The tag comes from logTag, so on releases before API 26 it is cut
        // to 23 characters.
        if (Log.isLoggable(logTag(str), 3)) {
            String.format(str2, obj);
        }
    }

    /**
     * Reads one field in the same way as the other Parcel readers here. readFieldSize decodes the
     * header and may consume an extra size int; the start position is recorded after that. A size
     * of 0 means the field is absent and null is returned.
     */
    public static IBinder readStrongBinder(Parcel parcel, int i) {
        int readFieldSize = readFieldSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        // Jumping to start plus the declared size skips any bytes the reader left unread, so the
        // next field is read from its real header.
        parcel.setDataPosition(dataPosition + readFieldSize);
        return readStrongBinder;
    }

    /**
     * Writes two lowercase hex digits per byte. Negative bytes are formatted as unsigned, so {10,
     * -1} becomes "0aff"; an empty array gives "".
     */
    public static String bytesToHex(byte[] bArr) {
        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (int i = 0; i < bArr.length; i++) {
            sb.append(String.format("%02x", new Object[]{Byte.valueOf(bArr[i])}));
        }
        return sb.toString();
    }

    /**
     * A null argument is ignored, and an IOException from close is swallowed, so callers can use
     * this in finally blocks.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Tries up to 100 names in the cache directory. It returns the first file that createNewFile
     * actually created, or null if there is no cache dir or every attempt fails.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // The process id and thread id in the prefix keep names from different processes and
        // threads apart; for example pid 1234 and tid 5678 give ".font1234-5678-0", then "-1" and
        // so on.
        String sb = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, sb + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException unused) {
            }
        }
        return null;
    }

    public static void requestFocusDelayed(EditText editText) {
        // Focus is requested 100 ms later on the looper from AppHelpers.getOrPrepareLooper, not
        // straight away.
        new Handler(AppHelpers.getOrPrepareLooper()).postDelayed(new FocusRunnable(editText, 0), 100L);
    }

    /**
     * When command 20 is available the whole item list is handed to the player; otherwise only the
     * first item is, and an empty list changes nothing.
     */
    public static void applyPlaybackPosition(Player player, SeekRequest seekRequest) {
        int i = seekRequest.startIndex;
        List items = seekRequest.items;
        // A startIndex of -1 means no start position was requested, so items are set without an
        // index or time.
        if (i == -1) {
            if (player.isCommandAvailable(20)) {
                player.setMediaItems(items);
            } else if (!items.isEmpty()) {
                player.setMediaItem((MediaItem) items.get(0));
            }
        } else {
            boolean commandAvailable = player.isCommandAvailable(20);
            long startPositionMs = seekRequest.startPositionMs;
            if (commandAvailable) {
                player.setMediaItems(items, seekRequest.startIndex, startPositionMs);
            } else if (!items.isEmpty()) {
                player.setMediaItem((MediaItem) items.get(0), startPositionMs);
            }
        }
    }

    /**
     * These five methods are left to subclasses; nothing in this class calls them.
     */
    public abstract void onPairChanged(WaiterNode a, WaiterNode b);

    public abstract void onThreadChanged(WaiterNode node, Thread thread);

    public abstract boolean shouldReplace(ResolvableFutureBase edge, ListenerNode link, ListenerNode link2);

    public abstract boolean shouldMerge(ResolvableFutureBase edge, Object obj, Object obj2);

    public abstract boolean shouldSwap(ResolvableFutureBase edge, WaiterNode a, WaiterNode b);

    /**
     * Replaces each "%s" in order with the matching argument and never throws over a bad argument.
     * For example ("a %s b %s", 1) gives "a 1 b %s", and ("%s", 1, 2) gives "1 [2]".
     */
    public static String lenientFormat(String str, Object... objArr) {
        int i = 0;
        for (int i2 = 0; i2 < objArr.length; i2++) {
            Object obj = objArr[i2];
            if (obj == null) {
                obj = "null";
            } else {
                // If an argument's toString throws, the failure is logged and a marker naming the
                // class, identity hash and exception type is used in its place.
                try {
                    obj = obj.toString();
                } catch (Exception e) {
                    String str2 = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for " + str2, e);
                    obj = "<" + str2 + " threw " + e.getClass().getName() + ">";
                }
            }
            // The converted strings are written back into objArr, so an array the caller passed
            // directly is changed.
            objArr[i2] = obj;
        }
        StringBuilder sb = new StringBuilder((objArr.length * 16) + str.length());
        int i3 = 0;
        // Stops when either the arguments or the "%s" markers run out; the rest of the template is
        // then copied as it is.
        while (i < objArr.length) {
            int indexOf = str.indexOf("%s", i3);
            if (indexOf == -1) {
                break;
            }
            sb.append(str, i3, indexOf);
            sb.append(objArr[i]);
            i3 = indexOf + 2;
            i++;
        }
        sb.append(str, i3, str.length());
        // Arguments that had no marker are not lost: they are appended in square brackets,
        // separated by ", ".
        if (i < objArr.length) {
            sb.append(" [");
            sb.append(objArr[i]);
            for (int i4 = i + 1; i4 < objArr.length; i4++) {
                sb.append(", ");
                sb.append(objArr[i4]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Joins the toString of each element with the separator between neighbours, so ("-", [1,2,3])
     * gives "1-2-3". A null or empty list, or a null separator, throws IllegalArgumentException.
     */
    public static String joinWithSeparator(String str, List list) {
        if (list == null || list.size() == 0) {
            throw new IllegalArgumentException("valueList might not be null or empty!");
        } else if (str != null) {
            StringBuilder sb = new StringBuilder();
            int i = 0;
            while (i < list.size()) {
                sb.append(list.get(i).toString());
                i++;
                if (i < list.size()) {
                    sb.append(str);
                }
            }
            return sb.toString();
        } else {
            throw new IllegalArgumentException("separator might not be null!");
        }
    }

    /**
     * Prefixes "TRuntime." to the name. Before API 26 the result is cut to 23 characters, so a
     * 20-character name, which makes 29 characters, loses its last 6.
     */
    public static String logTag(String str) {
        if (Build.VERSION.SDK_INT >= 26) {
            return "TRuntime.".concat(str);
        }
        String str2 = "TRuntime.".concat(str);
        return str2.length() > 23 ? str2.substring(0, 23) : str2;
    }

    /**
     * Returns the first value found by depth-first search, in the order JSONObject yields its
     * keys, or null when no key matches at any depth.
     */
    public static Object findFirst(String key, JSONObject jsonObject) throws JSONException {
        ArrayList list = new ArrayList<>(1);
        collectValues(jsonObject, key, list, true);
        return list.size() > 0 ? list.get(0) : null;
    }

    // Walks the object tree depth-first and collects the values stored under the given key.
    public static void collectValues(JSONObject jsonObject, String key, ArrayList list, boolean firstOnly) throws JSONException {
        Iterator<String> iterator = jsonObject.keys();
        // In firstOnly mode the loop stops as soon as the shared list has a value, which also ends
        // the caller levels of the recursion.
        while (iterator.hasNext() && (!firstOnly || list.isEmpty())) {
            String name = iterator.next();
            Object value = jsonObject.get(name);
            // A matching key is recorded and then its value is still searched. With firstOnly
            // false, {"a":{"a":1}} and key "a" give [{"a":1}, 1].
            if (name.equals(key)) {
                list.add(value);
                if (firstOnly) {
                    return;
                }
            }
            // Only JSONObject elements of arrays are searched; nested arrays directly inside
            // arrays are not entered.
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                for (int i = 0; i < array.length(); i++) {
                    Object element = array.get(i);
                    if (element instanceof JSONObject) {
                        collectValues((JSONObject) element, key, list, firstOnly);
                    }
                }
            } else if (value instanceof JSONObject) {
                collectValues((JSONObject) value, key, list, firstOnly);
            }
        }
    }

    /**
     * Strings are kept and every other element is skipped, so the result can be shorter than the
     * array and the positions may not line up.
     */
    public static ArrayList toStringList(JSONArray jsonArray) throws JSONException {
        ArrayList list = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            Object value = jsonArray.get(i);
            if (value instanceof String) {
                list.add((String) value);
            }
        }
        return list;
    }

    /**
     * An int[] is widened into a new long[] of the same length. A long[] is returned as the same
     * instance, and any other type gives null.
     */
    public static long[] toLongArray(Serializable serializable) {
        if (!(serializable instanceof int[])) {
            return serializable instanceof long[] ? (long[]) serializable : null;
        }
        int[] iArr = (int[]) serializable;
        long[] jArr = new long[iArr.length];
        for (int i = 0; i < iArr.length; i++) {
            jArr[i] = (long) iArr[i];
        }
        return jArr;
    }

    public static byte[] readByteArray(Parcel parcel, int i) {
        int readFieldSize = readFieldSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        byte[] createByteArray = parcel.createByteArray();
        parcel.setDataPosition(dataPosition + readFieldSize);
        return createByteArray;
    }

    /**
     * Throws unless the read position is exactly at the end position i, so a field that read past
     * or stopped short of its end is reported.
     */
    public static void enforceDataEnd(Parcel parcel, int i) {
        if (parcel.dataPosition() != i) {
            throw new ParcelException(parcel, i2_2.i("Overread allowed size end=", i));
        }
    }

    /**
     * The creator reads the object starting at the field body; the position is then forced to the
     * field end in the same way as the other readers.
     */
    public static Parcelable readParcelable(Parcel parcel, int i, Parcelable.Creator creator) {
        int readFieldSize = readFieldSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        Parcelable parcelable = (Parcelable) creator.createFromParcel(parcel);
        parcel.setDataPosition(dataPosition + readFieldSize);
        return parcelable;
    }

    public static String readStringField(Parcel parcel, int i) {
        int readFieldSize = readFieldSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        String readString = parcel.readString();
        parcel.setDataPosition(dataPosition + readFieldSize);
        return readString;
    }

    public static String[] readStringArray(Parcel parcel, int i) {
        int readFieldSize = readFieldSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        String[] createStringArray = parcel.createStringArray();
        parcel.setDataPosition(dataPosition + readFieldSize);
        return createStringArray;
    }

    public static long readLong(Parcel parcel, int i) {
        // Fixed-width fields must declare exactly 8 bytes for a long and 4 for an int or boolean,
        // or a ParcelException is thrown before anything is read.
        enforceHeaderSize(parcel, i, 8);
        return parcel.readLong();
    }

    public static int readInt(Parcel parcel, int i) {
        enforceHeaderSize(parcel, i, 4);
        return parcel.readInt();
    }

    /**
     * Reads the object header int and its size. It returns the absolute position where the object
     * ends, which callers can pass to enforceDataEnd once all fields are read.
     */
    public static int readObjectHeader(Parcel parcel) {
        int readInt = parcel.readInt();
        int readFieldSize = readFieldSize(parcel, readInt);
        int dataPosition = parcel.dataPosition();
        // Only the low 16 bits of the header are compared with the expected id; the upper bits
        // carry the size.
        if (((char) readInt) != 20293) {
            throw new ParcelException(parcel, "Expected object header. Got 0x".concat(String.valueOf(Integer.toHexString(readInt))));
        }
        int i = readFieldSize + dataPosition;
        // The end must lie between the body start and dataSize. The first test also rejects a
        // negative size taken from the extended int form, and sums that wrap around.
        if (i >= dataPosition && i <= parcel.dataSize()) {
            return i;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Size read is invalid start=");
        sb.append(dataPosition);
        sb.append(" end=");
        sb.append(i);
        throw new ParcelException(parcel, sb.toString());
    }

    public static boolean readBoolean(Parcel parcel, int i) {
        enforceHeaderSize(parcel, i, 4);
        // Any nonzero int reads as true.
        return parcel.readInt() != 0;
    }

    public static ArrayList readStringList(Parcel parcel, int i) {
        int readFieldSize = readFieldSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        ArrayList<String> createStringArrayList = parcel.createStringArrayList();
        parcel.setDataPosition(dataPosition + readFieldSize);
        return createStringArrayList;
    }

    public static Bundle readBundle(Parcel parcel, int i) {
        int readFieldSize = readFieldSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        Bundle readBundle = parcel.readBundle();
        parcel.setDataPosition(dataPosition + readFieldSize);
        return readBundle;
    }

    public static Object[] readTypedArray(Parcel parcel, int i, Parcelable.Creator creator) {
        int readFieldSize = readFieldSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        Object[] createTypedArray = parcel.createTypedArray(creator);
        parcel.setDataPosition(dataPosition + readFieldSize);
        return createTypedArray;
    }

    /**
     * Styled attributes from ResourceIds.idGroupOne decide the result. Index 0 with index 3 gives
     * a GradientDrawable, index 0 alone gives a ColorDrawable, and without index 0 the result is
     * null even if the other indexes are set.
     */
    public static Drawable createDrawableFromAttributes(Context context, AttributeSet attributeSet) {
        Resources.Theme theme = context.getTheme();
        int[] iArr = ResourceIds.idGroupOne;
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, iArr, 0, 0);
        try {
            TypedValue typedValue = new TypedValue();
            boolean hasValue = obtainStyledAttributes.hasValue(3);
            boolean hasValue2 = obtainStyledAttributes.hasValue(0);
            if (hasValue2 && hasValue) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                int shape = obtainStyledAttributes.getInt(3, 0);
                // A shape value of 1 is kept as GradientDrawable's oval and any other value
                // becomes 0, the rectangle.
                gradientDrawable.setShape((shape != 0 && shape == 1) ? 1 : 0);
                gradientDrawable.setColor(AttrUtils.getColor(context, obtainStyledAttributes, typedValue));
                // A size is set only when both dimensions are present; index 4 gives the width and
                // index 2 the height.
                if (obtainStyledAttributes.hasValue(4) && obtainStyledAttributes.hasValue(2)) {
                    gradientDrawable.setSize(AttrUtils.getDimension(obtainStyledAttributes, 4, typedValue), AttrUtils.getDimension(obtainStyledAttributes, 2, typedValue));
                }
                if (obtainStyledAttributes.hasValue(1)) {
                    gradientDrawable.setCornerRadius((float) AttrUtils.getDimension(obtainStyledAttributes, 1, typedValue));
                }
                return gradientDrawable;
            } else if (!hasValue2) {
                return null;
            } else {
                return new ColorDrawable(AttrUtils.getColor(context, obtainStyledAttributes, typedValue));
            }
        } finally {
            // The TypedArray is recycled in finally, so it is released on every return path and on
            // exceptions.
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Unlike enforceHeaderSize, both sizes are passed in; the message shows the actual size in
     * decimal and in hex.
     */
    public static void enforceSize(Parcel parcel, int i, int i2) {
        if (i != i2) {
            String hexString = Integer.toHexString(i);
            String message = StringFormatter.appendAll(Formatter.startBuilder("Expected size ", i2, " got ", i, " (0x"), hexString, ")");
            throw new ParcelException(parcel, message);
        }
    }

    /**
     * Turns the touch x in f2 into a fraction of the slider width, snaps it to a multiple of the
     * step f, and shifts it by the view's Integer tag. The tag must be an Integer or the cast
     * throws.
     */
    public static float roundSliderValue(SliderView sliderView, float f, float f2) {
        if (sDecimalFormat == null) {
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
            decimalFormatSymbols.setDecimalSeparator('.');
            sDecimalFormat = new DecimalFormat("#.##", decimalFormatSymbols);
        }
        NumberFormat numberFormat = sDecimalFormat;
        // Example: left 0, width 200, x 90 gives 0.45; 0.45 / 0.25 rounds to 2, and 2 × 0.25 gives
        // 0.5. Formatting to "#.##" first keeps float noise out of the rounding.
        float round = Math.round(Float.parseFloat(numberFormat.format((f2 - sliderView.getLeft()) / sliderView.getWidth())) / f) * f;
        // With a tag of 3 and a snapped fraction of 0.5, the result is 3 − (1 − 0.5) = 2.5, again
        // cut to two decimals.
        return Float.parseFloat(numberFormat.format(((Integer) sliderView.getTag()).intValue() - (1.0F - round)));
    }

    /**
     * Reads the size from header i, which may consume an extra size int, and throws unless it
     * equals the expected width i2.
     */
    public static void enforceHeaderSize(Parcel parcel, int i, int i2) {
        int readFieldSize = readFieldSize(parcel, i);
        if (readFieldSize != i2) {
            String hexString = Integer.toHexString(readFieldSize);
            String message = StringFormatter.appendAll(Formatter.startBuilder("Expected size ", i2, " got ", readFieldSize, " (0x"), hexString, ")");
            throw new ParcelException(parcel, message);
        }
    }

    // The size sits in the upper 16 bits of the header; 0xFFFF means it follows as a separate int.
    public static int readFieldSize(Parcel parcel, int i) {
        // Example: header 0x00080002 holds 8 in its upper half, so the size is 8 and nothing more
        // is read; a header of 0xFFFF0002 reads the next int as the size.
        if (((char) (i >> 16)) == 65535) {
            return parcel.readInt();
        }
        return (char) (i >> 16);
    }

    /**
     * Writes tracks from list, or from list2 when list is empty, to the path str. One file is
     * copied; several are concatenated. Empty inputs return after nothing is recorded or written.
     */
    public static void mergeTracks(List list, List list2, String str, boolean z, ProgressCallback progressCallback, CancelToken cancelToken) {
        // The usage tag records whether the first list had entries when any input exists.
        if (list.size() > 0 || list2.size() > 0) {
            if (list.size() > 0) {
                UsageStats.record("used_muxer_impl", "fast");
            } else {
                UsageStats.record("audio_extract_impl", "fast");
            }
        }
        if (list.isEmpty() && list2.isEmpty()) {
            return;
        }
        // With exactly one file in total, a FileTransferTask copies it. The z flag chooses between
        // the plain resolver form and the form that also gets a MediaHelper.
        if (list.size() + list2.size() == 1) {
            mediastore.TrackInfo trackFile = (mediastore.TrackInfo) (list.size() > 0 ? list.get(0) : list2.get(0));
            if (z) {
                File file = new File(str);
                new FileTransferTask(trackFile.getFile(), file, true, new FileResolver(AppHelpers.application)).run();
            } else {
                File file = new File(str);
                FileResolver fileResolver = new FileResolver(AppHelpers.application);
                new FileTransferTask(trackFile.getFile(), file, true, new MediaHelper(12), fileResolver, 0).run();
            }
            return;
        }
        // When list has entries only they are concatenated, and list2 is not used in this path.
        if (list.size() <= 0) {
            list = list2;
        }
        int size = list.size();
        ArrayList<File> arrayList = new ArrayList<>(size);
        for (mediastore.TrackInfo trackFile : (List<mediastore.TrackInfo>) list) {
            arrayList.add(trackFile.getFile());
        }
        File file4 = new File(str);
        int size2 = list.size();
        // Progress counts files: frameTotal is the number of inputs and frameIndex starts at 0, so
        // progressCallback gets updates relative to that count.
        FrameProgress frameProgress = new FrameProgress(12);
        frameProgress.frameIndex = 0;
        frameProgress.frameTotal = size2;
        frameProgress.callback = progressCallback;
        ItemFactory itemFactory = new ItemFactory(18);
        // concatenate runs on the calling thread and can be stopped early through cancelToken.
        new FileConcatTask(arrayList, file4, z, frameProgress, cancelToken, itemFactory).concatenate();
    }

    /**
     * Keeps the ids from the first set that the second set also contains, in the first set's
     * order. Either set being null gives TrackSet.EMPTY.
     */
    public static TrackSet intersectTracks(TrackSet trackSet, TrackSet trackSet2) {
        if (trackSet == null || trackSet2 == null) {
            return TrackSet.EMPTY;
        }
        SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
        for (int i = 0; i < trackSet.size(); i++) {
            IntSet intSet = trackSet.flags;
            if (trackSet2.contains(intSet.get(i))) {
                int b = intSet.get(i);
                MediaUtil.checkState(!false);
                sparseBooleanArray.append(b, true);
            }
        }
        TrackSet intSet2 = TrackSet.EMPTY;
        MediaUtil.checkState(!false);
        return new TrackSet(new IntSet(sparseBooleanArray));
    }

    /**
     * Wraps str in double quotes and escapes each inner double quote with a backslash, so a"b
     * becomes "a\"b" and "" becomes "\"\"". A whitespace first character throws QuoteException
     * with str2 and code 6.
     */
    public static String quoteJsonString(String str, String str2) throws QuoteException {
        StringBuilder sb = new StringBuilder(str.length() + 2);
        sb.append("\"");
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (i != 0 || !CompatHelper.isWhitespace(charAt)) {
                if (charAt == '\"') {
                    sb.append('\\');
                    sb.append(charAt);
                } else {
                    sb.append(charAt);
                }
            } else {
                throw new QuoteException(str2, 6);
            }
        }
        sb.append("\"");
        return sb.toString();
    }

    /**
     * Reads the "downloadInterface" setting through i2_2.E and falls back to 1 when reading or
     * parsing fails. Mode 1 needs isNetworkConnected(1), mode 2 needs isConnected(), and any other
     * mode gives false.
     */
    public static boolean isDownloadInterfaceSupported() {
        int i = 1;
        try {
            i = i2_2.E(AppSettings.appTheme.getString("downloadInterface", ""));
        } catch (Exception unused) {
        }
        try {
            if (i == 1 && new MultiPurposeHolder(26).isNetworkConnected(1)) {
                return true;
            }
            if (i != 2 || !new MultiPurposeHolder(26).isConnected()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            Logger2.logException(e);
            return false;
        }
    }

    /**
     * The raw resource stream is always closed here, even when copying fails.
     */
    public static boolean copyResourceToFile(File file, Resources resources, int resourceId) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(resourceId);
            return copyStreamToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Copies the whole stream into the file, replacing old contents, and returns false on any
     * IOException. The input stream is left open for the caller.
     */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // StrictMode is relaxed for disk writes on this thread only; the previous policy is put
        // back in finally even on failure.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, false);
            byte[] bArr = new byte[1024];
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    return true;
                }
                fileOutputStream.write(bArr, 0, read);
            }
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(policy);
        }
    }

    /**
     * Looks for a content provider that answers the emoji font intent. Only a system provider is
     * used, and a font request is built from its authority, package and signing certificates; with
     * no such provider the result is null.
     */
    public static FontRequestEmojiCompatConfig createEmojiConfig(Context context) {
        // From API 28 the helper reads signing signatures in the newer way, and older releases use
        // the base helper.
        DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper signatureHelper = Build.VERSION.SDK_INT >= 28 ? new DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28() : new DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper();
        PackageManager packageManager = context.getPackageManager();
        Checks.checkNotNull(packageManager, "Package manager required to locate emoji font provider");
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        ProviderInfo providerInfo = null;
        for (ResolveInfo resolveInfo : packageManager.queryIntentContentProviders(intent, 0)) {
            ProviderInfo info = resolveInfo.providerInfo;
            if (info == null) {
                continue;
            }
            ApplicationInfo applicationInfo = info.applicationInfo;
            // Only a provider shipped with the system image is trusted.
            if (applicationInfo != null && (applicationInfo.flags & 1) == 1) {
                providerInfo = info;
                break;
            }
        }
        FontRequest fontRequest;
        if (providerInfo != null) {
            try {
                String authority = providerInfo.authority;
                String packageName = providerInfo.packageName;
                Signature[] signatures = signatureHelper.getSigningSignatures(packageManager, packageName);
                ArrayList list = new ArrayList<>();
                for (Signature signature : signatures) {
                    list.add(signature.toByteArray());
                }
                // All signatures go into one certificate set, wrapped in a single-element list as
                // FontRequest expects.
                List certificates = Collections.singletonList(list);
                fontRequest = new FontRequest(authority, packageName, "emojicompat-emoji-font", certificates);
            } catch (PackageManager.NameNotFoundException e) {
                // If the provider's package vanishes between the query and the signature lookup,
                // the failure is logged and no config is returned.
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
                fontRequest = null;
            }
        } else {
            fontRequest = null;
        }
        return fontRequest != null ? new FontRequestEmojiCompatConfig(context, fontRequest) : null;
    }

    /**
     * On failure, such as a malformed escape like "%zz", the error and the input are logged and
     * the input is returned unchanged.
     */
    public static String urlDecode(String str) {
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            Logger2.logWithValue(e, str);
            return str;
        }
    }

    /**
     * As with urlDecode, a failure is logged and the original string is returned, so callers
     * always get a value back.
     */
    public static String urlEncode(String str) {
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            Logger2.logWithValue(e, str);
            return str;
        }
    }

    /**
     * Appends "(language[, country][, label])" to sb, separated by a space. z asks for the label
     * and z2 for the language; a format id of -1 forces both.
     */
    public static void appendLanguageLabel(StringBuilder sb, TrackInfo trackInfo, boolean z, boolean z2) {
        TrackFormat format = trackInfo.format;
        if (format.id == -1) {
            z = true;
            z2 = true;
        }
        String str2 = "";
        String str3 = z ? format.label : "";
        if (z2) {
            String language = trackInfo.language != null ? trackInfo.language : "";
            // The tag is split on '_' or '-' only when c_2.E accepts it; otherwise the whole
            // string is used as the language with no region.
            String[] parts = c_2.E(language) ? language.split("[_-]") : null;
            LongRange localeParts;
            if (parts != null && parts.length >= 2) {
                String languageCode = parts[0];
                String region = parts[1];
                // A region is kept only when it has two letters or three digits, so "en-US" and
                // "es-419" keep theirs while "zh-Hant" is treated as having no country.
                String countryCode = region.length() != 2 && (region.length() != 3 || !region.matches("[0-9]+")) ? "" : region;
                localeParts = new LongRange(languageCode, countryCode);
            } else {
                localeParts = new LongRange(language, "");
            }
            // Display names come from Locale in the default locale. With an English default,
            // "en-US" gives "English, United States", and an unknown code keeps the raw tag.
            Locale locale = new Locale((String) localeParts.first, (String) localeParts.second);
            String displayLanguage = locale.getDisplayLanguage();
            String displayCountry = locale.getDisplayCountry();
            if (displayLanguage.length() > 0) {
                language = displayLanguage;
            }
            if (displayCountry.length() <= 0) {
                displayCountry = "";
            }
            StringBuilder labelBuilder = TextBuilder.builderOf(language);
            if (displayCountry.length() > 0) {
                str2 = ", ".concat(displayCountry);
            }
            str2 = labelBuilder.append(str2).toString();
        }
        StringBuilder sb2 = new StringBuilder(128);
        sb2.append(str2);
        // The label is left out when it is empty or equal to the language text, so the same words
        // are not printed twice.
        if (str3.length() > 0 && !str3.equals(str2)) {
            if (sb2.length() > 0) {
                sb2.append(", ");
            }
            sb2.append(str3);
        }
        if (sb2.length() > 0) {
            appendSeparated(sb, "(" + sb2 + ')');
        }
    }

    /**
     * Turns each JSON key/value into a request for the resolved URL with the headers from str. It
     * returns a LongRange pair with quality-tagged candidates first and untagged ones second.
     */
    public LongRange parseQualityStreams(String str, JSONObject jSONObject) throws JSONException {
        ArrayList arrayList = new ArrayList(8);
        ArrayList arrayList2 = new ArrayList(8);
        Map headers = JsonUtils.getHeaders(str);
        Iterator<String> it = jSONObject.keys();
        while (it.hasNext()) {
            String str5 = it.next();
            String string = jSONObject.getString(str5);
            // Values rejected by c_2.F, and the literal text "null" in any case, are skipped.
            if (!c_2.F(string) && (string == null || !string.equalsIgnoreCase("null"))) {
                SerializableRequest request = new SerializableRequest(AppUtils.resolveUrl(str, string), headers);
                String lowerCase = str5.toLowerCase();
                String str2;
                // Only the keys 4k, hq and lq map to 2160p, 720p and 360p; every other key gives
                // null, and JsonUtils.isKnownQuality then decides which list it joins.
                switch (lowerCase) {
                    case "4k":
                        str2 = "2160p";
                        break;
                    case "hq":
                        str2 = "720p";
                        break;
                    case "lq":
                        str2 = "360p";
                        break;
                    default:
                        str2 = null;
                        break;
                }
                if (JsonUtils.isKnownQuality(str2)) {
                    arrayList.add(ImageCandidate.withQuality(request, JsonUtils.parseQuality(str2)));
                } else {
                    arrayList2.add(ImageCandidate.withoutQuality(request));
                }
            }
        }
        return new LongRange(arrayList, arrayList2);
    }

    /**
     * For each piece d_2.N gives from the codecs, keeps those whose MIME type passes the
     * predicate, cut at the first '.'. With "avc1.64001F" and "mp4a.40.2" and only the audio type
     * accepted, "(mp4a)" is appended.
     */
    public static void appendAudioLanguages(StringBuilder sb, TrackInfo trackInfo, ObjectPredicate objectPredicate) {
        if (!c_2.E(trackInfo.format.codecs)) {
            return;
        }
        StringBuilder sb2 = new StringBuilder(128);
        for (String str : d_2.N(trackInfo.format.codecs)) {
            String mimeType = MimeTypes.forCodec(str);
            // Pieces with no known MIME type are skipped before the predicate is asked.
            if (mimeType != null && objectPredicate.test(mimeType)) {
                if (sb2.length() > 0) {
                    sb2.append(", ");
                }
                if (c_2.F(str)) {
                    str = "";
                } else {
                    int indexOf = str.indexOf(46);
                    if (indexOf != -1) {
                        str = str.substring(0, indexOf);
                    }
                }
                sb2.append(str);
            }
        }
        // Nothing is appended when no piece passed, so sb is left unchanged.
        if (sb2.length() > 0) {
            appendSeparated(sb, "(" + sb2 + ")");
        }
    }

    /**
     * Builds a request for the byte range in mediaSpec, resolved against str, using HTTP method 1
     * and no extra headers.
     */
    public static MediaRequest buildMediaItem(Representation mediaPlaylist, String str, RangedUri mediaSpec, int i) {
        MediaRequestBuilder mediaRequestBuilder = new MediaRequestBuilder();
        mediaRequestBuilder.httpMethod = 1;
        mediaRequestBuilder.httpRequestHeaders = Collections.emptyMap();
        // The -1 default is always overwritten by the span's own length two lines later.
        mediaRequestBuilder.length = -1L;
        mediaRequestBuilder.uri = mediaSpec.resolveUri(str);
        mediaRequestBuilder.position = mediaSpec.start;
        mediaRequestBuilder.length = mediaSpec.length;
        // Without a cache key from the representation, the key is the span resolved against the
        // first base URL, so baseUrls must not be empty in that case.
        String a = mediaPlaylist.getCacheKey();
        if (a == null) {
            a = mediaSpec.resolveUri(((BaseUrl) mediaPlaylist.baseUrls.get(0)).url).toString();
        }
        mediaRequestBuilder.setKey(a);
        mediaRequestBuilder.setFlags(i);
        // validate runs before build, so a bad builder state fails here instead of when the
        // request is used.
        mediaRequestBuilder.validate();
        return mediaRequestBuilder.build();
    }

    /**
     * A space goes in only when sb already has text, so the first part never starts with a space.
     */
    public static void appendSeparated(StringBuilder sb, String str) {
        if (sb.length() > 0) {
            sb.append(" ");
        }
        sb.append(str);
    }

    /**
     * Moves past a field without reading it, using the same size decoding as the readers.
     */
    public static void skipField(Parcel parcel, int i) {
        int readFieldSize = readFieldSize(parcel, i);
        parcel.setDataPosition(parcel.dataPosition() + readFieldSize);
    }

    /**
     * A null handler gives null, not a proxy. The proxy uses this class's class loader and
     * implements only cls.
     */
    public static Object createProxy(Class cls, InvocationHandler invocationHandler) {
        if (invocationHandler == null) {
            return null;
        }
        return cls.cast(Proxy.newProxyInstance(CommonUtils.class.getClassLoader(), new Class[]{cls}, invocationHandler));
    }

    /**
     * Maps the whole content at uri read-only, or returns null when no descriptor is available or
     * an IOException occurs.
     */
    public static MappedByteBuffer mapFileToBuffer(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        try (ParcelFileDescriptor openFileDescriptor = ContentResolverCompat.openFileDescriptor(contentResolver, uri, "r", null)) {
            if (openFileDescriptor == null) {
                return null;
            }
            // The descriptor and stream close when the blocks end; a mapping made by
            // FileChannel.map stays valid after its channel is closed.
            try (FileInputStream fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException unused) {
            return null;
        }
    }

    // Sets up an HTML tree builder and runs the tokenise/process loop until the end-of-file token.
    public static Document parseHtml(String html) {
        // The tree builder's fields are set by hand before tokenising, so every field the builder
        // uses during processing must be set here.
        HtmlTreeBuilder treeBuilder = new HtmlTreeBuilder();
        StringReader stringReader = new StringReader(html);
        Parser parser = new Parser(treeBuilder);
        (treeBuilder.doc = new Document("")).parser = parser;
        treeBuilder.parser = parser;
        treeBuilder.settings = ParseSettings.htmlDefault;
        CharacterReader characterReader = new CharacterReader(stringReader, 32768);
        treeBuilder.reader = characterReader;
        ParseErrorList errors = (ParseErrorList) parser.errors;
        // Newline positions are collected only when the error list can hold errors, so positions
        // can be reported; otherwise the list is cleared to save the scan.
        boolean trackErrors = errors.maxSize > 0;
        if (trackErrors && characterReader.newlinePositions == null) {
            characterReader.newlinePositions = new ArrayList<>(409);
            characterReader.scanBufferForNewlines();
        } else if (!trackErrors) {
            characterReader.newlinePositions = null;
        }
        // 32768 is the reader buffer size; the stack starts with room for 32 open elements and
        // grows as needed.
        treeBuilder.currentToken = null;
        treeBuilder.tokeniser = new Tokeniser(treeBuilder.reader, errors);
        treeBuilder.stack = new ArrayList<>(32);
        treeBuilder.seenTags = new HashMap<>();
        treeBuilder.baseUri = "";
        treeBuilder.state = HtmlTreeBuilderState.Initial;
        treeBuilder.originalState = null;
        treeBuilder.baseUriSetFromDoc = false;
        treeBuilder.headElement = null;
        treeBuilder.formElement = null;
        treeBuilder.formattingElements = new ArrayList<>();
        treeBuilder.tmplInsertMode = new ArrayList<>();
        treeBuilder.pendingTableCharacters = new ArrayList<>();
        treeBuilder.emptyEnd = new EndTagToken();
        treeBuilder.framesetOk = true;
        treeBuilder.fosterInserts = false;
        Tokeniser tokeniser = treeBuilder.tokeniser;
        while (true) {
            // The tokeniser's state machine is run until it has a token ready to emit.
            if (!tokeniser.isEmitPending) {
                tokeniser.state.read(tokeniser, tokeniser.reader);
                continue;
            }
            StringBuilder charsBuilder = tokeniser.charsBuilder;
            int length = charsBuilder.length();
            CharacterToken charPending = tokeniser.charPending;
            Token token = charPending;
            // Buffered characters are emitted first, as one character token, before any other
            // pending token. isEmitPending stays true, so the next pass emits the other token.
            if (length != 0) {
                String data = charsBuilder.toString();
                charsBuilder.delete(0, charsBuilder.length());
                charPending.data = data;
                tokeniser.charsString = null;
            } else {
                String charsString = tokeniser.charsString;
                if (charsString != null) {
                    charPending.data = charsString;
                    tokeniser.charsString = null;
                } else {
                    tokeniser.isEmitPending = false;
                    token = tokeniser.emitPending;
                }
            }
            treeBuilder.process(token);
            // The token object is reused by the tokeniser, so it is reset straight after
            // processing.
            token.reset();
            // On the end-of-file token the reader is closed and the builder's working state is
            // dropped before the finished document is returned.
            if (token.type == 6) {
                treeBuilder.reader.close();
                treeBuilder.reader = null;
                treeBuilder.tokeniser = null;
                treeBuilder.stack = null;
                treeBuilder.seenTags = null;
                return treeBuilder.doc;
            }
        }
    }

    /**
     * The icon is set only if a short cut with this URL still exists. The lookup and the update
     * happen under the same lock.
     */
    @Override
    public void onImageSaveSucceeded(String str, Bitmap bitmap, Object obj) {
        // The lookup and put run inside the lock, so a short cut removed in between cannot be
        // brought back by the icon update.
        DownloadQueue queue = AdblockManager.getShortcutRepository();
        synchronized (DatabaseLock.LOCK) {
            DownloadItem item = findShortcut(queue.store, str);
            if (item != null) {
                queue.put(item.title, item.url, bitmap);
            }
        }
    }

    /**
     * A short cut is added only when none has this URL yet. put() appends it to the stored list
     * and queues its insert; the check and the add run under DatabaseLock.LOCK, so positions
     * follow insertion order.
     */
    @Override
    public void onImageLoading(String str, String str2) {
        DownloadQueue queue = AdblockManager.getShortcutRepository();
        synchronized (DatabaseLock.LOCK) {
            if (findShortcut(queue.store, str2) == null) {
                queue.put(str, str2, null);
            }
        }
        // The icon load starts outside the lock, on the low-priority network pool, whether or not
        // the short cut already existed.
        new LoadTask(str2, this, null).executeOnExecutor(ExecutorHolder.networkLowPrioPool, new Void[0]);
    }

    /** True for a non-null, non-empty string. */
    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * Starts four workers that resolve the same redirecting request, each 500 ms after the one
     * before. They share the retry budget and the result slot; the first success stops the others.
     */
    public static ArrayList<Thread> startWorkerThreads(app.http.SerializableRequest request,
            java.util.concurrent.atomic.AtomicInteger retriesLeft, app.network.fetch.Cancellable cancelToken,
            java.util.concurrent.atomic.AtomicReference result) {
        // All four workers are created and added to the shared list before any is started, so each
        // sees every sibling in workers.
        ArrayList<Thread> workers = new ArrayList<>(4);
        for (int i = 0; i < 4; i++) {
            app.media.stream.DownloadThread worker = new app.media.stream.DownloadThread("DownloadThread-" + i);
            // Start delays are 0, 500, 1000 and 1500 ms for workers 0 to 3.
            worker.startDelay = 500L * i;
            worker.workers = workers;
            worker.cancelToken = cancelToken;
            worker.request = request;
            worker.result = result;
            worker.retriesLeft = retriesLeft;
            workers.add(worker);
        }
        for (Thread worker : workers) {
            worker.start();
        }
        return workers;
    }

    /** Interrupts every thread, then waits for each to end. */
    public static void interruptAndJoin(List<Thread> threads) {
        // Interrupts all threads first so they can stop in parallel, instead of waiting on each in
        // turn.
        for (Thread thread : threads) {
            thread.interrupt();
        }
        boolean interrupted = false;
        for (Thread thread : threads) {
            // join is retried after an interrupt until the thread has really ended, so no thread
            // is left running when this returns.
            while (true) {
                try {
                    thread.join();
                    break;
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        }
        // The caller's interrupt status is set again, so an interrupt received while waiting is
        // not lost.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /** The stored short cut with this URL, or null. */
    private static DownloadItem findShortcut(DownloadStore store, String url) {
        // Scans the stored items in order and returns the first whose url equals the given one.
        for (Object item : store.items) {
            if (((DownloadItem) item).url.equals(url)) {
                return (DownloadItem) item;
            }
        }
        return null;
    }
}
