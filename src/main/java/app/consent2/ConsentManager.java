/*
 * Holds several unrelated roles, chosen by which constructor fills the eight untyped Object slots;
 * each method casts those slots back to the types it expects. Built from an Application, it wires
 * the consent components, and getInstance keeps one such instance per process. fetchConsentForm
 * posts the consent request as JSON and parses the reply. handleWebAction and
 * dispatchConsentAction turn actions raised by the form's web page into callbacks, browser
 * launches and background tasks. build and buildRequest check and sort media items into a
 * VideoMedia, while getBaseParams, collectSignalParams and sendRequest gather ad signal values and
 * run a chain of futures that normalizes a response.
 */
package app.consent2;

import android.accounts.Account;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Handler;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.webkit.WebSettings;

import com.google.android.gms.internal.ads.ao0;
import com.google.android.gms.internal.ads.at;
import com.google.android.gms.internal.ads.VisibilityTracker;
import com.google.android.gms.internal.ads.FutureUtils;
import com.google.android.gms.internal.ads.AdRequestInfo;
import com.google.android.gms.internal.ads.SignalSources;
import com.google.android.gms.internal.ads.g90;
import com.google.android.gms.internal.ads.AdsConfig;
import com.google.android.gms.internal.ads.ik_2;
import com.google.android.gms.internal.ads.NetworkStatus;
import com.google.android.gms.internal.ads.p9_2;
import com.google.android.gms.internal.ads.NormalizerInputBuilder;
import com.google.android.gms.internal.ads.SignalVersions;
import com.google.android.gms.internal.ads.ProcessUptime;
import com.google.android.gms.internal.ads.ts;
import com.google.android.gms.internal.ads.ImmediateFuture;
import com.google.android.gms.internal.ads.vn0;
import com.google.android.gms.internal.ads.AdEngineConverter;
import com.google.android.gms.internal.ads.DeviceSignals;
import com.google.android.gms.internal.ads.AdLibraryVersion;
import com.google.android.gms.internal.ads.AdsComponent;
import com.google.android.gms.internal.ads.AdEngineFunctions;
import com.google.android.gms.internal.ads.AppSignals;
import com.google.android.gms.internal.ads.yd0;
import com.google.android.gms.internal.ads.TraceCollector;
import com.google.android.gms.internal.ads.ys;
import com.google.android.gms.internal.ads.zl;
import com.google.android.gms.internal.ads.zv0;

import app.account.ScopeSet;
import app.adloader.AdLoaderFactory;
import app.ads3.AppContainer;
import app.auth.EmptyOptions;
import app.consent.ConsentRequest;
import app.consent.ConsentFormDismissHandler;
import app.core.AppContext;
import app.device.DeviceInfo;
import app.format.Formatter;
import app.http.SerializableRequest;
import app.sdk.SdkInfo;
import app.storage2.FileScanner;
import app.task.ActionTask;
import app.ui.ScreenInfo;
import app.ui.wrap.MultiPurposeHolder;
import app.util.OptionalValue;
import candidates.ImageCandidate;
import media.VideoMedia;
import media.muxer.HandlerExecutor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConsentManager implements ActionHandler {
    /**
     * Untyped slots shared by every constructor; what each holds depends on the constructor used,
     * so a method only works on an instance whose constructor stored the types that method casts
     * to.
     */
    public final Object owner;
    public Object context;
    public Object handler;
    public Object executor;
    public Object networkState;
    public Object adTypes;
    public Object callbacks;
    public Object listeners;

    /**
     * The consent information and the consent form manager, each made on first use.
     */
    public final Object consentInfoProvider = new LazyProvider(() -> new ConsentInformation(this, app.helpers.AppHelpers.application));
    public final Object formManagerProvider = new LazyProvider(() -> new ConsentFormManager());

    /**
     * Wires the consent components from the application. The order matters: the context wrapper
     * and the lazy context come first, since almost every later part takes them as arguments.
     */
    public ConsentManager(Application instance) {
        this.owner = this;
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        Object ctx = new AppContext(instance);
        this.context = ctx;
        Object lazyContext = Lazy.of(new ContextProvider((AppContext) ctx, 0));
        this.handler = lazyContext;
        Object lazyClient = Lazy.of(ClientFactory.INSTANCE);
        this.executor = lazyClient;
        Object lazyNetwork = Lazy.of(new FormFactory(new MultiPurposeHolder(this, 12)));
        this.networkState = lazyNetwork;
        // ConfigLoader, NetworkHelper and EventRouter are held only in locals and reach the
        // instance through ConsentRouter, which is in turn held by the FileScanner stored in
        // callbacks.
        Object configLoader = new ConfigLoader((AppContext) ctx, (Lazy) lazyContext);
        Object lazyAssets = Lazy.of(new JsResultCallback(2));
        this.adTypes = lazyAssets;
        Object networkChange = new NetworkHelper((AppContext) ctx, (Lazy) lazyContext);
        this.listeners = networkChange;
        Object actionRouter = new EventRouter((Lazy) lazyAssets, (NetworkHelper) networkChange, (Lazy) lazyContext);
        Object consentRouter = new ConsentRouter((AppContext) ctx, (Lazy) lazyClient, (Lazy) lazyContext, (Lazy) lazyNetwork, (ConfigLoader) configLoader, (EventRouter) actionRouter, (Lazy) lazyAssets);
        this.callbacks = Lazy.of(new FileScanner((Lazy) lazyContext, (ConsentRouter) consentRouter, (Lazy) lazyNetwork, 17));
    }

    public static ConsentManager instance;

    /**
     * Creates the shared instance on the first call and returns it on every later call. Locking on
     * the class object means two threads calling at once cannot both build one.
     */
    public static ConsentManager getInstance(Context context) {
        synchronized (ConsentManager.class) {
            if (instance == null) {
                // Only the application context is kept, so the instance is not tied to whichever
                // activity or service was passed in. A context whose application context is not an
                // Application fails the cast here.
                Application application = (Application) context.getApplicationContext();
                Objects.requireNonNull(application);
                instance = new ConsentManager(application);
            }

            return instance;
        }
    }

    /**
     * Returns the "request_id" string from a JSON object. Malformed JSON and a missing key both
     * give an empty string rather than an exception.
     */
    public static final String getRequestId(String json) {
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            return "";
        }

        return object.optString("request_id", "");
    }

    /**
     * Wraps the Handler stored in the handler slot in a HandlerExecutor, so callbacks given this
     * executor go through that handler.
     */
    @Override
    public final Executor getCallbackExecutor() {
        Handler handler = (Handler)this.handler;
        Objects.requireNonNull(handler);
        Executor executor = new HandlerExecutor(1, handler);
        return executor;
    }

    /**
     * Validates the stored media items and assembles a VideoMedia from the slots that build()
     * fills. It throws if the origin request is missing, if there are no items, if the items
     * differ in type, or if a type-1 item lacks a quality.
     */
    public final VideoMedia buildRequest() {
        SerializableRequest req = (SerializableRequest)this.owner;
        if (req == null) {
            throw new RuntimeException("configUrl not set");
        } else if (this.adTypes != null && !((List)this.adTypes).isEmpty()) {
            String mimeType = (String)this.context;
            String server = (String)this.handler;
            String label = (String)this.executor;
            SerializableRequest extraRequest = (SerializableRequest)this.networkState;
            List mediaItems = (List)this.adTypes;
            List errorIds = (List)this.callbacks;
            List eventListeners = (List)this.listeners;
            VideoMedia request = new VideoMedia();

            if (mediaItems.isEmpty()) {
                throw new IllegalArgumentException("No media items");
            } else {
                int index;
                // Every item is compared with the first. With types [1, 1, 2] the check fails at
                // index 2, and nothing is built.
                for(index = 1; index < mediaItems.size(); ++index) {
                    if (((ImageCandidate)mediaItems.get(index)).type != ((ImageCandidate)mediaItems.get(0)).type) {
                        throw new IllegalArgumentException("Invalid media type - all media items must be the same type");
                    }
                }

                Iterator<ImageCandidate> iterator = mediaItems.iterator();
                while(iterator.hasNext()) {
                    ImageCandidate item = iterator.next();
                    // Only type-1 items need a quality. Other types may lack one and then sort as
                    // quality 0.
                    if (item.type == 1 && !item.hasQuality()) {
                        throw new IllegalArgumentException("File media item without quality");
                    }
                }

                request.originRequest = req;
                request.mimeType = mimeType;
                // A null title is stored as an empty string. The label and the extra request are
                // stored as they are, null included.
                request.title = (server == null) ? "" : server;
                request.label = label;
                request.extraRequest = extraRequest;
                // highest quality first
                List sorted = new ArrayList(mediaItems);
                // The comparator swaps a and b to sort in descending order, and items without a
                // quality count as 0. Qualities [720, none, 1080] give [1080, 720, none].
                // Collections.sort is stable, so items with equal quality keep their input order.
                Collections.sort(sorted, (ImageCandidate a, ImageCandidate b) -> Integer.compare(
                        b.hasQuality() ? b.quality.intValue() : 0,
                        a.hasQuality() ? a.quality.intValue() : 0));
                request.streams = new ArrayList<>(sorted);
                request.subtitles = errorIds;
                request.audioTracks = eventListeners;
                return request;
            }
        } else {
            throw new RuntimeException("MediaItems not set");
        }
    }

    /**
     * Starts from getBaseParams and adds device-level values. The device info used is the cached
     * one when present, otherwise the DeviceSignals default.
     */
    public final HashMap collectSignalParams() {
        HashMap params = this.getBaseParams();
        SignalSources signals = (SignalSources)this.context;
        DeviceSignals deviceSignals = (DeviceSignals)signals.w;
        OptionalValue cachedInfo = (OptionalValue)signals.y;
        Objects.requireNonNull(deviceSignals);
        p9_2 info = DeviceSignals.a;
        // A cached value, when present, replaces the default from DeviceSignals.a.
        if (cachedInfo.isPresent()) {
            info = (p9_2)cachedInfo.get();
        }

        params.put("gai", ((SignalVersions)this.owner).b);
        params.put("did", info.s0());
        // Stores h0() minus one rather than the raw value.
        params.put("dst", info.h0() - 1);
        params.put("doo", info.e0());
        // "nt" is written only when a NetworkStatus is held. It is 2 when the capabilities report
        // transport 4, else 1 for transport 1, else 0 for transport 0, and -1 when none match or
        // no capabilities are known. The first match wins, so a network with transports 4 and 1
        // reports 2.
        NetworkStatus network = (NetworkStatus)this.networkState;
        if (network != null) {
            long networkType;
            synchronized (NetworkStatus.class) {
                NetworkCapabilities networkCapabilities = (NetworkCapabilities) network.w;
                // transport 4 is VPN, 1 is Wi-Fi, 0 is cellular
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(4)) {
                        networkType = 2L;
                    } else if (((NetworkCapabilities) network.w).hasTransport(1)) {
                        networkType = 1L;
                    } else {
                        networkType = ((NetworkCapabilities) network.w).hasTransport(0) ? 0L : -1L;
                    }
                } else {
                    networkType = -1L;
                }
            }

            params.put("nt", networkType);
        }

        VisibilityTracker visibility = (VisibilityTracker)this.adTypes;
        if (visibility != null) {
            // When flag d is set, "vs" is b minus a (a=100, b=350 gives 250); otherwise it is -1.
            params.put("vs", visibility.d ? visibility.b - visibility.a : -1L);
            VisibilityTracker tracker = (VisibilityTracker)this.adTypes;
            // Reading c also resets it to -1, so "vf" reports a stored value once, and later calls
            // report -1 until c is set again.
            long lastValue = tracker.c;
            tracker.c = -1L;
            params.put("vf", lastValue);
        }

        return params;
    }

    /**
     * Builds a loader from the ads component's config and the library version, then chains three
     * steps on the executor held in networkState. The response and request strings feed a
     * NormalizerInputBuilder, its output goes through the "google.afma.response.normalize"
     * function, and the result goes to a final ik_2 step that receives this instance.
     */
    public final zv0 sendRequest(String response, String request) {
        Context appContext = (Context)this.context;
        vn0 trace = at.e(appContext, 11);
        trace.d();
        AdLoaderFactory loaderFactory = AppContainer.INSTANCE.adLoaderFactory;
        ao0 config = ((AdsComponent)this.owner).c();
        AdEngineFunctions loader = loaderFactory.create(appContext, (AdLibraryVersion)this.handler, config);
        zl normalizer = loader.a("google.afma.response.normalize", AdEngineConverter.b, AdEngineConverter.b);
        // The chain starts from an already completed future holding an empty string; the real
        // inputs come from the builder's own arguments.
        ImmediateFuture initial = FutureUtils.l0("");
        zv0 result = FutureUtils.r0(initial, new NormalizerInputBuilder(7, request, response), (Executor)this.networkState);
        result = FutureUtils.r0(result, new ik_2(normalizer, 10), (Executor)this.networkState);
        result = FutureUtils.r0(result, new ik_2(this, 11), (Executor)this.networkState);
        at.Z(result, (TraceCollector)this.callbacks, trace, false);
        return result;
    }

    /**
     * Reads the "action" and "args" query parameters from the URL; either is null when the
     * parameter is absent. It queues one ActionTask carrying both values and both handlers on the
     * dispatcher's executor, so handling happens off the calling thread.
     */
    public final void dispatchConsentAction(String actionUrl) {
        Uri uri = Uri.parse(actionUrl);
        String action = uri.getQueryParameter("action");
        String args = uri.getQueryParameter("args");
        // The handler array puts this instance before the FileScanner held in adTypes.
        ActionHandler[] handlers = new ActionHandler[]{this, (FileScanner)this.adTypes};
        ActionDispatcher dispatcher = (ActionDispatcher)this.networkState;
        ActionTask task = new ActionTask(action, args, handlers);
        dispatcher.executor.execute(task);
    }

    /**
     * POSTs the ConsentRequest as a JSON object and parses the reply into a yd0. Every I/O failure
     * comes out as a ConsentException.
     */
    public final yd0 fetchConsentForm(ConsentRequest request) throws ConsentException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("https://fundingchoicesmessages.google.com/a/consent").openConnection();
            connection.setRequestProperty("User-Agent", WebSettings.getDefaultUserAgent((Application)this.owner));
            // Connecting may take up to 10 seconds and each read up to 30 seconds; going past
            // either raises SocketTimeoutException.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            // Both writers are closed when the block ends, which flushes the JSON body before the
            // response code is read below.
            try (Writer writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
                 JsonWriter jsonWriter = new JsonWriter(writer)) {
                jsonWriter.beginObject();
                // Scalar fields are written only when non-null, so an absent value leaves its key
                // out of the JSON instead of writing null.
                String appId = (String) request.appId;
                if (appId != null) {
                    jsonWriter.name("admob_app_id");
                    jsonWriter.value(appId);
                }

                DeviceInfo deviceInfo = (DeviceInfo) request.deviceInfo;
                if (deviceInfo != null) {
                    jsonWriter.name("device_info");
                    jsonWriter.beginObject();
                    int osType = deviceInfo.osType;
                    // An osType of 1 writes no "os_type" key at all; a value of 2 writes
                    // "ANDROID".
                    if (osType != 1) {
                        jsonWriter.name("os_type");
                        // the OS type is stored one-based
                        if (--osType != 0) {
                            if (osType == 1) {
                                jsonWriter.value("ANDROID");
                            }
                        } else {
                            jsonWriter.value("UNKNOWN");
                        }
                    }

                    String model = (String) deviceInfo.model;
                    if (model != null) {
                        jsonWriter.name("model");
                        jsonWriter.value(model);
                    }

                    Integer apiLevel = (Integer) deviceInfo.apiLevel;
                    if (apiLevel != null) {
                        jsonWriter.name("android_api_level");
                        jsonWriter.value(apiLevel);
                    }

                    jsonWriter.endObject();
                }

                String languageCode = (String) request.languageCode;
                if (languageCode != null) {
                    jsonWriter.name("language_code");
                    jsonWriter.value(languageCode);
                }

                Boolean underAgeOfConsent = (Boolean) request.underAgeOfConsent;
                if (underAgeOfConsent != null) {
                    jsonWriter.name("tag_for_under_age_of_consent");
                    jsonWriter.value(underAgeOfConsent.booleanValue());
                }

                // The stored infos map must be non-null; an empty map leaves "stored_infos_map"
                // out, and every entry is written as a string pair.
                Map storedInfos = (Map) request.storedInfos;
                if (!storedInfos.isEmpty()) {
                    jsonWriter.name("stored_infos_map");
                    jsonWriter.beginObject();
                    for (Map.Entry entry : (Set<Map.Entry>) storedInfos.entrySet()) {
                        jsonWriter.name((String) entry.getKey());
                        jsonWriter.value((String) entry.getValue());
                    }
                    jsonWriter.endObject();
                }

                ScreenInfo screenInfo = (ScreenInfo) request.screenInfo;
                if (screenInfo != null) {
                    jsonWriter.name("screen_info");
                    jsonWriter.beginObject();
                    Integer width = (Integer) screenInfo.width;
                    if (width != null) {
                        jsonWriter.name("width");
                        jsonWriter.value(width);
                    }

                    Integer height = (Integer) screenInfo.height;
                    if (height != null) {
                        jsonWriter.name("height");
                        jsonWriter.value(height);
                    }

                    Double density = (Double) screenInfo.density;
                    if (density != null) {
                        jsonWriter.name("density");
                        jsonWriter.value(density);
                    }

                    List insets = (List) screenInfo.insets;
                    // The insets list must be non-null; each inset becomes an object holding only
                    // its non-null sides.
                    if (!insets.isEmpty()) {
                        jsonWriter.name("screen_insets");
                        jsonWriter.beginArray();
                        for (ScreenInset inset : (List<ScreenInset>) insets) {
                            jsonWriter.beginObject();
                            Integer top = inset.top;
                            if (top != null) {
                                jsonWriter.name("top");
                                jsonWriter.value(top);
                            }

                            Integer left = inset.left;
                            if (left != null) {
                                jsonWriter.name("left");
                                jsonWriter.value(left);
                            }

                            Integer right = inset.right;
                            if (right != null) {
                                jsonWriter.name("right");
                                jsonWriter.value(right);
                            }

                            Integer bottom = inset.bottom;
                            if (bottom != null) {
                                jsonWriter.name("bottom");
                                jsonWriter.value(bottom);
                            }

                            jsonWriter.endObject();
                        }

                        jsonWriter.endArray();
                    }

                    jsonWriter.endObject();
                }

                AppInfo appInfo = (AppInfo) request.appInfo;
                if (appInfo != null) {
                    jsonWriter.name("app_info");
                    jsonWriter.beginObject();
                    String packageName = appInfo.packageName;
                    if (packageName != null) {
                        jsonWriter.name("package_name");
                        jsonWriter.value(packageName);
                    }

                    String publisherName = appInfo.appLabel;
                    if (publisherName != null) {
                        jsonWriter.name("publisher_display_name");
                        jsonWriter.value(publisherName);
                    }

                    String appVersion = appInfo.versionCode;
                    if (appVersion != null) {
                        jsonWriter.name("version");
                        jsonWriter.value(appVersion);
                    }

                    jsonWriter.endObject();
                }

                SdkInfo sdkInfo = (SdkInfo) request.sdkInfo;
                if (sdkInfo != null) {
                    jsonWriter.name("sdk_info");
                    jsonWriter.beginObject();
                    String sdkVersion = sdkInfo.version;
                    if (sdkVersion != null) {
                        jsonWriter.name("version");
                        jsonWriter.value(sdkVersion);
                    }

                    jsonWriter.endObject();
                }

                List debugParams = (List) request.debugParams;
                if (!debugParams.isEmpty()) {
                    jsonWriter.name("debug_params");
                    jsonWriter.beginArray();
                    // Each debug parameter is written by its enum ordinal, 0 to 4, as a fixed
                    // string; an ordinal outside that range adds nothing to the array.
                    for (DebugParam debugParam : (List<DebugParam>) debugParams) {
                        switch(debugParam.ordinal()) {
                            case 0:
                                jsonWriter.value("DEBUG_PARAM_UNKNOWN");
                                break;
                            case 1:
                                jsonWriter.value("ALWAYS_SHOW");
                                break;
                            case 2:
                                jsonWriter.value("GEO_OVERRIDE_EEA");
                                break;
                            case 3:
                                jsonWriter.value("GEO_OVERRIDE_NON_EEA");
                                break;
                            case 4:
                                jsonWriter.value("PREVIEWING_DEBUG_MESSAGES");
                        }
                    }

                    jsonWriter.endArray();
                }

                jsonWriter.endObject();
            }

            // Any status other than 200, 2xx codes such as 204 included, becomes an IOException
            // carrying the code and error body, which the catch below wraps as error code 2.
            int responseCode = connection.getResponseCode();
            if (responseCode != 200) {
                String errorBody = "";
                InputStream errorStream = connection.getErrorStream();
                if (errorStream != null) {
                    // The "\A" delimiter makes the scanner return the whole stream as one token;
                    // an empty error stream leaves the body as an empty string.
                    try (Scanner scanner = new Scanner(errorStream).useDelimiter("\\A")) {
                        errorBody = scanner.hasNext() ? scanner.next() : "";
                    }
                }
                throw new IOException("Http error code - " + responseCode + ".\n" + errorBody);
            }

            // When this header is present, its JSON value provides the parsed fields and the whole
            // body is kept unparsed in the response's c field.
            String usingHeader = connection.getHeaderField("x-ump-using-header");
            if (usingHeader != null) {
                yd0 response = yd0.f(new JsonReader(new StringReader(usingHeader)));
                try (Scanner scanner = new Scanner(connection.getInputStream()).useDelimiter("\\A")) {
                    // next() throws NoSuchElementException on an empty body; that exception is not
                    // an IOException, so it is not turned into a ConsentException.
                    response.c = scanner.next();
                }
                return response;
            }

            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                // the first line is skipped before the JSON is parsed
                reader.readLine();
                try (JsonReader jsonReader = new JsonReader(reader)) {
                    return yd0.f(jsonReader);
                }
            }
        } catch (SocketTimeoutException e) {
            // This catch must come before the IOException catch because SocketTimeoutException is
            // a subclass of it. Timeouts get code 4; every other I/O failure, non-200 replies
            // included, gets code 2.
            throw new ConsentException(4, e, "The server timed out.");
        } catch (IOException e) {
            throw new ConsentException(2, e, "Error making request.");
        }
    }

    /**
     * Maps an action name from the consent form page to a handler. It returns false only for names
     * it does not know; every known action returns true, even when its work fails or has no
     * listener.
     */
    @Override
    public final boolean handleWebAction(String action, JSONObject args) {
        byte actionType;
        switch(action) {
            case "load_complete":
                actionType = 0;
                break;
            case "configure_app_assets":
                actionType = 3;
                break;
            case "browser":
                actionType = 2;
                break;
            case "dismiss":
                actionType = 1;
                break;
            default:
                actionType = -1;
                break;
        }

        ConsentSession session = (ConsentSession)this.callbacks;
        ConsentException error;
        switch(actionType) {
            case 0:
                // getAndSet(null) clears the load callback while reading it, so onLoadComplete
                // runs at most once per stored callback.
                SessionCallback loadCallback = (SessionCallback)session.loadCallback.getAndSet(null);
                if (loadCallback != null) {
                    loadCallback.onLoadComplete(session);
                }

                return true;
            case 1:
                String status = args.optString("status");
                Objects.requireNonNull(status);
                byte statusType = -1;
                // Five status strings are accepted, in both the upper-case signal form and the
                // lower-case form. An empty or unlisted status keeps -1 and takes the error branch
                // below.
                switch(status) {
                    case "CONSENT_SIGNAL_NON_PERSONALIZED_ADS":
                        statusType = 0;
                        break;
                    case "personalized":
                        statusType = 1;
                        break;
                    case "CONSENT_SIGNAL_SUFFICIENT":
                        statusType = 2;
                        break;
                    case "CONSENT_SIGNAL_PERSONALIZED_ADS":
                        statusType = 3;
                        break;
                    case "non_personalized":
                        statusType = 4;
                        break;
                    default:
                        break;
                }

                switch(statusType) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // The form is dismissed before the callback is taken, and consent_status
                        // is written as 3 only when a dismiss callback was waiting. With no
                        // callback, nothing is stored.
                        session.dismissForm();
                        ConsentFormDismissHandler dismissHandler = (ConsentFormDismissHandler)session.dismissCallback.getAndSet(null);
                        if (dismissHandler == null) {
                            return true;
                        }
                        session.consentStore.preferences.edit().putInt("consent_status", 3).apply();
                        dismissHandler.onFormDismissed(null);
                        return true;
                    // An unrecognized status still dismisses the form, then reports a
                    // ConsentException with code 1 to the dismiss callback, if one is waiting.
                    default:
                        error = new ConsentException("We are getting something wrong with the webview.", 1);
                        session.dismissForm();
                        ConsentFormDismissHandler errorHandler = (ConsentFormDismissHandler)session.dismissCallback.getAndSet(null);
                        if (errorHandler != null) {
                            errorHandler.onFormDismissed(error.toError());
                        }

                        return true;
                }
            case 2:
                // A missing "url" gives an empty string, which still parses to a Uri.
                String url = args.optString("url");
                Uri uri = Uri.parse(url);

                try {
                    // The page is opened by an ACTION_VIEW intent started through the
                    // ConsentFormHost in the context slot.
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    ((ConsentFormHost) this.context).startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return true;
                }
            case 3:
                // The asset configuration runs as a task on the executor slot, so this method
                // returns before it finishes.
                ConfigureAssetsTask task = new ConfigureAssetsTask(this, 1);
                ((Executor) this.executor).execute(task);
                return true;
            default:
                return false;
        }
    }

    /**
     * Replaces an "ad_types" array whose first element is "unknown" with a one-element array
     * holding the stored ad type string, and returns the object as text. A missing key, an empty
     * array or bad JSON raises JSONException, which is logged, and the input is returned
     * unchanged.
     */
    public final String updateAdTypes(String json) {
        String result;
        try {
            JSONObject object = new JSONObject(json);
            JSONArray types = object.getJSONArray("ad_types");
            if (types != null && "unknown".equals(types.getString(0))) {
                JSONArray jsonArray = new JSONArray().put((String) this.adTypes);
                object.put("ad_types", jsonArray);
            }

            result = object.toString();
        } catch (JSONException e) {
            ts.f("Failed to update the ad types for rendering. ".concat(e.toString()));
            result = json;
        }

        return result;
    }

    /**
     * Builds the parameters shared by every signal call: versions, the cached app info when
     * present (otherwise the AppSignals default), process uptime and a Throwable. The timing
     * values are added only when a timings object is held.
     */
    public final HashMap getBaseParams() {
        HashMap params = new HashMap();
        SignalSources signals = (SignalSources)this.context;
        AppSignals appSignals = (AppSignals)signals.x;
        OptionalValue cachedInfo = (OptionalValue)signals.A;
        Objects.requireNonNull(appSignals);
        p9_2 defaultInfo = AppSignals.a;
        p9_2 info = defaultInfo;
        if (cachedInfo.isPresent()) {
            info = (p9_2)cachedInfo.get();
        }

        SignalVersions versions = (SignalVersions)this.owner;
        params.put("v", versions.a);
        params.put("gms", versions.c);
        params.put("int", info.t0());
        params.put("up", ((ProcessUptime)this.executor).a);
        // The Throwable records the call stack at the moment the parameters were built.
        params.put("t", new Throwable());
        com.google.android.gms.internal.ads.SignalTimings timings = (com.google.android.gms.internal.ads.SignalTimings)this.callbacks;
        if (timings != null) {
            params.put("tcq", timings.a);
            params.put("tpq", timings.b);
            params.put("tcv", timings.c);
            params.put("tpv", timings.d);
            params.put("tchv", timings.e);
            params.put("tphv", timings.f);
            params.put("tcc", timings.g);
            params.put("tpc", timings.h);
        }

        return params;
    }

    /**
     * Stores the eight slot values exactly as given, with no checks.
     */
    public ConsentManager(Object owner, Object context, Object handler, Object executor, Object networkState, Object adTypes, Object callbacks, Object listeners) {
        this.owner = owner;
        this.context = context;
        this.handler = handler;
        this.executor = executor;
        this.networkState = networkState;
        this.adTypes = adTypes;
        this.callbacks = callbacks;
        this.listeners = listeners;
    }

    /**
     * Sets up a media request builder: the origin request goes in owner, and the media list,
     * subtitle list and audio track list start empty, each with capacity 4.
     */
    public ConsentManager(SerializableRequest url) {
        this.adTypes = new ArrayList(4);
        this.callbacks = new ArrayList(4);
        this.listeners = new ArrayList(4);
        this.owner = url;
    }

    /**
     * Stores the ads component, context, library version, request signals, executor, ad type
     * string, trace collector and settings in the slots that sendRequest and updateAdTypes read.
     */
    public ConsentManager(AdsComponent component, Context context, AdLibraryVersion versionInfo, AdRequestInfo signals, ys executor, String adType, TraceCollector tracer, g90 settings) {
        this.owner = component;
        this.context = context;
        this.handler = versionInfo;
        this.executor = signals;
        this.networkState = executor;
        this.adTypes = adType;
        this.callbacks = tracer;
        AdsConfig config = (AdsConfig) component.I.h();
        this.listeners = settings;
    }

    /**
     * Stores an account with its scope set and two names. The context slot gets a read-only view
     * of the scopes, and the handler slot gets a read-only copy of them.
     */
    public ConsentManager(Account account, ScopeSet scopes, String primaryName, String secondaryName) {
        EmptyOptions options = EmptyOptions.instance;
        this.owner = account;
        Set scopeSet;
        // A null scope set becomes an empty set, so later code never sees null there.
        if (scopes == null) {
            scopeSet = Collections.emptySet();
        } else {
            scopeSet = Collections.unmodifiableSet(scopes);
        }

        this.context = scopeSet;
        Map extras = Collections.emptyMap();
        this.executor = null;
        this.networkState = primaryName;
        this.adTypes = secondaryName;
        this.callbacks = options;
        Set hashSet = new HashSet(scopeSet);
        Iterator iterator = extras.values().iterator();
        if (iterator.hasNext()) {
            Formatter.check(iterator.next());
            throw null;
        }
        this.handler = Collections.unmodifiableSet(hashSet);
    }

    /**
     * Builder fields under the names the page parsers use: the title, the sources (and the
     * alternative ones), the thumbnail request and the media id. build() moves them into the
     * slots buildRequest reads.
     */
    public String title;
    public List sources;
    public List alternativeSources;
    public SerializableRequest thumbnail;
    public String id;

    /**
     * Must be called after the builder fields are set; buildRequest then validates them and throws
     * if sources is null or empty.
     */
    public final VideoMedia build() {
        this.handler = title;
        this.adTypes = sources;
        // Null alternative sources become an empty list, so the request's subtitles are never
        // null.
        this.callbacks = alternativeSources != null ? alternativeSources : new ArrayList(0);
        this.networkState = thumbnail;
        this.executor = id;
        return buildRequest();
    }
}
