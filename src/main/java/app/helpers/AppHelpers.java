/*
 * Static helpers for the Android app: theme attribute lookups, ASCII case handling, conversions
 * between org.json trees, the streaming JsonReader/JsonWriter and Bundle, URL rule matching,
 * progress math, and notification, sharing and permission flows. The JSON readers recurse into
 * each other, so readJsonArray and readJsonObject consume a whole nested tree, and writeJsonArray,
 * writeJsonObject and writeValue do the same on output. Several helpers read the static
 * application field, which must be assigned before shareApp, buildForegroundNotification or
 * openProPlayStore run. notifyItem and enqueueDownload look bookmarks up by URL under
 * DatabaseLock.LOCK, and enqueueDownload also keeps its insert under that lock.
 */
package app.helpers;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.util.ArrayMap;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.i;
import com.google.android.gms.internal.ads.ts;
import com.google.android.gms.internal.ads.JsonObjectValue;
import com.google.android.gms.internal.measurement.i2_2;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import filter.AnchorType;
import filter.SearchRule;
import filter.PlainSelector;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.ads3.ObjectAdapter;

import app.tabs.FindableTab;
import app.tabs.TabManager;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.TutorialActivity;
import valnonix.apps.vd.application.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import p0.LocaleListCompat;

import dialogs.MobileDataUsageSettings;
import dialogs.MobileDataClickListener;

import app.analytics.dispatch.EventDispatcher;

import dialogs.DialogFactory;

import analytics.EventLogger;
import ki.AdblockManager;
import ki.BookmarkRepository;
import ki.BookmarkRepository;
import candidates.ImageCandidate;
import channels.NotificationChannelApi;
import dblock.DatabaseLock;
import ul.Bookmark;
import app.exec.ExecutorHolder;
import images.LoadTask;
import logging.Logger2;
import messages.Analytics;
import androidx.core.app.NotificationManagerCompat;
import app.json.JsonUtils;
import paths.PathUtils;
import common.ItemFactory;
import app.http.SerializableRequest;
import responses.ResponseError;
import sharing.ShareUrlStore;
import bookmarks.ThumbnailCallbacks;
import urls.UrlUtils;
import helpers.AppUtils;

/**
 * Holds static helpers plus three empty instance hooks at the end; because the class is abstract,
 * instances exist only through subclasses.
 */
public abstract class AppHelpers {
    /**
     * Process-wide Application used as the Context for notifications, package-name lookups and the
     * share link; it is read without a null check, so it must be set before those helpers are
     * called.
     */
    public static Application application;
    public static SharedPreferences preferences;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Cached reflection handles filled together by loadScaleRotateBuilder; they stay null until
     * that method succeeds.
     */
    public static Constructor scaleBuilderConstructor;
    public static Method setRotationMethod;
    public static Method buildMethod;
    /**
     * Set once the download-service channel has been registered on API 26+, so later calls to
     * buildForegroundNotification skip the channel setup for the rest of the process.
     */
    public static boolean channelCreated = false;

    // Method to exit the application
    public static void exitApplication(Activity activity) {
        // Marks the app instance as suspended and empties the adapter's target map before the
        // activities are finished.
        MyApplication.getInstance().suspended = true;
        ((ArrayMap) ObjectAdapter.getInstance().target).clear();
        String PIN_VERIFY_PIN_ON_START_PREFERENCE_KEY = "PIN_VERIFY_PIN_ON_START_PREFERENCE_KEY";
        ItemFactory.getInstance();
        // When PIN authentication is required, a flag is persisted so the PIN is checked again on
        // the next start.
        if (ItemFactory.isPinAuthenticationRequired())
        {
            ItemFactory.currentPinLock.preferences.edit().putBoolean(PIN_VERIFY_PIN_ON_START_PREFERENCE_KEY, true).apply();
        }
        activity.finishAffinity(); // Close all activities in the current task stack
    }

    // Method to request notification permission if not already requested
    public static void requestNotificationPermission(Activity activity) {
        String WAS_POST_NOTIFICATION_PERMISSION_REQUESTED_SETTINGS = "wasPostNotificationPermissionRequested";
        EventDispatcher instance = downloads.StartStateSettings.startStateSettings;
        // The request is made at most once: the flag below is saved after the first pass whatever
        // the SDK level, so a device below API 33 is also marked as done.
        if (!instance.readBoolean(WAS_POST_NOTIFICATION_PERMISSION_REQUESTED_SETTINGS, false)) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(activity);
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); older levels
            // allow posting without a prompt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                String[] permissions = {Manifest.permission.POST_NOTIFICATIONS};
                if (activity != null) {
                    // 502 is the request code handed back to the activity's permission-result
                    // callback.
                    ActivityCompat.requestPermissions(activity, permissions, 502);
                } else {
                    ((Fragment) null).requestPermissions(permissions, 502);
                }
            }

            instance.saveBoolean(WAS_POST_NOTIFICATION_PERMISSION_REQUESTED_SETTINGS, true);
        }
    }

    public static TypedValue resolveThemeAttribute(Context context, int attrRes) {
        TypedValue tempTypedValue = new TypedValue();
        // resolveRefs is true, so an attribute that points at another resource is followed to its
        // final value; null means the theme does not define the attribute.
        return context.getTheme().resolveAttribute(attrRes, tempTypedValue, true) ? tempTypedValue : null;
    }

    /**
     * Returns the raw data word of a theme attribute and fails fast with IllegalArgumentException
     * naming the caller (message) and the attribute's resource name when the theme lacks it.
     */
    public static int getRequiredThemeAttribute(int resId, Context context, String message) {
        TypedValue value = resolveThemeAttribute(context, resId);
        if (value == null) {
            String errorMessageTemplate = "%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).";
            throw new IllegalArgumentException(String.format(errorMessageTemplate, message, context.getResources().getResourceName(resId)));
        }

        return value.data;
    }

    /**
     * Saturating long-to-int conversion: 3_000_000_000L gives Integer.MAX_VALUE, -3_000_000_000L
     * gives Integer.MIN_VALUE, and any value in range is cast unchanged.
     */
    public static int toIntClamped(long value) {
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }

        return value < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) value;
    }

    public static void setImageTintList(ImageView view, ColorStateList tintList) {
        view.setImageTintList(tintList);
        // Only on API 21 (LOLLIPOP) the drawable's state is resynced with the view and the
        // drawable is set again so the new tint is applied; other levels rely on the platform call
        // alone. The refresh also needs a drawable and a non-null tint list.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = view.getDrawable();
            if (drawable != null && view.getImageTintList() != null) {
                if (drawable.isStateful()) {
                    drawable.setState(view.getDrawableState());
                }

                view.setImageDrawable(drawable);
            }
        }
    }

    public static void setImageTintMode(ImageView view, PorterDuff.Mode tintMode) {
        view.setImageTintMode(tintMode);
        // Same API 21 refresh as in setImageTintList, including its check for a non-null tint
        // list.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = view.getDrawable();
            if (drawable != null && view.getImageTintList() != null) {
                if (drawable.isStateful()) {
                    drawable.setState(view.getDrawableState());
                }

                view.setImageDrawable(drawable);
            }
        }
    }

    public static void showMobileDataUsageDialog(Activity activity) {
        // The dialog is suppressed for good once the dontShowMobileDataUsageDialog flag is true.
        if (!MobileDataUsageSettings.settings.readBoolean("dontShowMobileDataUsageDialog", false)) {

            // If the downloadInterface setting, passed through i2_2.E, yields 2 the dialog is
            // skipped; any exception from that lookup is swallowed, so a failure falls through to
            // the checks below.
            try {
                if (i2_2.E(settings.AppSettings.appTheme
                        .readString("downloadInterface", "")) == 2) {
                    return;
                }
            } catch (Exception e) {
            }

            // The dialog is shown only when isNetworkConnected(1) on this holder returns false,
            // and each showing logs an impression event.
            boolean mobileDataConnected = new app.ui.wrap.MultiPurposeHolder(26).isNetworkConnected(1);
            if (!mobileDataConnected) {
                Dialog dialog = DialogFactory.create(activity, R.string.mobileDataUsageDialogTitle, R.string.mobileDataUsageDialogSummary, true, R.string.allowButton, R.string.denyButton, new MobileDataClickListener(0), new MobileDataClickListener(1), new app.files2.DispatchAdapter(23));
                dialog.show();
                EventLogger.logEvent("impression", "mobile_data_usage_popup");
            }
        }
    }

    public static void shareApp(Context context, String campaign) {
        final String chooserTitle = context.getString(R.string.initEntryAppShare);
        final String shareText = context.getString(R.string.applicationShareText_Selector);
        app.notification.NewAppUrlStore newAppUrlStore = new ShareUrlStore();
        newAppUrlStore.ensurePreferences();
        // A stored NEW_APP_URL_KEY value wins; otherwise a store listing URL is built from the
        // package name with the campaign as utm_source, so shares can be told apart by campaign.
        final String shareLink = newAppUrlStore.preferences.contains("NEW_APP_URL_KEY")
                ? newAppUrlStore.getNewAppUrl()
                : "https://play.google.com/store/apps/details?id=" + application.getPackageName() + "&utm_source=" + campaign + "&utm_campaign=in_house";
        try {
            final Intent chooserIntent = new Intent(Intent.ACTION_SEND);
            chooserIntent.setType("text/plain");
            chooserIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
            chooserIntent.putExtra(Intent.EXTRA_SUBJECT, shareText);
            // The chooser is built by AppUtils from the ACTION_SEND intent; when no activity can
            // handle it, the exception is logged and a short message is shown instead of crashing.
            context.startActivity(AppUtils.createChooserWithExclusions(context, chooserIntent, chooserTitle));
        } catch (android.content.ActivityNotFoundException e) {
            Logger2.logException(e);
            Analytics.showMessage(context, R.string.noShareAppMsg);
        }

    }

    public static void openTutorial(Context activity) {
        int defaultRequestCode = TutorialActivity.defaultRequestCode;
        // Starts the tutorial with a plain startActivity, so no result is delivered back to the
        // caller.
        Intent i = new Intent(activity, TutorialActivity.class);
        activity.startActivity(i);
    }

    /**
     * Converts a collection of Numbers to int[]; an IntArrayAsList is copied straight from its
     * array with Arrays.copyOfRange, skipping the boxing loop below.
     */
    public static int[] toIntArray(Collection collection) {
        if (collection instanceof ia.IntArrayAsList) {
            ia.IntArrayAsList cast = (ia.IntArrayAsList) collection;
            int start = cast.w;
            int end = cast.x;
            return Arrays.copyOfRange(cast.v, start, end);
        }

        Object[] boxedValues = collection.toArray();
        int len = boxedValues.length;
        int[] array = new int[len];

        for (int i = 0; i < len; ++i) {
            // A null element throws NullPointerException, and each Number is narrowed with
            // intValue, so 2.9 becomes 2 and a Long above Integer.MAX_VALUE wraps.
            Object o = Objects.requireNonNull(boxedValues[i]);
            array[i] = ((Number) o).intValue();
        }

        return array;
    }

    /**
     * Lowercases only ASCII A-Z and leaves all other characters alone; if nothing needs changing,
     * the same String instance is returned without allocating.
     */
    public static String toLowerAscii(String string) {
        int length = string.length();
        for (int i = 0; i < length; i++) {
            char c = string.charAt(i);

            // At the first uppercase letter the string is copied once and the rest is converted in
            // the copy; letters before index i are already known to need no change.
            if (c >= 'A' && c <= 'Z') {
                char[] chars = string.toCharArray();
                for (; i < length; i++) {
                    char d = chars[i];

                    if (d >= 'A' && d <= 'Z') {
                        // XOR with 0x20 flips the ASCII case bit, so 'A' (0x41) becomes 'a'
                        // (0x61).
                        char e = (char) (d ^ 0x20);
                        chars[i] = e;
                    }

                }

                return String.valueOf(chars);
            }

        }

        return string;
    }

    /**
     * Mirror of toLowerAscii: only a-z are changed, by the same 0x20 bit flip ('a' 0x61 becomes
     * 'A' 0x41), and an input with nothing to change is returned as is.
     */
    public static String toUpperAscii(String string) {
        int length = string.length();

        for (int i = 0; i < length; i++) {
            char c = string.charAt(i);

            if (c >= 'a' && c <= 'z') {
                char[] chars = string.toCharArray();

                for (; i < length; i++) {
                    char d = chars[i];
                    if (d >= 'a' && d <= 'z') {
                        char e = (char) (d ^ 0x20);
                        chars[i] = e;
                    }

                }

                return String.valueOf(chars);
            }

        }

        return string;
    }

    /**
     * Toggles the current tab's page as a bookmark: if no record for its URL exists one is added
     * through enqueueDownload, otherwise the existing record is removed.
     */
    public static void notifyItem(TabManager itemLayoutField) {
        FindableTab currentTab = itemLayoutField.getCurrentTab();
        String loadedItemTitle = currentTab.getTitle();
        String downloadUrl = currentTab.getUrl();
        // An empty tab title falls back to a title derived from the URL by UrlUtils.extractTitle.
        String itemName = loadedItemTitle.length() > 0 ? loadedItemTitle : UrlUtils.extractTitle(downloadUrl);
        BookmarkRepository fileManager = AdblockManager.getInstance();
        Bookmark itemToBeSaved;
        // The lookup runs under the shared database lock, but the add or remove below happens
        // after releasing it; enqueueDownload repeats the existence check under the lock before
        // inserting.
        synchronized (DatabaseLock.LOCK) {
            itemToBeSaved = fileManager.store.findByUrl(downloadUrl);
        }
        if (itemToBeSaved == null) {
            enqueueDownload(itemName, downloadUrl);
        } else {
            AdblockManager.getInstance().removeBookmark(itemToBeSaved);
        }

    }

    /**
     * Recursively converts a JSONObject into a Bundle, choosing the put method by each value's
     * runtime type; a null input yields null. Nested objects become nested Bundles and arrays
     * become typed arrays, e.g. {"n":[1,2.5]} becomes the double[] {1.0, 2.5}.
     */
    public static Bundle toBundle(JSONObject jsonObject) {
        Iterator<String> iter;
        Object value;
        Bundle extras;
        if (jsonObject == null) {
            return null;
        } else {
            iter = jsonObject.keys();
            extras = new Bundle();

            while (iter.hasNext()) {
                String key = iter.next();
                // opt returns JSONObject.NULL rather than null for an explicit JSON null, so such
                // a key is not caught by this check and reaches the final unsupported-type branch.
                value = jsonObject.opt(key);
                if (value != null) {
                    if (value instanceof Boolean) {
                        extras.putBoolean(key, (Boolean) value);
                    } else if (value instanceof Double) {
                        extras.putDouble(key, (double) value);
                    } else if (value instanceof Integer) {
                        extras.putInt(key, (int) value);
                    } else if (value instanceof Long) {
                        extras.putLong(key, (long) value);
                    } else if (value instanceof String) {
                        extras.putString(key, (String) value);
                    } else if (value instanceof JSONArray) {
                        JSONArray arrayValue = (JSONArray) value;
                        // An empty array is left out of the Bundle entirely, so its key is absent
                        // rather than mapped to an empty array.
                        if (arrayValue.length() == 0) {
                            continue;
                        }
                        int length = arrayValue.length();

                        Object first;
                        int i = 0;
                        // The element type is taken from the first non-null entry; for [null, "a",
                        // "b"] the first is "a", and every element is then read as a String.
                        for (first = null; first == null && i < length; ++i) {
                            if (!arrayValue.isNull(i)) {
                                first = arrayValue.opt(i);
                            } else {
                                first = null;
                            }
                        }

                        if (first == null) {
                            ts.f("Expected JSONArray with at least 1 non-null element for key:" + key);
                        } else {
                            Bundle[] array;
                            if (first instanceof JSONObject) {
                                // Each non-null element is converted recursively; null slots stay
                                // null in the Bundle array.
                                array = new Bundle[length];

                                for (i = 0; i < length; ++i) {
                                    array[i] = !arrayValue.isNull(i) ? toBundle(arrayValue.optJSONObject(i)) : null;
                                }

                                extras.putParcelableArray(key, array);
                            } else if (first instanceof Number) {
                                // Every element of a numeric array is stored as a double, and
                                // optDouble yields NaN for entries that cannot be read as a
                                // number.
                                double[] doubles = new double[arrayValue.length()];

                                for (i = 0; i < length; ++i) {
                                    doubles[i] = arrayValue.optDouble(i);
                                }

                                extras.putDoubleArray(key, doubles);
                            } else if (first instanceof CharSequence) {
                                String[] strings = new String[length];

                                for (i = 0; i < length; ++i) {
                                    // Null slots are kept as null by checking isNull before
                                    // calling optString.
                                    strings[i] = !arrayValue.isNull(i) ? arrayValue.optString(i) : null;
                                }

                                extras.putStringArray(key, strings);
                            } else if (first instanceof Boolean) {
                                boolean[] booleans = new boolean[length];

                                for (i = 0; i < length; ++i) {
                                    // optBoolean yields false for entries that cannot be read as a
                                    // boolean.
                                    booleans[i] = arrayValue.optBoolean(i);
                                }

                                extras.putBooleanArray(key, booleans);
                            } else {
                                ts.f("JSONArray with unsupported type " + first.getClass().getCanonicalName() + " for key:" + key);
                            }
                        }
                    } else if (value instanceof JSONObject) {
                        extras.putBundle(key, toBundle((JSONObject) value));
                    } else {
                        ts.f("Unsupported type for key:" + key);
                    }
                }
            }

            return extras;
        }
    }

    /**
     * Appends each array element as a String to the given list, creating a new ArrayList when list
     * is null; a null array returns the list untouched, so callers can collect several arrays into
     * one list.
     */
    public static List jsonArrayToList(JSONArray array, ArrayList list) throws JSONException {
        list = list == null ? new ArrayList<>() : list;
        if (array != null) {
            for (int i = 0; i < array.length(); ++i) {
                list.add(array.getString(i));
            }
        }
        return list;
    }

    /**
     * Expects the reader on BEGIN_ARRAY and consumes through END_ARRAY; each element must be a
     * string or a number (returned in string form), otherwise nextString throws.
     */
    public static ArrayList readStringList(JsonReader jsonReader) throws IOException {
        ArrayList<String> list = new ArrayList<String>();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            list.add(jsonReader.nextString());
        }
        jsonReader.endArray();
        return list;
    }

    /**
     * Mutually recursive with readJsonObject: each nested array or object is read by the matching
     * method, so a whole tree is consumed in one pass. Numbers are always read as double, so 3
     * comes back as 3.0.
     */
    public static JSONArray readJsonArray(JsonReader jsonReader) throws IOException, JSONException {
        JSONArray array = new JSONArray();

        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            JsonToken peek = jsonReader.peek();
            if (JsonToken.BEGIN_ARRAY.equals(peek)) {
                array.put(readJsonArray(jsonReader));
            } else if (JsonToken.BEGIN_OBJECT.equals(peek)) {
                array.put(readJsonObject(jsonReader));
            } else if (JsonToken.BOOLEAN.equals(peek)) {
                array.put(jsonReader.nextBoolean());
            } else if (JsonToken.NUMBER.equals(peek)) {
                array.put(jsonReader.nextDouble());
            } else if (JsonToken.STRING.equals(peek)) {
                array.put(jsonReader.nextString());
            } else {
                // A JSON null token is not handled and ends up here with IllegalStateException,
                // like any other unexpected token.
                throw new IllegalStateException("unexpected json token: " + peek);
            }
        }
        jsonReader.endArray();
        return array;
    }

    /**
     * Returns the child object stored under string; when the key is missing or holds a non-object,
     * it is replaced by a new empty object, so for {"a":5} and key "a" the result is {} and the
     * parent becomes {"a":{}}.
     */
    public static JSONObject getOrCreateJsonObject(String string, JSONObject jsonObject) throws JSONException {
        JSONObject toReturn;
        try {
            toReturn = jsonObject.getJSONObject(string);
        } catch (JSONException ignored) {
            toReturn = new JSONObject();
            jsonObject.put(string, toReturn);
        }
        return toReturn;
    }

    /**
     * Expects the reader on BEGIN_OBJECT and handles the same token kinds as readJsonArray, with
     * numbers stored as doubles and null values rejected. A duplicate name keeps its last value
     * because put replaces the earlier one.
     */
    public static JSONObject readJsonObject(JsonReader jsonReader) throws IOException, JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            JsonToken nextToken = jsonReader.peek();
            if (JsonToken.BEGIN_ARRAY.equals(nextToken)) {
                jsonObject.put(name, (Object) readJsonArray(jsonReader));
            } else if (JsonToken.BEGIN_OBJECT.equals(nextToken)) {
                jsonObject.put(name, (Object) readJsonObject(jsonReader));
            } else if (JsonToken.BOOLEAN.equals(nextToken)) {
                jsonObject.put(name, jsonReader.nextBoolean());
            } else if (JsonToken.NUMBER.equals(nextToken)) {
                jsonObject.put(name, jsonReader.nextDouble());
            } else if (JsonToken.STRING.equals(nextToken)) {
                jsonObject.put(name, (Object) jsonReader.nextString());
            } else {
                throw new IllegalStateException("unexpected json token: " + nextToken);
            }
        }
        jsonReader.endObject();
        return jsonObject;
    }

    /**
     * Streams a JSONArray into the writer element by element, recursing through writeJsonObject
     * for nested values; a JSONException, including the one thrown here for JSONObject.NULL or
     * another unsupported element, is rethrown wrapped in an IOException.
     */
    public static void writeJsonArray(JsonWriter jsonWriter, JSONArray jsonArray) throws IOException {
        try {
            jsonWriter.beginArray();
            for (int i = 0; i < jsonArray.length(); i++) {
                Object field = jsonArray.get(i);
                if (field instanceof String) {
                    jsonWriter.value((String) field);
                } else if (field instanceof Number) {
                    jsonWriter.value((Number) field);
                } else if (field instanceof Boolean) {
                    boolean booleanValue = (Boolean) field;
                    jsonWriter.value(booleanValue);
                } else if (field instanceof JSONObject) {
                    writeJsonObject(jsonWriter, (JSONObject) field);
                } else if (field instanceof JSONArray) {
                    writeJsonArray(jsonWriter, (JSONArray) field);
                } else {
                    throw new JSONException("unable to write field: " + field);
                }
            }
            jsonWriter.endArray();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * Writes each key as a name followed by its value; name returns the same writer, so a nested
     * object or array is written as that key's value. Key order follows the JSONObject key
     * iterator.
     */
    public static void writeJsonObject(JsonWriter jsonWriter, JSONObject jsonObject) throws IOException {
        try {
            jsonWriter.beginObject();
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object field = jsonObject.get(key);
                if (field instanceof String) {
                    jsonWriter.name(key).value((String) field);
                } else if (field instanceof Number) {
                    jsonWriter.name(key).value((Number) field);
                } else if (field instanceof Boolean) {
                    boolean booleanValue = (Boolean) field;
                    jsonWriter.name(key).value(booleanValue);
                } else if (field instanceof JSONObject) {
                    writeJsonObject(jsonWriter.name(key), (JSONObject) field);
                } else if (field instanceof JSONArray) {
                    writeJsonArray(jsonWriter.name(key), (JSONArray) field);
                } else {
                    throw new JSONException("unable to write field: " + field);
                }
            }
            jsonWriter.endObject();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * Serializes a JsonObjectValue to a JSON string through writeValue; the result is null both
     * for a null input and when writing fails with IOException.
     */
    public static String toJsonString(JsonObjectValue value) {
        String str = null;
        if (value != null) {
            StringWriter stringWriter = new StringWriter();
            try {
                JsonWriter jsonWriter = new JsonWriter(stringWriter);
                writeValue(jsonWriter, value);
                // close throws IOException if the document is incomplete, so the string is only
                // taken from a finished document.
                jsonWriter.close();
                str = stringWriter.toString();
            } catch (IOException ignore) {
                ts.d();
            }
        }
        return str;
    }


    // Walks all path segments except the last one
    public static JSONObject getNestedJsonObject(JSONObject jsonObject, String[] path) {
        // For path {"a","b","c"} the result is the object at a.b, the parent that holds c; a path
        // of length 0 or 1 returns the input itself, and a missing or non-object step yields null.
        int i = 0;
        while (i < path.length - 1) {
            if (jsonObject == null) {
                return null;
            }
            jsonObject = jsonObject.optJSONObject(path[i]);
            i++;
        }
        return jsonObject;
    }

    @SuppressWarnings("unchecked")
    public static void writeValue(JsonWriter jsonWriter, Object obj) throws IOException {
        if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
        } else if (obj instanceof Boolean) {
            boolean booleanValue = (Boolean) obj;
            jsonWriter.value(booleanValue);
        } else if (obj instanceof String) {
            jsonWriter.value((String) obj);
        } else if (obj instanceof JsonObjectValue) {
            writeJsonObject(jsonWriter, ((JsonObjectValue) obj).d);
        } else if (obj instanceof Map) {
            jsonWriter.beginObject();
            Map map = (Map) obj;
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                // Entries whose key is not a String are skipped silently, so a map with only
                // Integer keys writes as an empty object.
                if (key instanceof String) {
                    Object value = entry.getValue();
                    writeValue(jsonWriter.name((String) key), value);
                }
            }
            jsonWriter.endObject();
        } else if (obj instanceof List) {
            jsonWriter.beginArray();
            for (Object element : (List) obj) {
                writeValue(jsonWriter, element);
            }
            jsonWriter.endArray();
        } else {
            jsonWriter.nullValue();
        }
    }

    /**
     * Inserts a bookmark for url only if none exists, then starts a low-priority LoadTask for it
     * with ThumbnailCallbacks.
     */
    public static void enqueueDownload(String originalFileName, String url) {
        // Placeholder with id -1 that LoadTask receives when a record for the url already exists;
        // otherwise it is replaced by the object returned from add.
        Bookmark itemObj = new Bookmark(-1L, originalFileName, url, "", -1);
        BookmarkRepository dManager = AdblockManager.getInstance();
        synchronized (DatabaseLock.LOCK) {
            // Check and insert stay under DatabaseLock.LOCK, so another caller holding the same
            // lock cannot add the same URL in between.
            boolean recordExists = dManager.store.findByUrl(url) != null;

            if (!recordExists) {
                itemObj = dManager.add(originalFileName, url, null);
                // add() has queued the insert of the row on the database operation thread.
                dManager.notifyObservers();
            }
        }
        // The task starts even when the bookmark already existed.
        AsyncTask task = (new LoadTask(url, new ThumbnailCallbacks(), itemObj)).executeOnExecutor(ExecutorHolder.networkLowPrioPool, new Void[0]);

    }

    /**
     * Replaces rather than stacks: a span of the same class with exactly the same start, end and
     * flags value 33 is removed before span is set with flags 33, so repeated calls leave a single
     * span on that range.
     */
    public static void setUniqueSpan(SpannableStringBuilder stringBuilder, Object span, int start, int end) {
        Object[] existingSpans = stringBuilder.getSpans(start, end, span.getClass());
        for (Object existingSpan : existingSpans) {
            if (stringBuilder.getSpanStart(existingSpan) == start) {
                if (stringBuilder.getSpanEnd(existingSpan) == end) {
                    if (stringBuilder.getSpanFlags(existingSpan) == 33) {
                        stringBuilder.removeSpan(existingSpan);
                    }
                }
            }

        }
        stringBuilder.setSpan(span, start, end, 33);
    }

    /**
     * Views the varargs array as a List without copying it; an empty call returns the shared
     * immutable empty list.
     */
    public static List asIntList(int... values) {
        if (values.length == 0) {
            return Collections.emptyList();
        }
        return new ia.IntArrayAsList(0, values.length, values);
    }

    /**
     * Builds the notification for the download service in channel
     * DOWNLOAD_SERVICE_FOREGROUND_CHANNEL_ID, registering that channel first on API 26+ on the
     * first call in the process.
     */
    public static Notification buildForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !channelCreated) {
            Uri soundUri = Settings.System.DEFAULT_NOTIFICATION_URI;

            AudioAttributes audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;

            String channelName = AppUtils.getStringResource(R.string.notificationDownloadServiceChannelName);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(application);
            NotificationChannel notificationChannel = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannelApi.prepare();
                notificationChannel = NotificationChannelApi.createChannel("DOWNLOAD_SERVICE_FOREGROUND_CHANNEL_ID", channelName, 2);
                NotificationChannelApi.applyDescription(notificationChannel);
                NotificationChannelApi.applyGroup(notificationChannel);
                // No badge, lights or vibration; the sound is set to the system default
                // notification URI with the default audio attributes.
                notificationChannel.setShowBadge(false);
                notificationChannel.setSound(soundUri, audioAttributes);
                notificationChannel.enableLights(false);
                NotificationChannelApi.applyLightColor(notificationChannel);
                notificationChannel.setVibrationPattern(null);
                notificationChannel.enableVibration(false);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(notificationChannel);
            }

            channelCreated = true;

        }


        // The channel id must match the one registered above; on API 26+ a notification posted to
        // an unregistered channel is not shown.
        NotificationCompat.Builder notificationBuilderCompat = new NotificationCompat.Builder(application, "DOWNLOAD_SERVICE_FOREGROUND_CHANNEL_ID");
        notificationBuilderCompat.setSmallIcon(R.drawable.ic_stat_notify_foreground_service);
        notificationBuilderCompat.setContentTitle(AppUtils.getStringResource(R.string.notificationDownloadServiceText));
        // Tapping the notification fires a master pending intent that carries
        // SHOW_DOWNLOAD_VIEW_PARAM.
        notificationBuilderCompat.setContentIntent(AppUtils.createMasterPendingIntent(application, "SHOW_DOWNLOAD_VIEW_PARAM"));
        return notificationBuilderCompat.build();
    }

    /**
     * Throws NullPointerException carrying message when obj is null; otherwise does nothing.
     */
    public static void checkNotNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException((String) message);
        }
    }

    public static int checkedToInt(long n) {
        // Narrowing cast; i == n is false exactly when n lies outside the int range, e.g. 2^31
        // casts to -2^31. That result and the message are passed to m8.ArgumentCheck.d.
        int i = (int) n;
        m8.ArgumentCheck.d(n, "Out of range: %s", i == n);
        return i;
    }

    public static int clampToMax(int value, int max) {
        if (max > 1073741823) {
            String lenientFormat = tn.LenientFormatter.O("min (%s) must be less than or equal to max (%s)", max, 1073741823);
            throw new IllegalArgumentException(lenientFormat);
        }
        return Math.min(Math.max(value, max), 1073741823);
    }

    /**
     * Reads the iconFileName column from every row into a list and closes the cursor on both
     * paths; when the column is absent an empty list is returned.
     */
    public static ArrayList getIconFileNames(Cursor itemCursor, String directoryImportPath) {
        ArrayList value = new ArrayList(itemCursor.getCount());
        int columnIndex = itemCursor.getColumnIndex("iconFileName");
        if (columnIndex == -1) {
            itemCursor.close();
            return new ArrayList();
        }
        // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop does not run
        // and the result is empty.
        itemCursor.moveToFirst();
        for (boolean afterLast = itemCursor.isAfterLast(); !afterLast; afterLast = itemCursor.isAfterLast()) {
            value.add(itemCursor.getString(columnIndex));
            itemCursor.moveToNext();
        }
        itemCursor.close();
        return value;
    }

    public static String stripPlcPrefix(String path) {
        // Drops a leading ".plc_" (5 characters), e.g. ".plc_photo.jpg" becomes "photo.jpg"; other
        // names pass through unchanged.
        return path.startsWith(".plc_") ? path.substring(5) : path;
    }

    /**
     * A url passes when the include list is empty or at least one include rule matches, and no
     * exclude rule matches; an exclusion overrides an inclusion. Each rule is tested with
     * com.bumptech.glide.c_2.G against its selector.
     */
    public static boolean matchesUrlRules(String url, List includeRules, List excludeRules) {
        if (!includeRules.isEmpty()) {
            boolean matched = false;
            for (Iterator it = includeRules.iterator(); it.hasNext(); ) {
                if (com.bumptech.glide.c_2.G(url, ((PlainSelector) it.next()).selector)) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return false;
            }
        }
        if (!excludeRules.isEmpty()) {
            for (Iterator it2 = excludeRules.iterator(); it2.hasNext(); ) {
                if (com.bumptech.glide.c_2.G(url, ((PlainSelector) it2.next()).selector)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Compares two strings ignoring ASCII case only; a null a throws because its length is read
     * before the identity check.
     */
    public static boolean equalsIgnoreCaseAscii(String a, String b) {
        int length = a.length();
        if (a == b) {
            return true;
        }
        if (length != b.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char c = a.charAt(i);
            char c2 = b.charAt(i);
            if (c != c2) {
                // (c | ' ') sets bit 0x20, lowercasing an ASCII capital, and subtracting 'a' gives
                // 0-25 for letters, so 'Q' and 'q' both give 16. For other chars the result wraps
                // or exceeds 25 and fails: '@' and '`' differ only in bit 0x20, yet '@' gives
                // 65535 and is rejected.
                char lowerIfUpper = (char) ((c | ' ') - 'a');
                if (lowerIfUpper >= 26 || lowerIfUpper != ((char) ((c2 | ' ') - 'a'))) {
                    return false;
                }
            }
        }
        return true;
    }

    // Removes the ".plc_" prefix from every path segment
    public static String stripPlcPath(String path) {
        // Input without ".plc_" is returned unchanged. Otherwise segments are collected from last
        // to first via getParentFile, so "/a/.plc_b/c" yields c, b, a and is rebuilt as "/a/b/c".
        if (!path.contains(".plc_")) {
            return path;
        }
        ArrayList arrayList = new ArrayList(16);
        StringBuilder sb = new StringBuilder(path.length());
        for (File file = new File(path); file != null && file.getName().length() > 0; file = file.getParentFile()) {
            arrayList.add(stripPlcPrefix(file.getName()));
        }
        // The leading separator is restored here because the root has an empty name and ends the
        // walk above without adding a segment.
        if (path.startsWith(PathUtils.SEPARATOR)) {
            sb.append(PathUtils.SEPARATOR);
        }
        // The list holds segments from last to first, so it is read backwards, with separators
        // only between segments.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            sb.append((String) arrayList.get(size));
            if (size > 0) {
                sb.append(PathUtils.SEPARATOR);
            }
        }
        return sb.toString();
    }

    public static p0.LocaleListCompat getLocaleCompat(Configuration configuration) {
        // From API 24 the configuration's whole LocaleList is wrapped; older levels pass only
        // configuration.locale to LocaleListCompat.a.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList locales = p0.ConfigurationLocales.a(configuration);
            return new LocaleListCompat(new p0.PlatformLocaleList(locales));
        } else {
            return p0.LocaleListCompat.a(configuration.locale);
        }
    }

    public static int[] toProgressPair(long downloadedBytes, long totalBytes) {
        // Scales progress to parts per million so it fits an int: 250 of 1000 bytes gives {250000,
        // 1000000}. A zero or negative total gives {0, 0}.
        int progress = totalBytes > 0 ? (int) (((double) downloadedBytes / (double) totalBytes) * 1000000.0d) : 0;
        return new int[]{progress, totalBytes > 0 ? 1000000 : 0};
    }

    // Percentage rounded to one decimal place
    public static float percentage(long part, long total) {
        // Example: 1 of 3 gives 33.333..., times factor 10 rounds to 333, and dividing back gives
        // 33.3. A zero or negative total yields 0.
        float percentage = 0.0f;
        if (total > 0) {
            percentage = (float) (part * 100) / (float) total;
        }
        float decimals = 1;
        float factor = (int) Math.pow(10.0d, decimals);
        percentage = (Math.round(percentage * factor));
        return (float) (percentage / factor);
    }

    /**
     * Linear search over array from start up to end, exclusive; returns the first index holding
     * value, or -1, which is also the result when start >= end.
     */
    public static int indexOfInRange(int value, int start, int end, int[] array) {
        while (start < end) {
            if (array[start] == value) {
                return start;
            }
            start++;
        }
        return -1;
    }

    public static void logItem(String tag, SerializableRequest request, ResponseError response) {
        String url = request.url;
        Objects.toString(response);
    }

    // Matches the pattern parts in order; the anchor type decides whether the
    // first part is bound to the start or to the host and the last to the end
    public static boolean matchesDomainRules(List rules, AnchorType eTLDPlusOneStatus, String url) {
        int ruleIndex;
        int position;
        // An empty rule list matches every url.
        if (rules.isEmpty()) {
            return true;
        }
        // Ordinals 1 and 3 require the first pattern as a prefix of url, 4 and 5 require it inside
        // the host, and any other ordinal lets the first rule be found anywhere by the scan below,
        // starting at position 0.
        if (eTLDPlusOneStatus.ordinal() != 1 && eTLDPlusOneStatus.ordinal() != 3) {
            if (eTLDPlusOneStatus.ordinal() != 4 && eTLDPlusOneStatus.ordinal() != 5) {
                ruleIndex = 0;
                position = 0;
            } else {
                SearchRule hostSelector = (SearchRule) rules.get(0);

                int hostStart;
                // The host begins after "://" when present, otherwise at index 0, and ends before
                // the first '/' or ':' after that.
                int schemeEndIndex = url.indexOf("://");
                if (schemeEndIndex == -1) {
                    hostStart = 0;
                } else {
                    hostStart = schemeEndIndex + 3;
                }
                int matchStart = com.bumptech.glide.d_2.q(url, hostSelector, hostStart);
                int hostEnd;
                for (hostEnd = hostStart; hostEnd < url.length(); hostEnd++) {
                    char hostEndChar = url.charAt(hostEnd);
                    if (hostEndChar == '/' || hostEndChar == ':') {
                        break;
                    }
                }

                if (matchStart == -1 || (matchStart != hostStart && url.charAt(matchStart - 1) != '.' || matchStart >= hostEnd)) {
                    return false;
                }
                position = ((SearchRule) rules.get(0)).pattern.length() + matchStart;
                ruleIndex = 1;
            }
        } else {
            SearchRule domainSelector = (SearchRule) rules.get(0);
            // The rule's wildcard flag selects a character-by-character prefix test through
            // com.bumptech.glide.d_2.e instead of a plain startsWith.
            boolean ignoreCase = domainSelector.wildcard;
            String text = domainSelector.pattern;
            boolean prefixMatches;
            if (ignoreCase) {
                prefixMatches = false;
                if (text.length() <= url.length()) {
                    prefixMatches = true;
                    for (int i = 0; i < text.length(); i++) {
                        if (!com.bumptech.glide.d_2.e(url.charAt(i), text.charAt(i))) {
                            prefixMatches = false;
                            break;
                        }
                    }
                }
            } else {
                prefixMatches = url.startsWith(text, 0);
            }
            if (!prefixMatches) {
                return false;
            }
            position = ((SearchRule) rules.get(0)).pattern.length();
            ruleIndex = 1;
        }

        // The remaining patterns must appear in order, each searched from where the previous match
        // ended, so matches never overlap; position ends just past the last match.
        while (ruleIndex < rules.size()) {
            int matchStart = com.bumptech.glide.d_2.q(url, (SearchRule) rules.get(ruleIndex), position);
            if (matchStart == -1) {
                return false;
            }
            position = matchStart + ((SearchRule) rules.get(ruleIndex)).pattern.length();
            ruleIndex++;
        }

        // Ordinals 2, 3 and 5 also require the last match to end exactly at the end of url.
        if (eTLDPlusOneStatus.ordinal() == 2 || eTLDPlusOneStatus.ordinal() == 3 || eTLDPlusOneStatus.ordinal() == 5) {
            return position == url.length();
        }
        return true;
    }

    /**
     * Alternates characters from both strings, starting with firstStr, which must be equal in
     * length or one longer: "ace" and "bd" give "abcde", while "ab" and "abc" throw
     * IllegalArgumentException.
     */
    public static String interleave(String firstStr, String secondStr) {
        int letterDiff = firstStr.length() - secondStr.length();
        if (letterDiff < 0 || letterDiff > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }

        StringBuilder sb = new StringBuilder(firstStr.length() + secondStr.length());
        for (int i = 0; i < firstStr.length(); ++i) {
            sb.append(firstStr.charAt(i));
            if (secondStr.length() > i) {
                sb.append(secondStr.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Returns the calling thread's Looper, preparing one if the thread has none; the check is
     * needed because Looper.prepare throws on a thread that already has a Looper. The method is
     * synchronized on the class.
     */
    public static synchronized Looper getOrPrepareLooper() {
        Looper looper;
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        looper = Looper.myLooper();
        if (looper == null) {
            throw new RuntimeException("Can't create looper for thread " + Thread.currentThread());
        }
        return looper;
    }

    public static void openProPlayStore(Context context) {
        // Targets the pro package through the market scheme; the referrer's '=' and '&' are
        // percent-encoded (%3D, %26) so they stay inside the referrer parameter instead of
        // starting new ones.
        String link = "market://details?id=valnonix.apps.vd.pro&referrer=" +
                "utm_source%3D" + application.getPackageName() + "%26utm_campaign%3Din_house";
        AppUtils.openMarketOrBrowser(context, link);

    }

    /**
     * Builds a request for each data_encodings entry, resolving its filename against fileName with
     * headers built once from it. HLS URLs containing master.m3u8 whose quality label is "Auto" go
     * to the first list, all other HLS URLs to the second, and non-HLS entries are dropped. A
     * missing data_encodings array or quality string throws JSONException.
     */
    public static app.pool.LongRange parseStreamEncodings(String fileName, JSONObject firstEntryJSON) throws JSONException {
        JSONArray dataEncodingsArray = firstEntryJSON.getJSONArray("data_encodings");
        ArrayList hlsCandidates = new ArrayList<>(8);

        ArrayList mediaCandidates = new ArrayList<>(8);
        Map headers = JsonUtils.buildHeaders(fileName);
        for (int i = 0; i < dataEncodingsArray.length(); i++) {
            JSONObject encodingJSON = dataEncodingsArray.getJSONObject(i);
            String filename = JsonUtils.resolveUrl(fileName, "filename", encodingJSON);
            SerializableRequest http = new SerializableRequest(filename, headers);
            String encodedUrl = http.url;
            String label = encodingJSON.getString("quality");
            if (app.player.PlayerUtils.isHlsUrl(encodedUrl) && encodedUrl.contains("master.m3u8") && label.equalsIgnoreCase("Auto")) {
                hlsCandidates.add(ImageCandidate.ofHls(http));
            } else if (app.player.PlayerUtils.isHlsUrl(http.url)) {
                mediaCandidates.add(ImageCandidate.ofHls(http));
            }
        }

        return new app.pool.LongRange(hlsCandidates, mediaCandidates);
    }

    /**
     * Same walk as parseStreamEncodings, but only URLs accepted by JsonUtils.isSupportedUrl are
     * kept; those whose label carries a quality value go into the first list with the parsed
     * quality, the rest into the second.
     */
    public static app.pool.LongRange parseDownloadEncodings(String dateKey, JSONObject dateObject) throws JSONException {
        JSONArray dataEncodingsArray = dateObject.getJSONArray("data_encodings");
        ArrayList sizeCandidates = new ArrayList<>(8);

        ArrayList plainCandidates = new ArrayList<>(8);

        Map headers = JsonUtils.buildHeaders(dateKey);
        for (int i = 0; i < dataEncodingsArray.length(); i++) {
            JSONObject encodingObject = dataEncodingsArray.getJSONObject(i);
            String filename = JsonUtils.resolveUrl(dateKey, "filename", encodingObject);
            SerializableRequest http = new SerializableRequest(filename, headers);
            String label = encodingObject.getString("quality");

            if (JsonUtils.isSupportedUrl(http.url)) {
                if (JsonUtils.hasQualityValue(label)) {
                    sizeCandidates.add(ImageCandidate.withQuality(http, JsonUtils.parseQuality(label)));
                } else {
                    plainCandidates.add(ImageCandidate.withoutQuality(http));
                }
            }
        }

        return new app.pool.LongRange(sizeCandidates, plainCandidates);
    }

    public static void loadScaleRotateBuilder() throws ClassNotFoundException, NoSuchMethodException {
        // Looks up the builder class, its no-argument constructor, setRotationDegrees(float) and
        // build() and caches them in the static fields; any null field triggers a full lookup.
        // Throws ClassNotFoundException or NoSuchMethodException when the class or a method is not
        // present at runtime.
        if (scaleBuilderConstructor == null || setRotationMethod == null || buildMethod == null) {
            Class<?> clazz = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation$Builder");
            scaleBuilderConstructor = clazz.getConstructor();
            setRotationMethod = clazz.getMethod("setRotationDegrees", Float.TYPE);
            buildMethod = clazz.getMethod("build");
        }
    }

    /**
     * Empty instance hooks with no behaviour here; a subclass can override them.
     */
    public void onGlideInitialized(com.bumptech.glide.Glide glide, i registry) {}

    public void onStartupHook() {}

    public void onShutdownHook() {}
}
