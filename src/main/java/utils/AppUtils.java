/*
 * Static helpers for URLs, colours, themed drawables, in-app prompt sheets, storage space and
 * Parcel field writing, plus an abstract applyLayout for subclasses. getUrlScheme is the scheme
 * detector behind isHttpUrl, isHttpOrHttpsUrl and withSchemeIfMissing. parseQueryParams feeds both
 * removeQueryParams and getQueryValue. Each Parcel write* method brackets its payload between
 * writeHeader and writeSize, which must be called as a pair on the same parcel. Shared mutable
 * state is limited to useThemeResources, which getDrawableCompat can switch off, and the traceTag
 * and isTagEnabledMethod cache that isTraceEnabled fills.
 */
package utils;

import analytics.AnalyticsEvents;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.StatFs;
import android.os.Trace;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import callbacks.ActionCallback;

import checks.TypeChecks;

import chunks.ChunkInfo;

import collections.CollectionUtils;

import colors.ColorMath;

import com.google.android.gms.internal.ads.mr;
import com.google.android.gms.internal.ads.UrlReadException;
import com.google.android.gms.internal.ads.AppShareSheet;
import com.google.android.gms.internal.measurement.i2_2;
import com.google.android.material.textfield.TextInputLayout;

import contextcompat.ContextDrawables;

import controllers.ViewController;

import coroutine.CoroutineContextValue;
import coroutine.EmptyContext;
import coroutines.PlusFolder;

import defaults.Defaults;

import dialogs.AppShareDialogPolicy;
import dialogs.GoProDialogPolicy;
import dialogs.RateUsDialogPolicy;

import app.analytics.dispatch.EventDispatcher;

import tracks.SegmentEntry;

import ordinals.Ordinals;

import errors.StorageException;

import app.exec.ExecutorHolder;

import feedback.AppShareClickListener;
import feedback.RateUsClickListener;
import feedback.RateUsDialogSheet;
import prompts.PromptState;
import feedback.RatingAnimator;

import app.files2.DispatchAdapter;
import app.files2.FileVisitorTask;

import format.Checks;

import formats.FormatNames;

import grid.GridSizeSpec;

import app.helpers.AppHelpers;

import app.support.SwitchHolder;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.json.JsonUtils;

import app.collections.ItemSource;
import layout.SizeSpec;

import listeners.RatingListener;

import loaders.AssetFileLoader;

import logging.Logger2;

import matching.QueryParamMatcher;

import androidx.media3.exoplayer.dash.manifest.AdaptationSet;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.dash.manifest.Representation;

import app.media2.MediaHelper;

import mediastore.MediaStoreHelper;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

import hls.KeyValue;

import app.common.FileMoveListener;

import app.download.FileNames;

import org.json.JSONObject;

import parsing.ParserConfig;
import parsers.PlainCertificateParser;
import parsers.TextEncoding;
import parsers.CertificateParser;

import tracks.SegmentEntry;
import responsedata.AdResponseData;
import responsedata.ResponseFormat;

import pooling.PoolingListenerHolder;

import app.http.SerializableRequest;

import rescompat.DrawableLoader;
import rescompat.ResourceCache;

import errors.BaseResult;

import app.storage2.FileScanner;

import sequences.SequenceIterator;

import settings.AppSettings;

import shapes.ShapeFitter;

import app.ui.dialog.SheetButtonListener;

import app.storage.StorageRoots;

import media.parse.session.StorageMoveTask;

import strings.StringResources;

import base.ListSupplier;
import suppliers.SerializableSupplier;
import suppliers.WrappedSupplier;

import tasks.SafeCall;

import themes.ThemeContextWrapper;

import analytics.Analytics;

import viewtree.DescendantsProducer;

import widgets.RatingBarView;

/**
 * Abstract only for applyLayout; the static helpers need no instance.
 */
public abstract class AppUtils {
   public static final int FLAG_NONE = 0;
   /**
    * getDrawableCompat sets this to false the first time getThemedDrawable raises
    * NoClassDefFoundError, and it stays false for the process. Being volatile, other threads see
    * the change and go straight to the fallback loader.
    */
   public static volatile boolean useThemeResources = true;
   /**
    * isTraceEnabled fills traceTag and isTagEnabledMethod on its first reflective lookup. Once
    * isTagEnabledMethod is non-null, later calls skip both Trace.isEnabled and the lookup and only
    * invoke the cached method.
    */
   public static long traceTag;
   public static Method isTagEnabledMethod;
   public static final int MODE_NONE = 0;

   public abstract void applyLayout(ShapeFitter fitter, float rotationDegress, float keystoneAmount);

   // Only applyLayout is given by the subclasses here (the edge treatments); no caller reaches
   // the other instance methods on them.
   public InputFilter[] applyFilters(InputFilter[] filters) { throw new UnsupportedOperationException(); }

   public static boolean isHttpOrHttpsUrl(String url) {
      if (isHttpUrl(url)) {
         return true;
      } else {
         boolean secure = false;
         if (!com.bumptech.glide.c_2.F(url) && url.startsWith("https://")) {
            String scheme = getUrlScheme(url);
            if (scheme != null && scheme.equals("https")) {
               secure = true;
            }
         }

         return secure;
      }
   }

   public void destroy() {
   }

   public boolean isHandled() {
      return false;
   }

   /**
    * Decodes each sRGB channel to linear light, builds CIE XYZ on a 0..100 scale and calls the
    * colour light when luminance Y over 100 exceeds 0.5. Colour 0 returns false without any work.
    * For white every channel decodes to 1.0, so Y = 100 and 1.0 > 0.5 gives true. For mid-grey
    * 128, 128/255 = 0.502 decodes to about 0.216, so Y is about 21.6 and the result is false. Only
    * Y decides; X and Z are just written into the scratch array.
    */
   public static boolean isLightColor(int color) {
      boolean light = false;
      if (color != 0) {
         // This per-thread scratch array is created on first use and reused afterwards, so later
         // calls on the same thread allocate nothing. The length check below rejects an array of
         // any other size already stored in the thread-local.
         ThreadLocal tempArray = ColorMath.tempArray;
         double[] xyz = (double[]) tempArray.get();
         if (xyz == null) {
            xyz = new double[3];
            tempArray.set(xyz);
         }

         int red = Color.red(color);
         int green = Color.green(color);
         int blue = Color.blue(color);
         if (xyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
         }

         double sr = red / 255.0;
         double linearRed;
         // This is the sRGB transfer curve: values below 0.04045 use the linear segment, larger
         // ones the 2.4 power curve. Green and blue below repeat it.
         if (sr < 0.04045) {
            linearRed = sr / 12.92;
         } else {
            linearRed = Math.pow((sr + 0.055) / 1.055, 2.4);
         }

         double sg = green / 255.0;
         double linearGreen;
         if (sg < 0.04045) {
            linearGreen = sg / 12.92;
         } else {
            linearGreen = Math.pow((sg + 0.055) / 1.055, 2.4);
         }

         double sb = blue / 255.0;
         double linearBlue;
         if (sb < 0.04045) {
            linearBlue = sb / 12.92;
         } else {
            linearBlue = Math.pow((sb + 0.055) / 1.055, 2.4);
         }

         // These are the three rows of the linear-sRGB to XYZ matrix. The middle row's weights
         // 0.2126, 0.7152 and 0.0722 give relative luminance.
         xyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0;
         double luminance = xyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0;
         xyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0;
         if (luminance / 100.0 > 0.5) {
            light = true;
         }
      }

      return light;
   }

   /**
    * Asks the platform whether app tracing is on. It tries the public Trace.isEnabled first and
    * falls back to reflection when that method is missing.
    */
   public static boolean isTraceEnabled() {
      boolean enabled = false;
      try {
         if (isTagEnabledMethod == null) {
            // On platforms without Trace.isEnabled this throws NoSuchMethodError, which the catch
            // swallows, and control moves on to the reflective path.
            return Trace.isEnabled();
         }
      } catch (NoSuchMethodError | NoClassDefFoundError ignored) {
      }

      try {
         if (isTagEnabledMethod == null) {
            // Reads the app trace tag and looks up isTagEnabled(long) through reflection. Both are
            // stored in the static fields, so the lookup runs at most once while it succeeds.
            traceTag = Trace.class.getField("TRACE_TAG_APP").getLong(null);
            isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", long.class);
         }

         enabled = (Boolean) isTagEnabledMethod.invoke(null, traceTag);
      } catch (Exception e) {
         // Reflective failures such as a missing field or method are swallowed and give false.
         // Only an exception thrown inside isTagEnabled itself escapes: an unchecked cause is
         // rethrown as is, and any other cause is wrapped in RuntimeException.
         if (e instanceof InvocationTargetException) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
               throw (RuntimeException) cause;
            } else {
               throw new RuntimeException(cause);
            }
         }
      }

      return enabled;
   }

   /**
    * Returns true as soon as any representation in any period carries drmInitData, scanning
    * periods in order. A manifest with no periods, or none carrying that data, gives false.
    */
   public static boolean hasVisibleItems(DashManifest manifest) {
      for (int i = 0; i < manifest.getPeriodCount(); i++) {
         for (AdaptationSet group : (List<AdaptationSet>) manifest.getPeriod(i).adaptationSets) {
            Iterator iterator = group.representations.iterator();
            while (iterator.hasNext()) {
               if (((Representation) iterator.next()).format.drmInitData != null) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   public static boolean isHttpUrl(String url) {
      if (com.bumptech.glide.c_2.F(url)) {
         return false;
      } else if (!url.startsWith("http://")) {
         return false;
      } else {
         String scheme = getUrlScheme(url);
         return scheme != null && scheme.equals("http");
      }
   }

   public static boolean isRelativeUrl(String url) {
      return com.bumptech.glide.c_2.F(url) || !url.contains("://");
   }

   public static void checkArgument(boolean b) {
      if (!b) {
         throw new CheckException("Must be true");
      }
   }

   /**
    * Scales only the alpha of color, rounded to the nearest integer; its RGB stays unchanged. For
    * example alpha 200 with multiplier 0.5 becomes 100. The result is then passed with solidColor
    * to ColorMath.compositeColors.
    */
   public static int blendColorWithAlpha(int solidColor, float alphaMultiplier, int color) {
      return ColorMath.compositeColors(ColorMath.setAlphaComponent(color, Math.round(Color.alpha(color) * alphaMultiplier)), solidColor);
   }

   /**
    * When theme is given, the context is wrapped so resource lookup resolves attributes against
    * that theme and its resources' configuration. A null theme leaves the caller's context as it
    * is.
    */
   public static Drawable getThemedDrawable(Context context, int id, Resources.Theme theme) {
      if (theme != null) {
         ThemeContextWrapper wrappedContext = new ThemeContextWrapper(context);
         wrappedContext.theme = theme;
         wrappedContext.applyConfiguration(theme.getResources().getConfiguration());
         context = wrappedContext;
      }

      return com.bumptech.glide.d_2.l(context, id);
   }

   /**
    * Resolves relativePath against baseUrl using java.net.URL rules. For example, base
    * ".../a/b.html" with "c.png" gives ".../a/c.png", with "/x" gives the host root plus "/x", and
    * "//cdn/x" takes the base's scheme.
    */
   public static String resolveUrl(String baseUrl, String relativePath) {
      if (com.bumptech.glide.c_2.F(relativePath)) {
         return "";
      }

      // A path that already has a scheme is returned untouched. If either URL is malformed the
      // error is logged and "" is returned instead of the input.
      if (!hasUrlScheme(relativePath)) {
         try {
            relativePath = new URL(new URL(baseUrl), relativePath).toString();
         } catch (MalformedURLException e) {
            Logger2.log(e);
            relativePath = "";
         }
      }

      return relativePath;
   }

   /**
    * URL.getPort is -1 when the URL names no port, so only an explicit port is appended. An
    * explicit default such as ":443" is kept.
    */
   public static String getHostWithPort(URL url) {
      return new StringBuilder().append(url.getHost()).append(url.getPort() != -1 ? ":" + url.getPort() : "")
            .toString();
   }

   /**
    * Suppliers already wrapped by either class come back unchanged, so wrapping twice is avoided.
    * A Serializable supplier is wrapped in SerializableSupplier; any other is held as the delegate
    * of a new WrappedSupplier.
    */
   public static ListSupplier makeSerializable(ListSupplier supplier) {
      if (!(supplier instanceof WrappedSupplier) && !(supplier instanceof SerializableSupplier)) {
         if (supplier instanceof Serializable) {
            return new SerializableSupplier(supplier);
         }

         WrappedSupplier wrapped = new WrappedSupplier();
         wrapped.delegate = supplier;
         return wrapped;
      }

      return supplier;
   }

   public static void checkNotEmpty(String value) {
      // Null and "" fail. A whitespace-only string passes because only its length is checked.
      if (value == null || value.length() == 0) {
         throw new CheckException("String must not be empty");
      }
   }

   public static void checkNotEmptyWithMessage(String value, String message) {
      if (value == null || value.length() == 0) {
         throw new CheckException(message);
      }
   }

   public static void checkNotNull(Object value) {
      if (value == null) {
         throw new CheckException("Object must not be null");
      }
   }

   /**
    * The name argument is not used. Any Exception from call is logged and yields null, so a call
    * that itself returns null looks the same to the caller.
    */
   public static Object callSafely(String name, SafeCall call) {
      try {
         return call.call();
      } catch (Exception e) {
         Logger2.log(e);
         return null;
      }
   }

   public void onError(Throwable error) { throw new UnsupportedOperationException(); }

   public void onAdResponse(mr response) { throw new UnsupportedOperationException(); }

   public void setLoading(boolean loading) { throw new UnsupportedOperationException(); }

   public void setVisible(boolean visible) { throw new UnsupportedOperationException(); }

   public void onStart() { throw new UnsupportedOperationException(); }

   public void onShown() { throw new UnsupportedOperationException(); }

   public boolean isVisible() { throw new UnsupportedOperationException(); }

   public BaseResult createError(Exception error, String url) { throw new UnsupportedOperationException(); }

   public BaseResult createErrorMessage(String url) { throw new UnsupportedOperationException(); }

   public TransformationMethod wrapTransformation(TransformationMethod method) { throw new UnsupportedOperationException(); }

   /**
    * Requires "media_id" and "title" in jsonData. JSONObject.getString throws when either is
    * missing, and the catch turns that into a logged UrlReadException and a null result. On
    * success, the id, the title with FileNames.removeMarkers applied and the thumbnail request go
    * into first, second and third.
    */
   public static FileScanner parseMediaInfo(String apiUrl, String jsonData) {
      try {
         JSONObject json = new JSONObject(jsonData);
         String videoId = json.getString("media_id");
         if (videoId.isEmpty()) {
            // Thrown inside the try, so it is caught just below: it is logged wrapped in a second
            // UrlReadException and the method returns null.
            throw new UrlReadException(apiUrl);
         }

         String title = FileNames.removeMarkers(json.getString("title"));
         SerializableRequest thumbnailUrl = JsonUtils.readRequest(apiUrl, "thumbnail_url", json);
         FileScanner mediaInfo = new FileScanner(12, false);
         mediaInfo.first = videoId;
         mediaInfo.second = title;
         mediaInfo.third = thumbnailUrl;
         return mediaInfo;
      } catch (Exception e) {
         Logger2.log(new UrlReadException(apiUrl, e));
         return null;
      }
   }

   /**
    * Splits on '&' and then on '=', with no percent-decoding. "a=1&b" gives (a,1) and (b,"").
    * "a=b=c" keeps only "b" as the value. Because String.split drops trailing empty strings, "a="
    * gives value "" and a trailing '&' adds nothing. A null query throws NullPointerException.
    */
   public static ArrayList<KeyValue> parseQueryParams(String query) {
      ArrayList<KeyValue> params = new ArrayList<>(8);
      for (String pair : query.split("&")) {
         String[] parts = pair.split("=");
         // Only a pair made wholly of '=' characters splits to an empty array and is skipped. An
         // empty pair from "a&&b" still adds a key "".
         if (parts.length != 0) {
            String key = parts[0];
            String value = parts.length > 1 ? parts[1] : "";
            params.add(new KeyValue(key, value));
         }
      }

      return params;
   }

   /**
    * Folding an empty context would change nothing, so base is returned directly. Otherwise the
    * elements of context are folded onto base with PlusFolder.
    */
   public static CoroutineContextValue mergeCoroutineContext(CoroutineContextValue base, CoroutineContextValue context) {
      return context != EmptyContext.INSTANCE ? (CoroutineContextValue) context.fold(base, PlusFolder.INSTANCE) : base;
   }

   /**
    * Treats the whole url string as a query. It drops every pair whose lowercased key
    * queryParamMatcher matches against a lowercased name, then rebuilds the rest in their original
    * order. For example, "a=1&B=2&c" with ["b"] under an equality matcher gives "a=1&c". A null or
    * empty list returns url unchanged.
    */
   public static String removeQueryParams(String url, List<String> paramsToRemove, QueryParamMatcher queryParamMatcher) {
      if (com.bumptech.glide.c_2.F(url)) {
         return "";
      }

      if (paramsToRemove != null && !paramsToRemove.isEmpty()) {
         StringBuilder updatedQuery = new StringBuilder(128);
         // Names are lowercased once here and keys once per pair, so matching ignores case on both
         // sides while the output keeps the original key spelling.
         ArrayList<String> lowerCaseParams = new ArrayList<>(paramsToRemove.size());
         for (String param : paramsToRemove) {
            lowerCaseParams.add(param.toLowerCase());
         }

         nextParam:
         for (KeyValue param : parseQueryParams(url)) {
            String key = ((String) param.key).toLowerCase();
            for (String removed : lowerCaseParams) {
               // A match on any listed name skips the whole pair, including its value.
               if (queryParamMatcher.matches(key, removed)) {
                  continue nextParam;
               }
            }

            if (updatedQuery.length() > 0) {
               updatedQuery.append('&');
            }

            updatedQuery.append((String) param.key);
            String value = (String) param.value;
            // A kept pair with an empty value is written without '=', so "k=" comes back as "k".
            if (!value.isEmpty()) {
               updatedQuery.append('=');
               updatedQuery.append(value);
            }
         }

         url = updatedQuery.toString();
      }

      return url;
   }

   public static String stripScheme(String string) {
      if (com.bumptech.glide.c_2.F(string)) {
         return "";
      }

      int index = string.indexOf("://");
      if (index != -1) {
         index += 3;
      }

      if (index == -1) {
         index = string.indexOf(':');
         if (index != -1) {
            index++;
         }
      }

      return string.substring(index == -1 ? 0 : index);
   }

   public static String withHttpsScheme(String urlWithoutScheme) {
      StringBuilder builder = new StringBuilder().append(Build.VERSION.SDK_INT >= 28 ? "https" : "http").append("://");
      String rest;
      if (urlWithoutScheme != null) {
         int start = 0;
         // Only leading '/' characters are skipped, so a host-relative "///h" and "h" both produce
         // the same result.
         while (start < urlWithoutScheme.length() && urlWithoutScheme.charAt(start) == '/') {
            start++;
         }

         rest = urlWithoutScheme.substring(start);
      } else {
         rest = "";
      }

      return builder.append(rest).toString();
   }

   public static String withSchemeIfMissing(String url) {
      return !com.bumptech.glide.c_2.E(getUrlScheme(url)) ? withHttpsScheme(url) : url;
   }

   public static String buildUrl(int port, String scheme, String host, String path, String query) {
      if (com.bumptech.glide.c_2.E(path)) {
         if (path.charAt(0) != '/') {
            path = "/".concat(path);
         }
      } else {
         path = "";
      }

      if (com.bumptech.glide.c_2.E(query)) {
         if (query.charAt(0) != '?') {
            query = "?".concat(query);
         }
      } else {
         query = "";
      }

      return new StringBuilder().append(scheme).append("://").append(host).append(port != -1 ? i2_2.i(":", port) : "")
            .append(path).append(query).toString();
   }

   /**
    * Shows at most one prompt sheet per call, checked in priority order: rate-us, then app share,
    * then go-pro. When no policy allows a prompt, nothing is shown. Each shown sheet records
    * itself through its state's recordShown right after show.
    */
   public static void showBottomSheet(Context context, String url) {
      if (RateUsDialogPolicy.shouldShow()) {
         PromptState store = RateUsDialogPolicy.state;
         RateUsDialogSheet sheet = new RateUsDialogSheet();
         sheet.iconRes = -1;
         sheet.titleRes = -1;
         sheet.initialRating = -1;
         sheet.threshold = -1;
         sheet.callback = null;
         sheet.context = context;
         sheet.store = store;
         store.open();
         // A missing LAST_SHOWN_TIME_KEY marks the first showing. It picks the first-show title
         // and the emoji icon here, and sets firstShow below. store.open() is called before each
         // read of store.prefs.
         sheet.titleRes = !((SharedPreferences) store.prefs).contains("LAST_SHOWN_TIME_KEY") ? R.string.rateUsDialogFirstShowTitle
               : R.string.rateUsDialogTitle;
         store.open();
         sheet.iconRes = !((SharedPreferences) store.prefs).contains("LAST_SHOWN_TIME_KEY") ? R.drawable.ic_rate_us_icon_smile_emoji
               : R.drawable.ic_rate_us_icon_24dp;
         store.open();
         sheet.firstShow = !((SharedPreferences) store.prefs).contains("LAST_SHOWN_TIME_KEY");
         // Starting rating 5 and threshold 4 replace the -1 "unset" values set above. The
         // ActionCallback carries the url for the sheet's later action.
         sheet.initialRating = 5;
         sheet.threshold = 4;
         sheet.callback = new ActionCallback(context, 14, url);
         // Guards the -1 sentinel. Inflating the layout without a title resource is not allowed.
         if (sheet.titleRes == -1) {
            throw new RuntimeException("Title not set");
         }

         View view = LayoutInflater.from(context).inflate(R.layout.rate_us_bottom_sheet, null);
         sheet.ratingBar = (RatingBarView) view.findViewById(R.id.ratingBar);
         if (sheet.iconRes != -1) {
            ((ImageView) view.findViewById(R.id.icon)).setImageResource(sheet.iconRes);
         }

         ((TextView) view.findViewById(R.id.title)).setText(sheet.titleRes);
         // Each of the three buttons gets the same listener class with a distinct code, and the
         // sheet reads that code to tell the buttons apart.
         view.findViewById(R.id.positiveButton).setOnClickListener(new RateUsClickListener(sheet, 2));
         view.findViewById(R.id.laterButton).setOnClickListener(new RateUsClickListener(sheet, 0));
         view.findViewById(R.id.neverButton).setOnClickListener(new RateUsClickListener(sheet, 1));
         (sheet.dialog = new BottomSheetDialog(context)).setContentView(view);
         // Only the first showing gets a rating-change listener and an animator. The animator
         // posts to a Handler on the looper from AppHelpers.getOrPrepareLooper.
         if (sheet.firstShow) {
            sheet.ratingBar.setOnRatingChangeListener(new RatingListener(sheet, 28));
            RatingBarView ratingBar = sheet.ratingBar;
            RatingAnimator animator = new RatingAnimator();
            Looper looper = AppHelpers.getOrPrepareLooper();
            animator.handler = new Handler(looper);
            animator.running = false;
            animator.ratingBar = ratingBar;
            sheet.ratingAnimator = animator;
         }

         sheet.dialog.show();
         // firstShow was read before recordShown, so the branch below still follows the state as
         // it was before this showing.
         store.recordShown();
         if (sheet.firstShow) {
            // restart the rating animation from zero stars
            RatingAnimator animator = sheet.ratingAnimator;
            // Cancels any pending animation step before restarting, so repeated starts cannot
            // queue the runnable twice.
            animator.handler.removeCallbacks(animator);
            animator.running = false;
            animator.rating = 0.0F;
            RatingBarView ratingBar = animator.ratingBar;
            ratingBar.setRating(0.0F);
            // The rating was just set to 0, so this test passes and the first step runs 500 ms
            // later. running is then set to true.
            if (animator.rating <= ratingBar.getNumStars()) {
               animator.handler.postDelayed(animator, 500L);
            }

            animator.running = true;
         } else {
            // Later showings skip the animation and just display initialRating, which is 5 at this
            // point.
            int rating = sheet.initialRating;
            if (rating != -1) {
               sheet.ratingBar.setRating(rating);
            }
         }
      } else if (AppShareDialogPolicy.shouldShow()) {
         PromptState store = AppShareDialogPolicy.state;
         AppShareSheet sheet = new AppShareSheet();
         sheet.w = store;
         sheet.v = R.string.appShareDialogTitle;
         AssetFileLoader loader = new AssetFileLoader(1);
         loader.context = context;
         sheet.y = loader;
         View view = LayoutInflater.from(context).inflate(R.layout.app_share_bottom_sheet, null);
         TextView title = (TextView) view.findViewById(R.id.title);
         int titleRes = sheet.v;
         // Title resource -1 hides the title view; 8 is View.GONE. The summary view is always
         // hidden.
         if (titleRes != -1) {
            title.setText(titleRes);
         } else {
            title.setVisibility(8);
         }

         ((TextView) view.findViewById(R.id.summary)).setVisibility(8);
         view.findViewById(R.id.positiveButton).setOnClickListener(new AppShareClickListener(sheet, 2));
         view.findViewById(R.id.laterButton).setOnClickListener(new AppShareClickListener(sheet, 0));
         view.findViewById(R.id.neverButton).setOnClickListener(new AppShareClickListener(sheet, 1));
         BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
         sheet.x_3 = bottomSheetDialog;
         bottomSheetDialog.setContentView(view);
         ((BottomSheetDialog) sheet.x_3).show();
         store.recordShown();
         store.open();
         ((SharedPreferences) store.prefs).edit().putInt("POSITIVE_ACTION_COUNT_KEY", 0).apply();
         AnalyticsEvents.send("impression", "app_share_popup");
      } else if (GoProDialogPolicy.shouldShow()) {
         // The go-pro sheet uses a FileScanner built with mode 19 as its holder for the context,
         // the state and the dialog.
         app.ui.dialog.StateHolder store = GoProDialogPolicy.state;
         FileScanner sheet = new FileScanner(19, false);
         sheet.context = context;
         sheet.stateHolder = store;
         View view = LayoutInflater.from(context).inflate(R.layout.go_pro_bottom_sheet, null);
         view.findViewById(R.id.positiveButton).setOnClickListener(new SheetButtonListener(sheet, 2));
         view.findViewById(R.id.laterButton).setOnClickListener(new SheetButtonListener(sheet, 0));
         view.findViewById(R.id.neverButton).setOnClickListener(new SheetButtonListener(sheet, 1));
         BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
         sheet.dialog = bottomSheetDialog;
         bottomSheetDialog.setContentView(view);
         ((BottomSheetDialog) sheet.dialog).show();
         store.recordShown();
         Analytics.logEvent("in_house_sheet_dialog", "video_downloader_pro");
      }
   }

   public static void clearPoolingListeners(View view) {
      DescendantsProducer producer = new DescendantsProducer(view, null);
      SequenceIterator iterator = new SequenceIterator();
      iterator.nextStep = com.bumptech.glide.d_2.g(iterator, iterator, producer);
      // Walks view and all its descendants lazily through SequenceIterator. Any view without a
      // PoolingListenerHolder under the pooling tag gets a new, empty one.
      while (iterator.hasNext()) {
         View child = (View) iterator.next();
         PoolingListenerHolder holder = (PoolingListenerHolder) child.getTag(R.id.pooling_container_listener_holder_tag);
         if (holder == null) {
            holder = new PoolingListenerHolder();
            child.setTag(R.id.pooling_container_listener_holder_tag, holder);
         }

         ArrayList listeners = holder.listeners;
         int lastIndex = CollectionUtils.lastIndex(listeners);
         if (-1 < lastIndex) {
            TypeChecks.check(listeners.get(lastIndex));
            throw null;
         }
      }
   }

   /**
    * Picks the item size from the screen-width booleans. sw600dp is tested first, so a device
    * where both booleans are true gets mediumSize. The result is a GridSizeSpec in mode 2 with the
    * given provider.
    */
   public static SizeSpec createSizeSpec(int baseSize, int mediumSize, int largeSize, ItemSource sizeProvider) {
      Context context = AppHelpers.application;
      ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
      Resources resources = context.getResources();
      if (resources.getBoolean(R.bool.isScreenSw600dp)) {
         baseSize = mediumSize;
      } else if (resources.getBoolean(R.bool.isScreenSw720dp)) {
         baseSize = largeSize;
      }

      GridSizeSpec spec = new GridSizeSpec();
      spec.mode = 2;
      spec.size = baseSize;
      spec.provider = sizeProvider;
      return spec;
   }

   /**
    * Formats a colour as a CSS-style rgba string with alpha scaled to 0..1. For example,
    * 0x80FF0000 gives alpha 128/255 = 0.50196, which yields "rgba(255,0,0,0.502)".
    */
   public static String colorToRgbaString(int color) {
      Object[] args = {Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0};
      int defaultValue = Defaults.value;
      // Locale.US keeps the decimal point as '.' whatever the device locale.
      return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", args);
   }

   /**
    * Throws StorageException with a localized message that states both required and available
    * sizes when requiredBytes exceeds the free space under destinationDir.
    */
   public static void checkFreeSpace(String destinationDir, long requiredBytes) {
      BigInteger availableBytes = getAvailableBytes(destinationDir);
      long availableFileSize = availableBytes != null ? availableBytes.longValue() : 0L;
      BigInteger currentBytes = getAvailableBytes(destinationDir);
      // An unreadable filesystem counts as 0 free bytes, so any positive requirement then throws.
      // A requirement of 0 never throws.
      if (requiredBytes > (currentBytes != null ? currentBytes.longValue() : 0L)) {
         String message = StringResources.getFormattedString(R.string.insufficientSpaceErrorMsg, Checks.formatSize(requiredBytes), Checks.formatSize(availableFileSize));
         throw new StorageException(message);
      }
   }

   /**
    * Starts a StorageMoveTask on the shared default executor for the current download directory,
    * with DispatchAdapter mode 0. It returns at once without waiting for the task.
    */
   public static void loadAppConfig(Context context) {
      MediaStoreHelper downloadManager = MyApplication.getInstance().getDownloadManager();
      String originalDir = AppSettings.getDownloadDirectory();
      FileMoveListener callback = new FileMoveListener(17);
      FileVisitorTask moveFileListener = new FileVisitorTask(downloadManager, originalDir, new DispatchAdapter(0), callback);
      new StorageMoveTask(context, originalDir, moveFileListener, callback).executeOnExecutor(ExecutorHolder.defaultExecutor, new Void[0]);
   }

   /**
    * A null bundle writes nothing, not even a header, so the field is simply absent on the
    * reader's side. Every write* method below follows the same order: writeHeader, then the
    * payload, then writeSize.
    */
   public static void writeBundle(Parcel parcel, int id, Bundle bundle) {
      if (bundle != null) {
         int sizePos = writeHeader(parcel, id);
         parcel.writeBundle(bundle);
         writeSize(parcel, sizePos);
      }
   }

   /**
    * Column names mirror the ChunkInfo fields one to one, and every value is stored as a Long, so
    * the target table needs exactly these column names.
    */
   public static ContentValues toContentValues(ChunkInfo data) {
      ContentValues values = new ContentValues();
      values.put("id", Long.valueOf(data.id));
      values.put("partId", Long.valueOf(data.partId));
      values.put("chunkStart", Long.valueOf(data.chunkStart));
      values.put("chunkPos", Long.valueOf(data.chunkPos));
      values.put("chunkSize", Long.valueOf(data.chunkSize));
      values.put("nextChunkOff", Long.valueOf(data.nextChunkOff));
      values.put("downloaded", Long.valueOf(data.downloaded));
      return values;
   }

   public static void writeByteArray(Parcel parcel, int id, byte[] array) {
      if (array != null) {
         int sizePos = writeHeader(parcel, id);
         parcel.writeByteArray(array);
         writeSize(parcel, sizePos);
      }
   }

   /**
    * Starts the same StorageMoveTask as loadAppConfig; the only difference is DispatchAdapter mode
    * 1.
    */
   public static void loadPremiumConfig(Context context) {
      MediaStoreHelper downloadManager = MyApplication.getInstance().getDownloadManager();
      String originalDir = AppSettings.getDownloadDirectory();
      FileMoveListener callback = new FileMoveListener(17);
      FileVisitorTask moveFileListener = new FileVisitorTask(downloadManager, originalDir, new DispatchAdapter(1), callback);
      new StorageMoveTask(context, originalDir, moveFileListener, callback).executeOnExecutor(ExecutorHolder.defaultExecutor, new Void[0]);
   }

   public static void writeStrongBinder(Parcel parcel, int id, IBinder binder) {
      if (binder != null) {
         int sizePos = writeHeader(parcel, id);
         parcel.writeStrongBinder(binder);
         writeSize(parcel, sizePos);
      }
   }

   /**
    * Parses the playlist through EventDispatcher and keeps only each entry's url, in parse order.
    */
   public static ArrayList fetchItemNames(String inputUrl, playlist.MediaPlaylist input, int depth, MediaHelper scanner) {
      List entries = new EventDispatcher(scanner, 8).parseEntryList(inputUrl, input, depth);
      ArrayList fileNames = new ArrayList<>(entries.size());
      for (SegmentEntry entry : (List<SegmentEntry>) entries) {
         fileNames.add(entry.url);
      }

      return fileNames;
   }

   public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags) {
      if (parcelable != null) {
         int sizePos = writeHeader(parcel, id);
         parcelable.writeToParcel(parcel, flags);
         writeSize(parcel, sizePos);
      }
   }

   /**
    * Splits seconds into hours, minutes and seconds; hours are not capped at 24. For example, 3725
    * gives "01:02:05" and 360000 gives "100:00:00".
    */
   public static String formatDuration(long durationSeconds) {
      long hours = durationSeconds / 3600L;
      long minutes = durationSeconds % 3600L / 60L;
      long seconds = durationSeconds % 60L;
      return String.format("%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds));
   }

   public static void writeString(Parcel parcel, int id, String str) {
      if (str != null) {
         int sizePos = writeHeader(parcel, id);
         parcel.writeString(str);
         writeSize(parcel, sizePos);
      }
   }

   /**
    * Returns free bytes as available blocks times block size for the storage root that holds path.
    * Any failure, including no matching root, is logged and yields null.
    */
   public static BigInteger getAvailableBytes(String path) {
      try {
         StorageRoots roots = (StorageRoots) SwitchHolder.getInstance().target;
         // findLongestRoot picks, among the known root paths, the one used for path; StatFs then
         // reads that mount.
         StatFs fsStats = new StatFs(roots.findLongestRoot(path, roots.paths));
         return BigInteger.valueOf(fsStats.getAvailableBlocksLong()).multiply(BigInteger.valueOf(fsStats.getBlockSizeLong()));
      } catch (Exception e) {
         Logger2.log(e);
         return null;
      }
   }

   public static void writeStringArray(Parcel parcel, int id, String[] value) {
      if (value != null) {
         int sizePos = writeHeader(parcel, id);
         parcel.writeStringArray(value);
         writeSize(parcel, sizePos);
      }
   }

   /**
    * Returns the raw data of the resolved attribute, which can be a colour, a dimension bits or a
    * boolean. An attribute that cannot be resolved gives defaultValue.
    */
   public static int resolveThemeInt(Context context, int attrResId, int defaultValue) {
      TypedValue typedValue = AppHelpers.resolveThemeAttribute(context, attrResId);
      if (typedValue != null) {
         return typedValue.data;
      }

      return defaultValue;
   }

   public static void writeStringList(Parcel parcel, int id, List list) {
      if (list != null) {
         int sizePos = writeHeader(parcel, id);
         parcel.writeStringList(list);
         writeSize(parcel, sizePos);
      }
   }

   public static int resolveViewStyle(View view, int attrResId) {
      return AppHelpers.getRequiredThemeAttribute(attrResId, view.getContext(), view.getClass().getCanonicalName());
   }

   /**
    * Writes the element count, then for each element either 0 for null, or a length int followed
    * by the element's data.
    */
   public static void writeParcelableArray(Parcel parcel, int id, Parcelable[] array, int flags) {
      if (array != null) {
         int sizePos = writeHeader(parcel, id);
         int count = array.length;
         parcel.writeInt(count);

         for (int i = 0; i < count; ++i) {
            Parcelable element = array[i];
            if (element == null) {
               parcel.writeInt(0);
            } else {
               // Writes 1 as a placeholder, writes the element, then jumps back to overwrite the
               // placeholder with the byte length of the element's data before returning to the
               // end. Every non-null element is therefore prefixed by its own size.
               int lengthPos = parcel.dataPosition();
               parcel.writeInt(1);
               int dataPos = parcel.dataPosition();
               element.writeToParcel(parcel, flags);
               int endPos = parcel.dataPosition();
               parcel.setDataPosition(lengthPos);
               parcel.writeInt(endPos - dataPos);
               parcel.setDataPosition(endPos);
            }
         }

         writeSize(parcel, sizePos);
      }
   }

   /**
    * Same layout as writeParcelableArray, except flags is always 0. Each list element is cast to
    * Parcelable, so any other type throws ClassCastException.
    */
   public static void writeParcelableList(Parcel parcel, int id, List list) {
      if (list != null) {
         int sizePos = writeHeader(parcel, id);
         int count = list.size();
         parcel.writeInt(count);

         for (int i = 0; i < count; ++i) {
            Parcelable element = (Parcelable) list.get(i);
            if (element == null) {
               parcel.writeInt(0);
            } else {
               int lengthPos = parcel.dataPosition();
               parcel.writeInt(1);
               int dataPos = parcel.dataPosition();
               element.writeToParcel(parcel, 0);
               int endPos = parcel.dataPosition();
               parcel.setDataPosition(lengthPos);
               parcel.writeInt(endPos - dataPos);
               parcel.setDataPosition(endPos);
            }
         }

         writeSize(parcel, sizePos);
      }
   }

   /**
    * Tries the themed loader while useThemeResources holds; each failure kind then chooses a path.
    * NoClassDefFoundError switches theming off for good and falls through. NotFoundException falls
    * through to DrawableLoader as well.
    */
   public static Drawable getDrawableCompat(Context originalContext, Context context, int id, Resources.Theme theme) {
      try {
         if (useThemeResources) {
            return getThemedDrawable(context, id, theme);
         }
      } catch (NoClassDefFoundError e) {
         useThemeResources = false;
      } catch (IllegalStateException e) {
         if (originalContext.getPackageName().equals(context.getPackageName())) {
            throw e;
         }

         return ContextDrawables.getDrawable(context, id);
      } catch (Resources.NotFoundException ignored) {
      }

      // The fallback uses the context's own theme when none was given.
      Resources.Theme resolvedTheme = theme == null ? context.getTheme() : theme;
      Resources resources = context.getResources();
      ThreadLocal tempValue = ResourceCache.tempValue;
      return DrawableLoader.getDrawable(resources, id, resolvedTheme);
   }

   // Writes the field header and a placeholder size; returns the position where the payload starts.
   public static int writeHeader(Parcel parcel, int parcelableId) {
      // The low 16 bits carry the id and the high 16 bits are all ones, so an id above 65535 loses
      // its upper bits. The 0 that follows is the size slot writeSize later fills.
      parcel.writeInt(parcelableId | -65536);
      parcel.writeInt(0);
      return parcel.dataPosition();
   }

   /**
    * A relative URL gives "" without being parsed. A malformed one is logged and also gives "".
    */
   public static String getUrlPath(String url) {
      try {
         return !isRelativeUrl(url) ? new URL(url).getPath() : "";
      } catch (MalformedURLException e) {
         Logger2.log(e);
         return "";
      }
   }

   // Fills in the size placeholder written by writeHeader.
   public static void writeSize(Parcel parcel, int startPos) {
      // For example, if writeHeader started at 100, it wrote the header at 100 and the size slot
      // at 104 and returned 108. A 12-byte payload ends at 120, so this writes 12 at 104 and
      // restores the position to 120.
      int endPos = parcel.dataPosition();
      parcel.setDataPosition(startPos - 4);
      parcel.writeInt(endPos - startPos);
      parcel.setDataPosition(endPos);
   }

   /**
    * Packs two 16-bit values into one int. For example, 3 and 5 give 0x00050003 (327683).
    * firstShort must stay within 0..65535 or its bits spill into the second half.
    */
   public static void writeShortPair(Parcel parcel, int firstShort, int secondShort) {
      parcel.writeInt(firstShort | secondShort << 16);
   }

   /**
    * Same rules as getUrlPath: a relative or malformed URL gives "".
    */
   public static String getUrlHost(String url) {
      try {
         return !isRelativeUrl(url) ? new URL(url).getHost() : "";
      } catch (MalformedURLException e) {
         Logger2.log(e);
         return "";
      }
   }

   /**
    * Any failure, including a malformed url, is logged and gives "". An absent parameter, an empty
    * value and an error all look the same to the caller.
    */
   public static String getQueryParam(String url, String param) {
      try {
         return getQueryValue(new URL(url), param);
      } catch (Exception e) {
         Logger2.log(e);
         return "";
      }
   }

   /**
    * Compares keys ignoring case and returns the first match's value, with no percent-decoding. A
    * URL with no query gives "".
    */
   public static String getQueryValue(URL url, String key) {
      String queryString = url.getQuery();
      List<KeyValue> params = com.bumptech.glide.c_2.F(queryString) ? Collections.<KeyValue>emptyList() : parseQueryParams(queryString);
      for (KeyValue param : params) {
         if (((String) param.key).equalsIgnoreCase(key)) {
            return (String) param.value;
         }
      }

      return "";
   }

   public static String getUrlScheme(String url) {
      if (com.bumptech.glide.c_2.F(url)) {
         return null;
      }

      try {
         URL parsed = new URL(url);
         if (parsed.getProtocol() != null) {
            return parsed.getProtocol();
         }
      } catch (MalformedURLException ignored) {
      }

      if (url.startsWith("chrome://")) {
         return "chrome";
      }

      if (url.startsWith("about:")) {
         return "about";
      }

      if (url.startsWith("data:")) {
         return "data";
      }

      if (url.startsWith("blob:")) {
         return "blob";
      }

      if (url.startsWith("market://")) {
         return "market";
      }

      int schemeEnd = url.indexOf(':');
      return schemeEnd != -1 && !url.startsWith("://", schemeEnd) ? url.substring(0, schemeEnd) : null;
   }

   /**
    * An empty field shows the resource message as the field's error and returns null. A non-empty
    * field is returned without clearing an error shown earlier.
    */
   public static String getInputText(EditText editText, TextInputLayout textInput, int errorMsg) {
      String text = editText.getText().toString();
      if (text.isEmpty()) {
         textInput.setError(StringResources.getStringResource(errorMsg));
         text = null;
      }

      return text;
   }

   // A scheme is present when ':' comes before any of '/', '?' or '#'.
   public static boolean hasUrlScheme(String url) {
      if (com.bumptech.glide.c_2.F(url)) {
         return false;
      }

      // Returns on the first of '/', '?', '#' or ':' found. For example, "a:b/c" is true, "/a:b"
      // is false, and "ab" is false.
      for (int i = 0; i < url.length(); i++) {
         if ("/?#:".indexOf(url.charAt(i)) != -1) {
            return url.charAt(i) == ':';
         }
      }

      return false;
   }

   /**
    * Chooses a parser by Ordinals.ordinal(2): 0 gives CertificateParser with ParserConfig.DEFAULT,
    * 1 gives PlainCertificateParser, and any other value throws RuntimeException. The primary
    * result is returned when present, otherwise the secondary; with neither, the
    * createErrorMessage result is thrown. Exceptions raised inside the try pass through
    * createError before being rethrown.
    */
   public Object parseDocument(String url, String html) throws BaseResult {
      try {
         // String.getBytes uses the platform default charset.
         byte[] bytes = html.getBytes();
         ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
         TextEncoding encoding = TextEncoding.UTF_8;
         int format = Ordinals.ordinal(2);
         parsing.ViewController parser;
         if (format != 0) {
            if (format != 1) {
               String message = "unsupported format detected, this should be impossible: ".concat(FormatNames.nameOf(2));
               throw new RuntimeException(message);
            }

            parser = new PlainCertificateParser(stream);
         } else {
            ParserConfig config = ParserConfig.DEFAULT;
            CertificateParser textParser = new CertificateParser(stream);
            parser = textParser;
            textParser.mode = config;
         }

         ResponseFormat responseFormat = ResponseFormat.DEFAULT;
         AdResponseData value = parser.parse();
         if (value.hasPrimary()) {
            return value.primary;
         }

         if (!value.hasSecondary()) {
            throw createErrorMessage(url);
         }

         return value.secondary;
      } catch (Exception e) {
         throw createError(e, url);
      }
   }

   /**
    * Runs task and returns its result; a failure is logged with context (the page it came from)
    * and gives null.
    */
   public static Object executeOrNull(String context, java.util.concurrent.Callable task) {
      // Only Exception is caught; an Error thrown by the task propagates. A task that returns null
      // cannot be told apart from one that failed.
      try {
         return task.call();
      } catch (Exception e) {
         Logger2.logException(e, context);
         return null;
      }
   }

   /**
    * The title and thumbnail a page gives for one of its files: json holds "url", "title" and
    * "thumbnail_url". Null when json cannot be read or names no url.
    */
   public static app.storage2.FileScanner createFileScanner(String pageUrl, String json) {
      // Only JSONException is caught. An exception thrown by requestFromJson of any other type
      // reaches the caller.
      try {
         org.json.JSONObject object = new org.json.JSONObject(json);
         String url = object.optString("url", "");
         if (url.isEmpty()) {
            return null;
         }
         app.storage2.FileScanner info = new app.storage2.FileScanner(12, false);
         info.url = url;
         // A missing title becomes "", while a missing or empty url ends the method with null
         // above.
         info.title = object.optString("title", "");
         info.thumbnail = app.json.JsonUtils.requestFromJson(pageUrl, "thumbnail_url", object);
         return info;
      } catch (org.json.JSONException e) {
         Logger2.logException(e, pageUrl);
         return null;
      }
   }

   /** The colour a theme attribute of context resolves to. */
   public static int resolveColor(Context context, int attrResId) {
      // Resolves the attribute with references followed, and returns 0 when it cannot be resolved
      // because the new TypedValue starts with data 0.
      TypedValue value = new TypedValue();
      context.getTheme().resolveAttribute(attrResId, value, true);
      // A non-zero resourceId means the attribute points at a colour resource, which getColor
      // loads. Otherwise the attribute held an inline colour literal in data.
      return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
   }
}
