/*
 * A set of static helpers for the app's screens and ad code. Some start activities through intents
 * and turn a missing handler into a toast or a false result. One fetches an HTTP body, parses it
 * into an AdResponse and hands the outcome to a ResponseHandler. Others describe ad views as JSON
 * geometry, with each pixel value passed through the converter held by AdSizeHolder. Static fields
 * cache reflection lookups for PopupWindow, the instant-app answer and the tutorial preferences,
 * and a few instance methods are left for subclasses to use or override.
 */
package helpers;

import androidx.webkit.internal.WebViewFeatureInternal;
import webkit.WebViewGlue;

import errors.Checks;

import app.dialog.PairCallback;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.ui.listeners.ClearErrorWatcher;

import com.google.android.gms.internal.ads.ks0;
import com.google.android.gms.internal.ads.lc0;
import com.google.android.gms.internal.ads.SplitStrategy;
import com.google.android.gms.internal.ads.DensityConverter;
import com.google.android.gms.internal.ads.AdPackageVerification;
import com.google.android.gms.internal.ads.ts;
import com.google.android.gms.internal.ads.vf_2;
import com.google.android.gms.internal.ads.zr0;
import com.google.android.material.textfield.TextInputLayout;

import mime.MimeTypeChecker;
import paths.PathUtils;
import mime.ResourceType;

import androidx.appcompat.app.AlertDialog;

import text.Formatter;

import app.helpers.AppHelpers;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ads3.AppContainer;

import adsettings.AdFlags;
import adclient.AdSizeHolder;

import messages.Analytics;

import app.compat.CompatHelper;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;
import valnonix.apps.vd.application.MyApplication;

import app.http.HttpRequest;
import app.http.ConnectionResult;
import app.http.RequestProvider;
import app.http.SerializableRequest;

import widgets.PopupWindowBase;

import adsutil.AppLog;
import adsutil.LockScreenChecker;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.dispatch.EventDispatcher;

import responses.AdException;
import responses.AdResponse;
import responses.ResponseError;
import responses.ResponseHandler;

import formats.StringFormatter;

import parsers.CertificateParser;
import parsing.ParserConfig;
import parsers.PlainCertificateParser;
import parsers.TextEncoding;

import responsedata.AdResponseData;
import responsedata.ResponseFormat;

import settings.AppSettings;

import app.util2.CommonUtils;

import app.player.PlayerUtils;

import app.download.FileNames;

import ordinals.Ordinals;

import popupcompat.PopupWindowApi23;

import parsing.ViewController;

import app.storage2.FileScanner;

import work.JobRequest;
import work.WorkLog;
import workimpl.WorkChain;
import workimpl.WorkScheduler;
import workrunner.EnqueueTask;

import logging.Logger2;

import dialogs.MobileDataClickListener;

import app.dialogs.DialogBuilder;

import showlisteners.ShortcutDialogShowListener;

import fileroots.RootPathStrategy;

import app.webview.ContentWebView;

import urls.UrlUtils;

import downloader.DownloadStarter;

import tasks.DownloadOptions;
import downloadmodel.PartialDownload;

import blend.BlendFilterFactory;
import blend.BlendModeMapper;
import blend.BlendModes;

import navigation.ParentIntents;

import versions.SdkVersions;

/**
 * Abstract only because of measureFile and the instance methods at the end; every static helper is
 * called without an instance.
 */
public abstract class AppUtils {
    public static final int NONE = 0;

    public static boolean isContentMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static boolean isActivityAlive(Activity activity) {
        return !(activity == null || activity.isFinishing() || activity.isDestroyed());
    }

    /**
     * The referent may already have been collected; get() then returns null, which isActivityAlive
     * reports as not alive. The reference itself must be non-null, and its referent must be an
     * Activity or the cast throws.
     */
    public static boolean isReferenceAlive(WeakReference reference) {
        return isActivityAlive((Activity) reference.get());
    }

    /**
     * Fetches a response by performing an HTTP request and parsing its body.
     *
     * @param requestProvider {@link RequestProvider} responsible for obtaining {@link HttpRequest} for fetching the response
     * @param request         {@link SerializableRequest} to perform
     * @return an instance of {@link AdResponse} with the parsed response and error information
     */
    public static AdResponse fetchResponse(RequestProvider requestProvider, SerializableRequest request) {
        // The try-with-resources closes the stream after parsing, and any error thrown while
        // closing ends up in the same catch blocks as a parse error.
        AdResponse response;
        try (InputStream responseInputStream = openResponseStream(requestProvider, request)) {
            TextEncoding encoding = TextEncoding.UTF_8;
            // A null stream becomes an IllegalArgumentException, which the generic catch below
            // turns into ResponseError(1, -1).
            if (responseInputStream == null) {
                throw new IllegalArgumentException("inputStream is null");
            }
            ViewController parser;

            // The ordinal picks the parser: 0 gives a CertificateParser set to
            // ParserConfig.DEFAULT and 1 gives a PlainCertificateParser. Any other value throws,
            // and the generic catch turns that into an error response instead of letting it
            // escape.
            switch (Ordinals.ordinal(2)) {
                case 0:
                    CertificateParser certificateParser = new CertificateParser(responseInputStream);
                    parser = certificateParser;
                    certificateParser.mode = ParserConfig.DEFAULT;
                    break;
                case 1:
                    parser = new PlainCertificateParser(responseInputStream);
                    break;
                default:
                    throw new RuntimeException("unsupported format detected, this should be impossible: ".concat(StringFormatter.describe(2)));
            }

            ResponseFormat format = ResponseFormat.DEFAULT;
            AdResponseData responseData = parser.parse();
            // On success the response always carries parsed data and a null error, and
            // dispatchResult relies on that pairing.
            response = new AdResponse(request, responseData, null);
        } catch (AdException e) {
            Logger2.log(e);
            response = new AdResponse(request, null, e.error);
        } catch (Exception e) {
            Logger2.log(e);
            response = new AdResponse(request, null, new ResponseError(1, -1));
        }
        return response;
    }

    public static PendingIntent createMasterPendingIntent(Application application, String view) {
        // Request code 0 and the extras do not count when PendingIntents are matched. Every call
        // therefore yields the same PendingIntent, and FLAG_UPDATE_CURRENT replaces its
        // APP_START_VIEW extra, so earlier holders see the latest view too. FLAG_IMMUTABLE is
        // added only from M onward.
        return PendingIntent.getActivity(application, 0, new Intent(application, MasterActivity.class).putExtra("APP_START_VIEW", view), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Builds, but does not show, a dialog with name and URL fields prefilled from the arguments.
     * Reading the entered values and calling the callback belong to ShortcutDialogShowListener,
     * which receives both fields, their layouts, the original URL and the callback.
     */
    public static AlertDialog createShortcutEditDialog(Activity ctx, int dialogTitle, String shortcutName, String shortcutUrl, PairCallback callback) {
        DialogBuilder builder = new DialogBuilder(ctx);

        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflated with a null parent because the builder supplies the dialog container; layout
        // params on the layout's root are therefore not resolved against a parent.
        View rootView = inflater.inflate(R.layout.browser_vc_dialog_shortcut_edit, null);

        TextInputLayout nameInputLayout = rootView.findViewById(R.id.nameInputLayout);
        EditText name = nameInputLayout.findViewById(R.id.name);
        TextInputLayout urlInputLayout = rootView.findViewById(R.id.urlInputLayout);
        EditText url = urlInputLayout.findViewById(R.id.url);

        name.setText(shortcutName);
        // Each field gets its own watcher bound to its own TextInputLayout, so typing clears only
        // that field's error.
        name.addTextChangedListener(new ClearErrorWatcher(nameInputLayout, 1));

        url.setText(shortcutUrl);
        url.addTextChangedListener(new ClearErrorWatcher(urlInputLayout, 1));

        builder.setTitle(dialogTitle);
        builder.cancelable = true;
        builder.setView(rootView);
        builder.setPositiveButton(R.string.browserViewContainerShortCutEditDialogPositiveButton, new MobileDataClickListener(1));
        builder.setNegativeButton(R.string.browserViewContainerShortCutEditDialogNegativeButton, new MobileDataClickListener(1));

        AlertDialog shortcutEdit = builder.create();
        // Attached after create() because the listener needs the AlertDialog instance itself.
        shortcutEdit.setOnShowListener(new ShortcutDialogShowListener(shortcutEdit, name, nameInputLayout, url, urlInputLayout, shortcutUrl, callback, 1));

        return shortcutEdit;
    }

    /**
     * Processes {@link AdResponse} and dispatches it to either success or fail methods of provided {@link ResponseHandler}.
     */
    public static void dispatchResult(AdResponse result, ResponseHandler handler, Object extra) {
        // The checks run in a fixed order: an error wins, then primary data, then secondary data.
        // If none is present the handler still gets onFailure with ResponseError(1, -1), so
        // exactly one callback fires per call.
        ResponseError error = result.error;
        SerializableRequest request = result.request;
        if (error != null) {
            handler.onFailure(request, error);
        } else if (result.data.hasPrimary()) {
            handler.onPrimaryResult(request, result.data.primary, extra);
        } else if (result.data.hasSecondary()) {
            handler.onSecondaryResult(request, result.data.secondary, extra);
        } else {
            handler.onFailure(request, new ResponseError(1, -1));
        }
    }

    /**
     * Opens a file using an app that is available to handle its type.
     *
     * @param context Context used for varying operations
     * @param url The file to open
     * @param fileName Used to determine the MIME type
     */

    public static void openFileWithApp(Context context, File url, String fileName) {
        Intent intent;
        // A null MIME type means no intent is built and the user gets a toast instead.
        String mimeType = PlayerUtils.getMimeType(fileName);
        if (mimeType != null) {
            intent = new Intent("android.intent.action.VIEW");
            intent.addFlags(1);
            Uri fileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String authority = context.getApplicationContext().getPackageName() + ".fileProvider";
                RootPathStrategy strategy = RootPathStrategy.get(context.getApplicationContext(), authority);
                String exception;
                try {
                    // The canonical path resolves symlinks and ".." so the prefix test below
                    // compares real locations. A resolution failure becomes an
                    // IllegalArgumentException that this method does not catch.
                    exception=url.getCanonicalPath();
                } catch (IOException e) {
                    throw new IllegalArgumentException("Failed to resolve canonical path for ".concat(url.toString()));
                }

                Map.Entry longestRoot = null;

                // Picks the longest root path that prefixes the file's path, so a nested root wins
                // over its parent. With roots /data/files and /data/files/dl, the file
                // /data/files/dl/a.mp4 maps to the second.
                for (Map.Entry root : (Set<Map.Entry>) strategy.roots.entrySet()) {
                    String path = ((File) root.getValue()).getPath();
                    if (exception.startsWith(path) && (null == longestRoot || path.length() > ((File) longestRoot.getValue()).getPath().length())) {
                        longestRoot = root;
                    }
                }

                if (null == longestRoot) {
                    // No matching root is a configuration error; it is thrown to the caller and
                    // not shown as a toast.
                    throw new IllegalArgumentException(Formatter.concat("Failed to find configured root that contains ", exception));
                }

                String rootPath = ((File) longestRoot.getValue()).getPath();

                // Drops the root prefix and the separator after it. A root that already ends in
                // "/" has no separator left to skip. For example, root /data/files and file
                // /data/files/dl/a.mp4 give "dl/a.mp4".
                String path = rootPath.endsWith("/") ? exception.substring(rootPath.length()) : exception.substring(rootPath.length() + 1);
                // The root's key and the relative path are encoded separately, and "/" is kept
                // unescaped in the path. Root key "files" with "dl/a.mp4" gives the path
                // files/dl/a.mp4.
                String encodedAuthority = Uri.encode((String) longestRoot.getKey()) + '/' + Uri.encode(path, "/");

                fileUri = new Uri.Builder().scheme("content").authority(strategy.authority).encodedPath(encodedAuthority).build();
            } else {
                // Below N a plain file URI is used.
                fileUri = Uri.fromFile(url);
            }

            intent.setDataAndType(fileUri, mimeType);
        } else {
            intent = null;
        }

        if (intent != null) {
            // No catch here, so a missing viewer's ActivityNotFoundException reaches the caller.
            context.startActivity(intent);
        } else {
            // The toast wording depends on whether the file name counts as a video type.
            Analytics.showToast(context, MimeTypeChecker.isOfType(fileName, ResourceType.VIDEO) ? R.string.noVideoPlayerForFileMsg : R.string.noAppForFileMsg);
        }
    }

    /**
     * Opens Play Store if the specified link, if it is play market, or a web browser in other case.
     *
     * @param context Context  for starting an activity
     * @param url URL that should be checked and open
     */
    public static void openMarketOrBrowser(Context context, String url) {
        if (com.bumptech.glide.c_2.E(url) && url.startsWith("market://")) {
            try {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (ActivityNotFoundException exception) {
                Logger2.log(exception);
                // A missing store app gives a store-specific toast, while a missing browser below
                // gives a browser-specific one.
                Analytics.showToast(context, R.string.googlePlayNotFound);
            }
        } else if (!tryStartBrowser(context, url, null)) {
            Analytics.showToast(context, R.string.webBrowserNotFound);
        }
    }

    /** Opens the system list of battery optimization exceptions (Android M and later). */
    public static void openBatteryOptimizationSettings(Context context) {
        try {
            // A missing settings screen is only logged; unlike openTutorial, nothing is shown to
            // the user.
            context.startActivity(new Intent(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        } catch (ActivityNotFoundException exception) {
            Logger2.log(exception);
        }
    }

    /**
     * Tries to start new browser.
     * Returns true if succeeded.
     */
    public static boolean tryStartBrowser(Context context, String url, String packageName) {
        boolean z = true;
        try {
            // Uri.parse does not validate, so a malformed URL fails only if no activity accepts
            // it.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            // A null package lets the system pick any handler. A package name restricts the intent
            // to that app, so if the app is absent the call returns false.
            if (packageName != null) {
                intent.setPackage(packageName);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Logger2.log(exception);
            z = false;
        }
        return z;
    }

    /**
     * Constructs a {@code GlideModule} from its full class name.
     *
     * @param className The full class name of a {@code GlideModule} to instantiate.
     */

    public static void instantiateGlideModule(String className) {
        Object result;
        Class<?> parsedModule;
        try {
            // Any ClassNotFoundException is rethrown as IllegalArgumentException with the lookup
            // failure attached as its cause.
            parsedModule = Class.forName(className);
            result = parsedModule;
        } catch (ClassNotFoundException throwable) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", throwable);
        }
        try {
            // Requires a public no-argument constructor; each reflection failure is reported with
            // the class named in the message.
            result = parsedModule.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            throwGlideModuleError(parsedModule, e);
            // throwGlideModuleError always throws, so this throw never runs; it only ends the
            // branch.
            throw null;
        } catch (IllegalAccessException e) {
            throwGlideModuleError(parsedModule, e);
            throw null;
        } catch (NoSuchMethodException e) {
            throwGlideModuleError(parsedModule, e);
            throw null;
        } catch (InvocationTargetException e) {
            throwGlideModuleError(parsedModule, e);
            throw null;
        }

        throw new RuntimeException("Expected instanceof GlideModule, but found: " + result);
    }

    /**
     * Creates an intent to send email using any email app that is configured in the system.
     *
     * @param context Context used for starting an activity
     * @param email email address to send message to
     * @param cc email addresses to send a transcript to
     * @param bcc email addresses to send a blind carbon copy to
     * @param subject email subject
     * @param text text to be pre-filled in email's content
     */

    public static void sendEmail(Context context,  String email, String[] cc, String[] bcc, String subject, String text) {
        try {
            // SENDTO with a bare mailto: URI limits the chooser to mail apps, while the recipient
            // is passed through EXTRA_EMAIL as a one-element array.
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra("android.intent.extra.EMAIL", new String[]{ email });

            // A null or empty cc or bcc array is left out entirely rather than sent as an empty
            // extra.
            if (cc != null && cc.length > 0) {
                intent.putExtra("android.intent.extra.CC", cc);
            }
            if (bcc != null && bcc.length > 0) {
                intent.putExtra("android.intent.extra.BCC", bcc);
            }
            if (!subject.isEmpty()) {
                intent.putExtra("android.intent.extra.SUBJECT", subject);
            }
            // The body is added only when it has text, so mail apps keep their own default body
            // otherwise.
            if (text != null && !text.isEmpty()) {
                intent.putExtra("android.intent.extra.TEXT", text);
            }

            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Logger2.log(exception);
            Analytics.showToast(context, R.string.noEmailAppMsg);
        }
    }

    public static void applyWebViewDarkening(ContentWebView webView) {
        boolean algorithmicDarkeningDefault = AppSettings.algorithmicDarkeningDefault;
        // The stored preference, with the app-wide default, is what gets applied;
        // syncAlgorithmicDarkening is where that preference is written.
        boolean webContentDarkening = AppSettings.appTheme.readBoolean("webContentDarkening", algorithmicDarkeningDefault);
        // When the feature is disabled the WebView settings are left untouched.
        if (PlayerUtils.isFeatureEnabled("ALGORITHMIC_DARKENING")) {
            WebSettings settings = webView.getSettings();
            // Unsupported WebView builds throw instead of silently skipping, so callers must only
            // reach this when the feature check above agrees with the WebView.
            if (!WebViewFeatureInternal.ALGORITHMIC_DARKENING.isSupported()) {
                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
            }
            ((WebSettingsBoundaryInterface) CommonUtils.createProxy(WebSettingsBoundaryInterface.class, ((WebkitToCompatConverterBoundaryInterface) WebViewGlue.instance.converter).convertSettings(settings))).setAlgorithmicDarkeningAllowed(webContentDarkening);
        }
    }

    /**
     * Set after the first lookup attempt, whether it succeeded or not, so the reflective search
     * runs at most once.
     */
    public static boolean overlapAnchorChecked;
    /**
     * Stays null when the hidden field is missing; later calls then do nothing on pre-M devices.
     */
    public static Field mOverlapAnchorField;

    /**
     * Set whether a popup window should overlap its anchor view when displayed as a drop-down.
     * <p>
     * Before Marshmallow the hidden field is set through reflection.
     * </p>
     *
     * @param popupWindow   popup window to change the overlapAnchor flag on
     * @param overlapAnchor Whether the popup should overlap its anchor
     */
    public static void setOverlapAnchor(PopupWindowBase popupWindow, boolean overlapAnchor) {
        // From M onward the public API is used and the cached reflection fields are never touched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PopupWindowApi23.setOverlapAnchor(popupWindow, overlapAnchor);
        } else {
            if (!overlapAnchorChecked) {
                try {
                    mOverlapAnchorField = PopupWindow.class.getDeclaredField("mOverlapAnchor");
                    mOverlapAnchorField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    // Do nothing.
                }
                // Marked as checked even on failure so a missing field is not looked up again on
                // every call.
                overlapAnchorChecked = true;
            }
            if (mOverlapAnchorField != null) {
                try {
                    // An access failure is ignored and the popup keeps its current overlap
                    // setting.
                    mOverlapAnchorField.set(popupWindow, overlapAnchor);
                } catch (IllegalAccessException e) {
                    // Do nothing.
                }
            }
        }
    }
    
    public static void syncAlgorithmicDarkening() {
        // With the feature off, the stored preference keeps whatever value it had.
        if (!PlayerUtils.isFeatureEnabled("ALGORITHMIC_DARKENING")) {
            return;
        }
        // The theme ordinal decides the stored value. 0 follows the system night mode, 1 stores
        // false and 2 stores true; any other ordinal leaves it unchanged.
        switch (Ordinals.ordinal(AppSettings.getAppTheme())) {
            case 0:
                Configuration configuration = AppHelpers.application.getResources().getConfiguration();
                // Only the night bits of uiMode are compared. A configuration reporting
                // UI_MODE_NIGHT_YES stores true, and UI_MODE_NIGHT_NO or UNDEFINED stores false.
                boolean readBoolean = (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

                AppSettings.appTheme.saveBoolean("webContentDarkening", readBoolean);
                return;
            case 1:
                AppSettings.appTheme.saveBoolean("webContentDarkening", false);
                return;
            case 2:
                AppSettings.appTheme.saveBoolean("webContentDarkening", true);
                return;
            default:
                return;
        }
    }

    /**
     * Same once-only lookup pattern as overlapAnchorChecked, here for the hidden
     * setWindowLayoutType method.
     */
    public static boolean windowLayoutTypeChecked;
    public static Method setWindowLayoutTypeMethod;

    /**
     * Set the window layout type for this window.
     * <p>
     * Before Marshmallow the hidden method is called through reflection.
     * </p>
     *
     * @param popupWindow   popup window to change the layout type on
     * @param layoutType    Layout type for this window.
     */
    public static void setWindowLayoutType(PopupWindow popupWindow, int layoutType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PopupWindowApi23.setWindowLayoutType(popupWindow, layoutType);
        } else {
            if (!windowLayoutTypeChecked) {
                try {
                    // Any exception counts as not found, so a lookup blocked for security reasons
                    // is treated like a missing method.
                    setWindowLayoutTypeMethod =
                            PopupWindow.class.getDeclaredMethod("setWindowLayoutType",
                                    Integer.TYPE);
                    setWindowLayoutTypeMethod.setAccessible(true);
                } catch (Exception e) {
                    // Do nothing.
                }
                windowLayoutTypeChecked = true;
            }
            if (setWindowLayoutTypeMethod != null) {
                try {
                    // Invocation failures are swallowed and the window keeps its previous layout
                    // type.
                    setWindowLayoutTypeMethod.invoke(popupWindow, layoutType);
                } catch (Exception e) {
                    // Do nothing.
                }
            }
        }
    }
    
    public static void shareLink(Activity activity, String url) {
        try {
            // Needs an Activity, not just a Context, for the header string and to start the
            // chooser.
            String text = activity.getString(R.string.linkShareChooserHeader);

            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", url);
            // The chooser leaves out this app's own activities; see createChooserWithExclusions.
            activity.startActivity(createChooserWithExclusions(activity, intent, text));
        } catch (ActivityNotFoundException exception) {
            Logger2.log(exception);
            Analytics.showToast(activity, R.string.noShareAppMsg);
        }
    }

   public static void openTutorial(Context context) {
      // Opens the same battery-optimization settings action as openBatteryOptimizationSettings. On
      // failure this one also shows the exception message through Analytics.showMessage.
      Intent intent = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");

      try {
         context.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         Logger2.log(e);
         Analytics.showMessage(0, context, e.getMessage());
      }

   }

    /**
     * Always throws; it is declared void, so callers add their own throw after it to end the
     * branch.
     */
    public static void throwGlideModuleError(Class clazz, ReflectiveOperationException cause) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, cause);
    }

    public static void openVideoUrl(Activity activity, String url){
        try {
            // Only the last path segment of the URL is used to find an extension.
            String str1 = PathUtils.getFileName(UrlUtils.getUrlPath(url));
            String extension;
            // An empty file name yields an empty extension. Otherwise the bounds come from c_2.t
            // and c_2.v, and the substring between them goes to getMimeType.
            if (str1.length() == 0) {
                extension = "";
            } else {
                int start = com.bumptech.glide.c_2.t(str1, 0);
                extension = str1.substring(start, com.bumptech.glide.c_2.v(str1, start + 1));
            }

            String mimeType = PlayerUtils.getMimeType(extension);
            Intent intent;
            // The original URL, not a local file, becomes the intent data, paired with the
            // looked-up MIME type.
            if (mimeType != null) {
                intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimeType);
            } else {
                intent = null;
            }
            // An unknown type and a missing player both end in the same toast.
            if (intent == null) {
                Analytics.showToast(activity, R.string.noVideoPlayerForFileMsg);
                return;
            }
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.log(e);
            Analytics.showToast(activity, R.string.noVideoPlayerForFileMsg);
        }
    }

    public static WindowManager.LayoutParams createOverlayLayoutParams() {
        // The type and flags passed to the constructor are replaced below, so only the size and
        // format arguments take effect.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-2, -2, 0, 0, -2);
        // Flags come from the Z6 flag value, which must be an Integer or the cast throws.
        layoutParams.flags = ((Integer) AdFlags.INSTANCE.values.a(vf_2.Z6));
        layoutParams.type = 2;
        layoutParams.gravity = 8388659;
        return layoutParams;
    }

    public static JSONObject buildClickInfo(String str, Context context, Point downPoint, Point upPoint) {
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject();
        } catch (Exception unused) {
            ts.d();
            return null;
        }

        // The outer try keeps whatever keys were already added if a later put fails, so callers
        // may get a partial object.
        try {
            JSONObject clickPoint = null;
            try {
                // x and y come from the up point and start_x and start_y from the down point, each
                // passed through the converter first.
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("x", AdSizeHolder.instance.converter.d(context, upPoint.x));
                jSONObject2.put("y", AdSizeHolder.instance.converter.d(context, upPoint.y));
                jSONObject2.put("start_x", AdSizeHolder.instance.converter.d(context, downPoint.x));
                jSONObject2.put("start_y", AdSizeHolder.instance.converter.d(context, downPoint.y));
                clickPoint = jSONObject2;
            } catch (JSONException unused) {
                ts.d();
            }

            // If the nested object failed, clickPoint is null and org.json's put with a null value
            // removes the key. click_point is then missing rather than present as null.
            jSONObject.put("click_point", clickPoint);
            jSONObject.put("asset_id", str);
        } catch (Exception unused2) {
            ts.d();
        }

        return jSONObject;
    }

    public static JSONObject buildAssetViewsJson(Context context, Map map, Map map2, View adView, ImageView.ScaleType scaleType) {
        JSONObject jSONObject = new JSONObject();
        
        // A null asset map or a null ad view gives an empty object.
        if (map != null) {
            if (adView != null) {
                int[] iArr = new int[2];
                // Each asset's offset is its screen location minus the ad view's. For example, the
                // ad view at (100, 200) and an asset at (130, 260) give raw x 30 and y 60 before
                // conversion.
                adView.getLocationOnScreen(iArr);
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    WeakReference weakReference = (WeakReference) entry.getValue();
                    // Assets whose views have been collected are skipped and produce no key.
                    View view = (View) weakReference.get();
                    if (view != null) {
                        int[] iArr2 = new int[2];
                        view.getLocationOnScreen(iArr2);
                        JSONObject jSONObject2 = new JSONObject();
                        JSONObject jSONObject3 = new JSONObject();
                        try {
                            jSONObject3.put("width", AdSizeHolder.instance.converter.d(context, view.getMeasuredWidth()));
                            DensityConverter psVar = AdSizeHolder.instance.converter;
                            jSONObject3.put("height", psVar.d(context, view.getMeasuredHeight()));
                            jSONObject3.put("x", psVar.d(context, iArr2[0] - iArr[0]));
                            jSONObject3.put("y", psVar.d(context, iArr2[1] - iArr[1]));
                            jSONObject3.put("relative_to", "ad_view");
                            jSONObject2.put("frame", jSONObject3);

                            Rect rect = new Rect();
                            JSONObject rectToJson;
                            // The local visible rect is relative to the asset itself, hence "self"
                            // from rectToJson. A fully hidden asset instead gets zero size at its
                            // offset within the ad view.
                            if (view.getLocalVisibleRect(rect)) {
                                rectToJson = rectToJson(context, rect);
                            } else {
                                rectToJson = new JSONObject();
                                rectToJson.put("width", 0);
                                rectToJson.put("height", 0);
                                rectToJson.put("x", psVar.d(context, iArr2[0] - iArr[0]));
                                rectToJson.put("y", psVar.d(context, iArr2[1] - iArr[1]));
                                rectToJson.put("relative_to", "ad_view");
                            }

                            jSONObject2.put("visible_bounds", rectToJson);

                            // Only the asset keyed "3010" gets the extra flag-gated fields below.
                            if (((String) entry.getKey()).equals("3010")) {
                                if ((Boolean) AdFlags.INSTANCE.values.a(vf_2.T6)) {
                                    jSONObject2.put("mediaview_graphics_matrix", view.getMatrix().toShortString());
                                }

                                if ((Boolean) AdFlags.INSTANCE.values.a(vf_2.U6)) {
                                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                                    // layoutParamToType minus one gives 3 for WRAP_CONTENT, 2 for
                                    // MATCH_PARENT and 1 for an exact size.
                                    jSONObject2.put("view_width_layout_type", layoutParamToType(layoutParams.width) - 1);
                                    jSONObject2.put("view_height_layout_type", layoutParamToType(layoutParams.height) - 1);
                                }

                                if ((Boolean) AdFlags.INSTANCE.values.a(vf_2.V6)) {
                                    ArrayList arrayList2 = new ArrayList();
                                    arrayList2.add(view.getId());
                                    // Collects the view's id and then each ancestor's id while the
                                    // parent is still a View. The chain is joined with "/", for
                                    // example "12/34/-1" when the top view has no id.
                                    for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                                        arrayList2.add(((View) parent).getId());
                                    }

                                    jSONObject2.put("view_path", TextUtils.join("/", arrayList2));
                                }

                                if ((Boolean) AdFlags.INSTANCE.values.a(vf_2.W6) && scaleType != null) {
                                    jSONObject2.put("mediaview_scale_type", scaleType.ordinal());
                                }
                            }

                            if (view instanceof TextView) {
                                TextView textView = (TextView) view;
                                jSONObject2.put("text_color", textView.getCurrentTextColor());
                                jSONObject2.put("font_size", (double) textView.getTextSize());
                                jSONObject2.put("text", textView.getText());
                            }

                            // An asset counts as clickable only when map2 exists, lists the same
                            // key and the view itself is clickable.
                            boolean valueOf;
                            if (map2 == null) {
                                valueOf = false;
                            } else {
                                valueOf = map2.containsKey(entry.getKey()) && view.isClickable();
                            }

                            jSONObject2.put("is_clickable", valueOf);
                            jSONObject.put((String) entry.getKey(), jSONObject2);
                        } catch (JSONException e) {
                            ts.f("Unable to get asset views information");
                        }
                    }
                }
            }
        }

        return jSONObject;
    }

    public static void startDownload(Activity activity, String str, String str2) {
        // The safe file name is derived from the request URL, and a null title is stored as an
        // empty string.
        DownloadStarter adManager = new DownloadStarter(activity, 1);
        SerializableRequest serializableRequest = new SerializableRequest(str);
        DownloadOptions downloadProgress = new DownloadOptions();
        downloadProgress.title = "";
        downloadProgress.origin = "";
        if (str2 == null) {
            str2 = "";
        }

        downloadProgress.title = str2;

        // The origin is always "web_view_dialog" for downloads started here.
        downloadProgress.origin = "web_view_dialog";
        adManager.start(FileNames.toSafeFileName(serializableRequest.url), serializableRequest, downloadProgress);
    }

    public static JSONObject buildLockScreenInfo(Context context, View view) {
        JSONObject jSONObject = new JSONObject();
        boolean z = false;

        // A null view gives an empty object.
        if (view != null) {
            try {
                LockScreenChecker utilities = AppContainer.instance.utilities;
                jSONObject.put("can_show_on_lock_screen", LockScreenChecker.canShowOnLockScreen(view));
    
                // The keyguard flag stays false when the context is null or the service is
                // missing.
                if (context != null) {
                    Object systemService = context.getSystemService("keyguard");

                    if (systemService != null) {
                        // A service of another type is treated as absent instead of failing the
                        // cast.
                        if (!(systemService instanceof KeyguardManager))
                            systemService = null;
                    }

                    KeyguardManager keyguardManager = (KeyguardManager) systemService;
                    if (keyguardManager != null) {
                        if (keyguardManager.isKeyguardLocked()) {
                            z = true;
                        }
                    }
                }

                jSONObject.put("is_keyguard_locked", z);
            } catch (JSONException unused) {
                ts.f("Unable to get lock screen information");
            }
        }

        return jSONObject;
    }
    
    /**
     * str is expected to be a tel: URI and str2 a mailto: URI. Either may be null or empty, and it
     * is then left out.
     */
    public static void insertContact(Activity activity, String str, String str2) {
        Intent intent = new Intent("android.intent.action.INSERT");
        intent.setType("vnd.android.cursor.dir/contact");
        if (str != null && !str.isEmpty()) {
            // Only a "tel:" prefix is stripped: "tel:123" stores "123". A non-empty number without
            // the prefix stores an empty string rather than the raw text.
            intent.putExtra("phone", str.startsWith("tel:") ? str.substring(4) : "");
        }
        if (str2 != null && !str2.isEmpty()) {
            intent.putExtra("email", CompatHelper.parseMailToTo(str2));
        }

        // If no contacts app resolves the intent, nothing is started and no message is shown.
        if (intent.resolveActivity(activity.getPackageManager()) != null)
            activity.startActivity(intent);
    }

    public static JSONObject buildScrollViewInfo(View view) {
        JSONObject jSONObject = new JSONObject();
        boolean z = false;

        if (view != null) {
            try {
                ViewParent parent;
                // With S6 on, any ScrollView ancestor counts. Otherwise the nearest AdapterView
                // ancestor must report a real position for the view, so a view not found in its
                // adapter gives false.
                if ((Boolean) AdFlags.INSTANCE.values.a(vf_2.S6)) {
                    LockScreenChecker utilities = AppContainer.instance.utilities;
                    parent = view.getParent();
                    while (parent != null && !(parent instanceof ScrollView)) {
                        parent = parent.getParent();
                    }

                    if (parent != null) {
                        z = true;
                    }

                    jSONObject.put("contained_in_scroll_view", z);
                } else {
                    LockScreenChecker utilities = AppContainer.instance.utilities;
                    parent = view.getParent();
                    while (parent != null && !(parent instanceof AdapterView)) {
                        parent = parent.getParent();
                    }

                    // getPositionForView returns -1 (INVALID_POSITION) for views the adapter does
                    // not own.
                    if (parent != null && ((AdapterView) parent).getPositionForView(view) != -1) {
                        z = true;
                    }
                    
                    jSONObject.put("contained_in_scroll_view", z);
                }
            } catch (Exception unused) {
            }
        }

        return jSONObject;
    }
    
    public static boolean hasAcceptedStatisticsConsent() {
        EventDispatcher appTheme = AppSettings.appTheme;
        SharedPreferences preferences = (SharedPreferences) appTheme.target;
        // Both checks must pass: some accepted policy version must be stored, with any value, and
        // the statistics switch must be on, falling back to the app default when unset.
        return preferences.contains("currentAcceptedPolicyVersion") && appTheme.readBoolean("userConsentSettingsAllowStatistics", AppSettings.userConsentAllowStatisticsDefault);
    }

    public static JSONObject buildNativeAdViewInfo(Context context, View view) {
        JSONObject jSONObject = new JSONObject();

        // A null view gives an empty object.
        if (view != null) {
            int[] iArr;
            int[] iArr2;

            JSONObject rectToJson;
            try {
                iArr = new int[2];
                view.getLocationOnScreen(iArr);
                iArr2 = new int[2];
                iArr2[0] = view.getMeasuredWidth();
                iArr2[1] = view.getMeasuredHeight();
                // Shrinks the visible size to the smallest measured size along the ViewGroup
                // ancestors. A 400x300 view inside a 360x500 parent inside a 360x250 grandparent
                // gives 360x250.
                for (ViewParent parent = view.getParent(); parent instanceof ViewGroup; parent = parent.getParent()) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    iArr2[0] = Math.min(viewGroup.getMeasuredWidth(), iArr2[0]);
                    iArr2[1] = Math.min(viewGroup.getMeasuredHeight(), iArr2[1]);
                }

                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("width", AdSizeHolder.instance.converter.d(context, view.getMeasuredWidth()));
                DensityConverter psVar = AdSizeHolder.instance.converter;
                jSONObject2.put("height", psVar.d(context, view.getMeasuredHeight()));
                jSONObject2.put("x", psVar.d(context, iArr[0]));
                jSONObject2.put("y", psVar.d(context, iArr[1]));
                jSONObject2.put("maximum_visible_width", psVar.d(context, iArr2[0]));
                jSONObject2.put("maximum_visible_height", psVar.d(context, iArr2[1]));
                jSONObject2.put("relative_to", "window");
                jSONObject.put("frame", jSONObject2);
                Rect rect = new Rect();

                // The global visible rect is used, and a fully hidden view gets zero size at its
                // window position.
                if (view.getGlobalVisibleRect(rect)) {
                    rectToJson = rectToJson(context, rect);
                } else {
                    rectToJson = new JSONObject();
                    rectToJson.put("width", 0);
                    rectToJson.put("height", 0);
                    rectToJson.put("x", psVar.d(context, iArr[0]));
                    rectToJson.put("y", psVar.d(context, iArr[1]));
                    rectToJson.put("relative_to", "window");
                }

                jSONObject.put("visible_bounds", rectToJson);
            } catch (Exception e) {
                ts.f("Unable to get native ad view bounding box");
            }

            if ((Boolean) AdFlags.INSTANCE.values.a(vf_2.u5)) {
                ViewParent parent2 = view.getParent();
                String strName = "";

                if (parent2 != null) {
                    try {
                        // The template name is read reflectively from the parent; a parent without
                        // that method keeps the empty name and reports type 0.
                        Method method = parent2.getClass().getMethod("getTemplateTypeName", new Class[0]);
                        strName = (String) method.invoke(parent2);
                    } catch (NoSuchMethodException unused) {
                    } catch (SecurityException | IllegalAccessException | InvocationTargetException unused2) {
                        ts.d();
                    }
                }

                try {
                    int templateIndex = -1;
                    // The hash cases only narrow the choice, and equals confirms the match against
                    // collisions. "small_template" gives 1, "medium_template" gives 2 and anything
                    // else gives 0.
                    switch (strName.hashCode()) {
                        case -2066603854:
                            if (strName.equals("small_template")) {
                                templateIndex = 0;
                            }
                            break;
                        case 2019754500:
                            if (strName.equals("medium_template")) {
                                templateIndex = 1;
                            }
                            break;
                    }

                    switch (templateIndex) {
                        case 0:
                            jSONObject.put("native_template_type", 1);
                            break;
                        case 1:
                            jSONObject.put("native_template_type", 2);
                            break;
                        default:
                            jSONObject.put("native_template_type", 0);
                            break;
                    }
                } catch (JSONException unused3) {
                    ts.d();
                }
            }

            if ((Boolean) AdFlags.INSTANCE.values.a(vf_2.U6)) {
                try {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Same encoding as in buildAssetViewsJson: 3, 2 or 1 for wrap, match and exact
                    // sizes.
                    jSONObject.put("view_width_layout_type", layoutParamToType(layoutParams.width) - 1);
                    jSONObject.put("view_height_layout_type", layoutParamToType(layoutParams.height) - 1);
                } catch (Exception e) {
                    AppLog.log("Unable to get native ad view layout types");
                }
            }
        }

        return jSONObject;
    }

    public static final void closeWithSuppressed(Closeable receiver, Throwable cause) {
        try {
            // A null receiver is a no-op.
            if (receiver != null) {
                // With no pending cause, a close failure propagates as is; sneakyThrow rethrows
                // checked exceptions without wrapping them.
                if (cause == null) {
                    receiver.close();
                } else {
                    try {
                        receiver.close();
                    } catch (Throwable closeException) {
                        // With a pending cause, a close failure is attached to it as suppressed
                        // and not thrown, so the original error stays primary.
                        Checks.addSuppressed(cause, closeException);
                    }

                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static boolean isWhitelistedPackage(Context context, AdPackageVerification verificationPackage) {
        // A verification package whose N is false is never whitelisted.
        if (!verificationPackage.N) {
            return false;
        }

        // When X6 is set, the a7 flag alone decides, and the package list is ignored.
        if ((Boolean) AdFlags.INSTANCE.values.a(vf_2.X6)) {
            return (Boolean) AdFlags.INSTANCE.values.a(vf_2.a7);
        }

        String packages = (String) AdFlags.INSTANCE.values.a(vf_2.Y6);
        // An empty Y6 list or a null context means no package can match.
        if (packages.isEmpty() || context == null) {
            return false;
        }

        String packageName = context.getPackageName();
        lc0 splitter = lc0.u(new zr0(';'));
        Iterator parts = ((SplitStrategy) splitter.w).y(splitter, packages);
        ks0 iterator;

        // Walks the parts the splitter yields from the Y6 string and the ';' separator object. It
        // returns true at the first part equal to this app's package name and false when the parts
        // run out.
        do {
            iterator = (ks0) parts;
            if (!iterator.hasNext())
                return false;

        } while (!((String) iterator.next()).equals(packageName));

        return true;
    }

    public static ColorFilter createTintColorFilter(int color) {
        BlendModes blendMode = BlendModes.SRC_ATOP;
        // From Q onward the SRC_ATOP blend mode is mapped to its platform form, and a null mapping
        // returns no filter. Older releases use the PorterDuff equivalent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Object target = BlendModeMapper.toPlatformMode(blendMode);
            return target == null ? null : BlendFilterFactory.create(color, target);
        } else {
           PorterDuff.Mode target = PorterDuff.Mode.SRC_ATOP;
           return target == null ? null : new PorterDuffColorFilter(color, target);
        }
    }

    /**
     * Returns false if the version is above the limit enabled by the flags.
     */
    public static boolean isVersionAllowed(int version) {
        // The limit applies only when V2 is on and W2 is off. With V2 on and W2 off, version
        // 15300000 gives false and 15299999 gives true; with V2 off every version passes.
        return !((Boolean) AdFlags.INSTANCE.values.a(vf_2.V2)) || ((Boolean) AdFlags.INSTANCE.values.a(vf_2.W2)) || version <= 15299999;
    }

    public static Intent createChooserWithExclusions(Context context, Intent intent, String text) {
        Intent chooserIntent = Intent.createChooser(intent, text);

        // Below N no exclusion list is attached and this app's own share targets may appear in the
        // chooser.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String packageName = context.getPackageName();
            ArrayList excludedComponents = new ArrayList(16);
            // Queries the inner intent, not the chooser, so the excluded components are exactly
            // this package's activities that would handle the share.
            for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, 0)) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;

                if (activityInfo.packageName.equals(packageName)) {
                    excludedComponents.add(new ComponentName(activityInfo.packageName, activityInfo.name));
                }
            }

            chooserIntent.putExtra("android.intent.extra.EXCLUDE_COMPONENTS", (ComponentName[]) excludedComponents.toArray(new ComponentName[0]));
        }

        return chooserIntent;
    }

    /**
     * Width and height come from the edges, and x and y from the top-left corner. Rect(10, 20,
     * 110, 70) gives width 100, height 50, x 10 and y 20, each passed through the converter.
     */
    public static JSONObject rectToJson(Context context, Rect boundingBox) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("width", AdSizeHolder.instance.converter.d(context, boundingBox.right - boundingBox.left));
        DensityConverter psVar = AdSizeHolder.instance.converter;
        jSONObject.put("height", psVar.d(context, boundingBox.bottom - boundingBox.top));
        jSONObject.put("x", psVar.d(context, boundingBox.left));
        jSONObject.put("y", psVar.d(context, boundingBox.top));
        jSONObject.put("relative_to", "self");
        return jSONObject;
    }

    public static ContentValues toContentValues(PartialDownload partial) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", Long.valueOf(partial.id));
        contentValues.put("fileId", Long.valueOf(partial.fileId));
        // The request is stored as the bytes from toBytes, so reading it back needs the matching
        // deserializer.
        contentValues.put("request", partial.request.toBytes());
        contentValues.put("path", partial.path);
        contentValues.put("downloaded", Long.valueOf(partial.downloaded));
        contentValues.put("size", Long.valueOf(partial.size));
        contentValues.put("resumeAllowed", Boolean.valueOf(partial.resumeAllowed));
        contentValues.put("isDownloadFinished", Boolean.valueOf(partial.downloadFinished));
        return contentValues;
    }

    /**
     * Maps a layout param size to a type code: 4 for WRAP_CONTENT, 3 for MATCH_PARENT, 2 for an exact size.
     */
    public static int layoutParamToType(int layoutParam) {
        switch (layoutParam) {
            case -1:
                return 3;
            case -2:
                return 4;
            default:
                return 2;
        }
    }

    /**
     * Returns the first argument when it is non-null, even if the second is also set; only two
     * nulls throw.
     */
    public static Object firstNonNull(Serializable first, Serializable second) {
        if (first != null) {
            return first;
        }
        if (second == null) {
            throw new NullPointerException("Both parameters are null");
        }
        return second;
    }

    public static boolean getResourceBoolean(int resourceId) {
        // Reads through the application's Resources, so AppHelpers.application must be set. Any
        // per-activity configuration is ignored.
        return AppHelpers.application.getResources().getBoolean(resourceId);
    }

    public static ColorStateList getColorStateListCompat(Context ctx, TypedArray attrs, int index) {
        int resourceId;
        ColorStateList cs;

        // A referenced resource id is resolved with d_2.j first. Inline colours, a zero id or a
        // null result fall back to the TypedArray's own getColorStateList.
        if (attrs.hasValue(index) && (resourceId = attrs.getResourceId(index, 0)) != 0) {
            cs = com.bumptech.glide.d_2.j(ctx, resourceId);
            if (cs != null) {
                return cs;
            }
        }

        return attrs.getColorStateList(index);
    }
   
    public static ColorStateList getColorStateList(Context ctx, FileScanner tintArray, int index) {
        int resourceId;
        ColorStateList cs;

        // Same order of lookups as getColorStateListCompat, with the TypedArray held in the
        // FileScanner's array field.
        if (((TypedArray) tintArray.array).hasValue(index) && (resourceId = ((TypedArray) tintArray.array).getResourceId(index, 0)) != 0) {
            cs = com.bumptech.glide.d_2.j(ctx, resourceId);
            if (cs != null) {
                return cs;
            }
        }

        return tintArray.getColorStateList(index);

    }

    public static InputStream openResponseStream(RequestProvider requestProvider, SerializableRequest request) {
        try {
            // The request is prepared with the caller's request and then executed; the caller owns
            // the returned stream and must close it.
            HttpRequest httpRequest = requestProvider.getRequest();
            httpRequest.applyResponse(request);
            ConnectionResult httpResponse = httpRequest.execute();
            // Any status other than 200, including other 2xx codes, fails. A 404 becomes
            // ResponseError(3, 404).
            if (httpResponse.getStatusCode() != 200) {
                throw new AdException(new ResponseError(3, httpResponse.getStatusCode()));
            }
            return httpResponse.openInputStream();
        } catch (IOException e) {
            throw new AdException(new ResponseError(2, -1));
        }
    }

    public static float parseEasingPoint(String[] tokens, int index) {
        // "0.25" gives 0.25, while "1.5" throws IllegalArgumentException. Text that is not a
        // number throws NumberFormatException, and an index past the array throws an out-of-bounds
        // error.
        float result = Float.parseFloat(tokens[index]);
        if (result < 0.0f || result > 1.0f) {
            throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + result);
        }

        return result;
    }

    public static int getDimensionPixelSize(int resourceId) {
        // The cast truncates the dimension, so 10.7px gives 10, unlike
        // Resources.getDimensionPixelSize, which rounds.
        return (int) AppHelpers.application.getResources().getDimension(resourceId);
    }

    public static Drawable getDrawableCompat(Context ctx, TypedArray attrs, int index) {
        int resourceId;
        Drawable dr;

        // Same resolution order as getColorStateListCompat, using d_2.l for drawables.
        if (attrs.hasValue(index) && (resourceId = attrs.getResourceId(index, 0)) != 0) {
            dr = com.bumptech.glide.d_2.l(ctx, resourceId);
            if (dr != null) {
                return dr;
            }
        }

        return attrs.getDrawable(index);
    }
   
    public static Intent getParentIntent(Activity activity) {
        // An explicit parent intent from ParentIntents takes precedence over the manifest.
        Intent parentIntent = ParentIntents.fromActivity(activity);
        if (parentIntent != null)
            return parentIntent;

        String parentName;
        try {
            parentName = getParentActivityName(activity, activity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            // If this activity's own manifest entry is missing, IllegalArgumentException is
            // thrown. A missing parent entry below instead returns null.
            throw new IllegalArgumentException(e);
        }

        if (parentName == null)
            return null;

        ComponentName target = new ComponentName(activity, parentName);
        try {
            // A parent that has its own parent is opened directly by component. The root of the
            // chain gets a main-activity launcher intent from makeMainActivity.
            return getParentActivityName(activity, target) == null ? Intent.makeMainActivity(target) : new Intent().setComponent(target);
        } catch (PackageManager.NameNotFoundException e) {
            return null; 
        }
    }

    /**
     * Same as getParentIntent but starts from any component name and lets NameNotFoundException
     * reach the caller.
     */
    public static Intent getParentIntentFor(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parentName = getParentActivityName(context, componentName);
        
        if (parentName == null) {
            return null;
        }
        
        ComponentName target = new ComponentName(componentName.getPackageName(), parentName);
        if (getParentActivityName(context, target) == null) {
            return Intent.makeMainActivity(target);
        }
        
        return new Intent().setComponent(target);
    }

    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        
        int permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The lookup flags depend on the SDK level and are passed to getActivityInfo
            // unchanged.
            permissions = 269222528;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            permissions = 787072;
        } else {
            permissions = 640;
        }
        
        ActivityInfo info = pm.getActivityInfo(componentName, permissions);
        String trueParent = info.parentActivityName;
        // The manifest's parentActivityName attribute wins; only when it is absent is the
        // meta-data key consulted.
        if (trueParent == null) {
            if (info.metaData == null) {
                return null;
            }
            
            String parent = info.metaData.getString("android.support.PARENT_ACTIVITY");
            if (parent == null) {
                return null;
            }
            
            // A leading dot means the name is relative to this app's package: with package p.q,
            // ".Main" becomes "p.q.Main".
            trueParent = parent.charAt(0) == '.' ? context.getPackageName() + parent : parent;
        }
        
        return trueParent;
    }
   
    public static String getStringResource(int res) {
        return AppHelpers.application.getResources().getString(res);
    }

    public static String getFormattedString(int res, Object... args) {
        // Formats with the application's resources, so the format arguments must match the
        // string's placeholders.
        return AppHelpers.application.getResources().getString(res, args);
    }

    public static int hashLong(long x) {
        // XORs the high and low 32 bits, like Long.hashCode. For 0x100000001 both halves are 1,
        // giving 0.
        return (int) (x ^ x >>> 32);
    }
   
    /**
     * Opens the "AppTutorial" preferences in private mode on the first call and keeps that
     * instance; later calls reuse it.
     */
    public static void initPreferences() {
        if (tutorialPrefs == null)
            tutorialPrefs = MyApplication.getInstance().getSharedPreferences("AppTutorial", 0);

    }
   
    /**
     * "blur(4)" with keyword "blur" gives true, while "blur 4" and "blur(4" give false.
     */
    public static boolean isWrappedIn(String radius, String keyword) {
        return radius.startsWith(keyword.concat("(")) && radius.endsWith(")");
    }

    /**
     * The cached instant-app answer, valid only while appContext still holds the same application
     * context instance.
     */
    public static Boolean instantAppCache;
    public static Context appContext;

    /**
     * Returns true if app is running as an Instant App.
     *
     * @param context the context to use to make the ClassLoader query.
     */
    public synchronized static boolean isInstantApp2(Context context) {
        // Both cache fields are read and written under the class lock, so the answer and its
        // context always match.
        Context applicationContext = context.getApplicationContext();

        if (appContext != null && instantAppCache != null
            // If application context is not same anymore, we have clear instantAppCache.
            && appContext == applicationContext) {

            return instantAppCache;
        }

        // Cleared before probing so a stale answer for another context is never returned.
        instantAppCache = null;

        if (SdkVersions.isAtLeastOreo()) {
            instantAppCache = applicationContext.getPackageManager().isInstantApp();
        }
        else {
            try {
                // Before Oreo the answer is whether the instant-apps runtime class can be loaded
                // through this context's class loader.
                context.getClassLoader().loadClass(
                   "com.google.android.instantapps.supervisor.InstantAppsRuntime");
                instantAppCache = true;
            }
            catch (ClassNotFoundException e) {
                instantAppCache = false;
            }
        }

        appContext = applicationContext;
        return instantAppCache;
    }
   
    public static boolean isLargeFontScale(Context context) {
        // The bound is inclusive: a font scale of 1.3 counts as large, 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
   
   /**
    * Null until initPreferences runs.
    */
   public static SharedPreferences tutorialPrefs;
   public static int sharedCounterD;
   public static int sharedCounterE;

   /**
    * Returns 1 for every path unless a subclass overrides it.
    */
   public int getFileLimit(File path) {
      return 1;
   }

   public abstract int measureFile(File file);

   /**
    * An empty hook that subclasses may override.
    */
   public void onCacheCleared(File path) {
   }

    /**
     * Requires this object to be a WorkScheduler; any other subclass fails the cast. A chain that
     * is not yet enqueued is handed to the scheduler's task executor as an EnqueueTask.
     */
    public void enqueueWork(JobRequest request) {
        List workList = Collections.singletonList(request);
        WorkScheduler scheduler = (WorkScheduler) this;
        if (workList.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        } else {
            WorkChain chain = new WorkChain(scheduler, workList);
            if (!chain.enqueued) {
                EnqueueTask task = new EnqueueTask(chain);
                ((FileScanner) scheduler.taskExecutor).execute(task);
            } else {
                WorkLog log = WorkLog.get();
                TextUtils.join(", ", chain.ids);
                log.debug();
            }
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, is thrown without
     * being declared. The return type lets callers write "throw sneakyThrow(e)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
