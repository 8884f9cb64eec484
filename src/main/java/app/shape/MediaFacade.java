/*
 * One object serves many small callback interfaces, and the variant int set by its constructor
 * picks the branch taken in applyCrashlyticsState and get. recordException and logBreadcrumb act
 * only with statistics consent and hand their work to the crash handler's worker instead of doing
 * it on the calling thread. The static parsers turn a media JSON object into a MediaItem:
 * parseItem picks the video-bearing carousel children or the object itself, and parseMediaItem
 * builds each VideoMedia from image candidates, video versions and an optional DASH manifest. Many
 * other overrides return their input, a fixed value or nothing.
 */
package app.shape;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.RetainedStateViewModel;
import androidx.lifecycle.p0_2;
import androidx.lifecycle.ViewModelFactory;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import app.activity.ActivityCallbacks;
import app.activity.ActivityHooks;
import adblock.AdBlockPrefs;
import adfilter.BackgroundTask;
import app.consent2.ConsentManager;
import app.collection.DataCollectionHelper;
import app.crash.Crashlytics;
import app.crashlytics.CrashCore;
import app.crashlytics.CrashlyticsHandler;
import app.crashlytics.LogEvent;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.dash.manifest.DashManifestParser;
import errors.ErrorResult;
import helpers.AppUtils;
import app.holder.CrashReportTask;
import app.http.SerializableRequest;
import app.json.JsonUtils;
import logging.Logger2;
import candidates.ImageCandidate;
import media.MediaItem;
import mediainfo.MediaStream;
import media.VideoMedia;
import filepicker.PathConverter;
import app.tasks.TaskCompletionSource;
import app.player.PlayerUtils;
import app.processing.ProcessorFactory;
import app.proxy.ProxyHandler;
import app.proxy.UndeclaredThrowable;
import app.reporting.CrashReporter;
import app.reports.ErrorReporter;
import app.scope.ScopeOwner;
import app.mapping.StoreSettings;
import app.summary.SummaryProvider;
import app.tasks.FilterSaver;
import viewmodel.CreationArgs;
import app.workers.ReportExecutor;

import com.google.android.gms.internal.ads.mu;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import valnonix.apps.vd.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaFacade
    implements CrashReporter,
               ErrorReporter,
               PathConverter,
               ActivityCallbacks,
               ViewModelFactory,
               ScopeOwner,
               ActivityHooks,
               com.bumptech.glide.manager.RequestLifecycle,
               com.bumptech.glide.manager.PriorityProvider,
               com.bumptech.glide.manager.VideoSourceInitializer,
               ProxyHandler,
               SummaryProvider {

    public static MediaFacade instance;
    /**
     * Blocklist source for fetchBlocklist; as a mutable static, a new value applies to later
     * fetches.
     */
    public static String blocklistUrl =
            "https://filters.example/adblock-nocoin-list/master/nocoin.txt";
    /**
     * Set by the constructor (n, 11, 22 or 8) and read by applyCrashlyticsState, where 5 skips all
     * work, and by get, where 1 and 2 have their own results and any other value takes the
     * default.
     */
    public final int variant;

    public MediaFacade(int n) {
        this.variant = n;
    }

    private void noOp() {
    }

    /**
     * Starts the download on the executor from PlayerUtils and returns at once; the FilterSaver
     * built for fileResId is passed to the task with the URL.
     */
    public static void fetchBlocklist(final int fileResId) {
        final FilterSaver resourceFetcher = new FilterSaver(fileResId, 6);
        new BackgroundTask(blocklistUrl, resourceFetcher)
                .executeOnExecutor(PlayerUtils.getExecutor(), new Void[0]);
    }

    @Override
    public void applyCrashlyticsState() {
        // Variant 5 returns without touching crash-report state; every other variant syncs that
        // state with the current statistics consent.
        switch (this.variant) {
            case 5: {
                break;
            }
            default: {
                Crashlytics crashlytics = Crashlytics.getInstance();
                boolean enabled = AppUtils.hasAcceptedStatisticsConsent();
                CrashCore core = crashlytics.core;
                Boolean enabledValue = enabled;
                DataCollectionHelper collection = core.dataCollection;
                // The collection object is the lock, so the in-memory flag, the stored preference
                // and the enabled task change together for other threads that also lock it.
                synchronized (collection) {
                    collection.setInManifest = false;
                    collection.collectionEnabled = enabledValue;
                    // apply writes in the background, so this call does not wait for disk; the
                    // value persists under the firebase_crashlytics_collection_enabled key.
                    SharedPreferences.Editor editor = ((SharedPreferences) collection.preferences).edit();
                    editor.putBoolean("firebase_crashlytics_collection_enabled", enabled);
                    editor.apply();
                    // taskResolved records whether enabledTask has been completed; this block
                    // keeps that pairing true as collection turns on or off.
                    synchronized (collection.taskLock) {
                        // When collection is on, the pending task is completed once so anything
                        // waiting on it proceeds; a repeat call with collection still on finds
                        // taskResolved true and does nothing.
                        if (collection.isCollectionEnabled()) {
                            if (!collection.taskResolved) {
                                ((TaskCompletionSource) collection.enabledTask).setResult(null);
                                collection.taskResolved = true;
                            }
                        } else if (collection.taskResolved) {
                            // When collection turns off after a resolution, a fresh incomplete
                            // task replaces the old one, so later waiters wait until collection is
                            // enabled again.
                            collection.enabledTask = new TaskCompletionSource();
                            collection.taskResolved = false;
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void logMessage(final String s) {
    }

    @Override
    public void recordException(final Throwable t) {
        // Nothing is reported without statistics consent, and both kinds of thread interruption
        // are dropped, not reported.
        if (AppUtils.hasAcceptedStatisticsConsent()
                && !(t instanceof InterruptedException)
                && !(t instanceof InterruptedIOException)) {
            Crashlytics crashlytics = Crashlytics.getInstance();
            // A null throwable is dropped even when consent is given.
            if (t != null) {
                final CrashlyticsHandler handler = crashlytics.core.handler;
                Thread currentThread = Thread.currentThread();
                long currentTimeMillis = System.currentTimeMillis();
                // The event captures the time and thread at the moment of the call, since the
                // report itself runs later on the worker.
                mu crashEvent = new mu(handler, currentTimeMillis, t, currentThread);
                final ReportExecutor worker = handler.worker;
                worker.execute(new CrashReportTask(crashEvent, 7));
            }
        }
    }

    /**
     * Returns one MediaItem whose id is the JSON code, or null when absent, and whose page request
     * is built from url; JSONException from malformed entries reaches the caller.
     */
    public static MediaItem parseItem(String url, JSONObject json) throws
            ErrorResult, JSONException {
        String code = null;
        MediaItem mediaItem;
        // A carousel object yields one VideoMedia per child that has video_versions; a plain
        // object yields exactly one.
        if (json.has("carousel_media")) {
            JSONArray carousel = json.getJSONArray("carousel_media");
            if (json.has("code")) {
                code = json.getString("code");
            }

            List<VideoMedia> videos = new ArrayList<>(16);

            // Example: three children of which the second is image-only give two videos, in
            // carousel order.
            for (int i = 0; i < carousel.length(); ++i) {
                JSONObject entry = carousel.getJSONObject(i);
                if (entry.has("video_versions")) {
                    videos.add(parseMediaItem(url, entry));
                }
            }

            // A carousel with no video child is an error for this url rather than an empty item.
            if (videos.isEmpty()) {
                throw new ErrorResult(url);
            }

            SerializableRequest request = new SerializableRequest(url);
            if (videos.isEmpty()) {
                throw new RuntimeException("Generic playlists not set");
            }
            mediaItem = new MediaItem();
            mediaItem.pageRequest = request;
            mediaItem.id = code;
            mediaItem.videos = videos;
        } else {
            SerializableRequest request = new SerializableRequest(url);
            if (json.has("code")) {
                code = json.getString("code");
            }

            // Here video_versions must be present: parseMediaItem reads it with getJSONArray, so
            // an object without it throws JSONException.
            List<VideoMedia> videos = Arrays.asList(parseMediaItem(url, json));
            if (videos == null || videos.isEmpty()) {
                throw new RuntimeException("Generic playlists not set");
            }
            mediaItem = new MediaItem();
            mediaItem.pageRequest = request;
            mediaItem.id = code;
            mediaItem.videos = videos;
        }
        return mediaItem;
    }

    /**
     * Builds one VideoMedia from a media JSON object: a cover image, the video versions split into
     * unique-height and duplicate streams, and a DASH stream when a manifest is present.
     */
    public static VideoMedia parseMediaItem(String url, JSONObject json) throws JSONException {
        List<ImageCandidate> candidates;
        // Any JSONException in this block, such as a missing height on one candidate, drops all
        // image candidates, including those already parsed, and leaves the item without a cover.
        try {
            JSONArray images = json.getJSONObject("image_versions2").getJSONArray("candidates");
            List<ImageCandidate> parsed = new ArrayList<>(16);
            candidates = parsed;
            for (int i = 0; i < images.length(); i++) {
                JSONObject image = images.getJSONObject(i);
                String imageUrl = JsonUtils.getString(url, "url", image);
                int height = image.getInt("height");
                parsed.add(ImageCandidate.of(new SerializableRequest(imageUrl, JsonUtils.getHeaders(url)), height));
            }
        } catch (JSONException ignored) {
            candidates = Collections.emptyList();
        }

        // Prefer an image 320 to 480 px tall, otherwise the smallest one.
        ImageCandidate preferred = null;
        ImageCandidate smallest = null;
        // Example: heights 150, 640, 480, 320 give preferred 480 and smallest 150; heights 150 and
        // 1080 have none in range, so 150 is used. On ties both tests keep the earlier candidate.
        for (ImageCandidate candidate : candidates) {
            int height = candidate.quality;
            if (height >= 320 && height <= 480 && (preferred == null
                    || height > preferred.quality.intValue())) {
                preferred = candidate;
            }

            if (smallest != null && height >= smallest.quality.intValue()) {
                continue;
            }
            smallest = candidate;
        }

        SerializableRequest coverImage;
        if (preferred != null) {
            coverImage = preferred.request;
        } else if (smallest != null) {
            coverImage = smallest.request;
        } else {
            coverImage = null;
        }

        // Unlike the images, missing or malformed video versions are not caught and fail the whole
        // call.
        JSONArray versions = json.getJSONArray("video_versions");
        List<ImageCandidate> videoCandidates = new ArrayList<>(16);
        for (int i = 0; i < versions.length(); i++) {
            JSONObject version = versions.getJSONObject(i);
            String videoUrl = JsonUtils.getString(url, "url", version);
            int height = version.getInt("height");
            videoCandidates.add(ImageCandidate.of(new SerializableRequest(videoUrl, JsonUtils.getHeaders(url)), height));
        }

        // Keep the first entry for each height; later ones with the same height go to the duplicates.
        ArrayList<ImageCandidate> streams = new ArrayList<>(videoCandidates.size());
        ArrayList<ImageCandidate> duplicateStreams = new ArrayList<>(videoCandidates.size());
        HashSet<Integer> seenHeights = new HashSet<>(videoCandidates.size());

        for (ImageCandidate candidate : videoCandidates) {
            // Example: heights 720, 480, 720 give streams 720 and 480 and one duplicate 720; a
            // candidate without quality always goes to streams.
            if (candidate.hasQuality()) {
                Integer height = candidate.quality;
                if (seenHeights.add(height)) {
                    streams.add(candidate);
                    continue;
                }
                duplicateStreams.add(candidate);
                continue;
            }

            streams.add(candidate);
        }

        String dashManifestXml;
        // An absent manifest counts as empty, which skips DASH parsing below.
        if (json.has("video_dash_manifest")) {
            dashManifestXml = json.getString("video_dash_manifest");
        } else {
            dashManifestXml = "";
        }

        MediaStream dashStream = null;
        if (dashManifestXml.length() > 0) {
            try {
                // The XML becomes bytes in the platform default charset and is parsed with the
                // page url as its base URI.
                InputStream stream = new ByteArrayInputStream(dashManifestXml.getBytes());

                try {
                    DashManifest dashManifest = (new DashManifestParser()).parse(Uri.parse(url), stream);
                    MediaStream mediaStream = new MediaStream();
                    mediaStream.type = 3;
                    mediaStream.manifest = dashManifest;
                    dashStream = mediaStream;
                } finally {
                    // Closed in finally so the stream is released even when parsing throws.
                    stream.close();
                }
            } catch (IOException e) {
                Logger2.log(e);
            }
        }

        // The builder gets the cover, the unique-height streams, the duplicates and, only when
        // parsed, the DASH stream as a one-element list.
        ConsentManager builder = new ConsentManager(new SerializableRequest(url));
        builder.networkState = coverImage;
        builder.adTypes = streams;
        builder.callbacks = duplicateStreams;
        if (dashStream != null) {
            builder.listeners = Arrays.asList(dashStream);
        }

        return builder.buildRequest();
    }


    @Override
    public void restoreState(final Bundle bundle, final String s) {
    }

    @Override
    public boolean isInstrumented() {
        return false;
    }

    /**
     * The message is queued before the exception, and each step applies its own consent check.
     */
    @Override
    public void logException(final Exception ex, final String s) {
        this.logBreadcrumb(s);
        this.recordException(ex);
    }

    @Override
    public String decodePath(final String s) {
        return s;
    }

    /**
     * Ignores the requested class and returns a new RetainedStateViewModel on every call; t routes
     * here too, dropping its extras.
     */
    @Override
    public p0_2 f(final Class clazz) {
        return new RetainedStateViewModel(true);
    }

    @Override
    public String encodePath(final String s) {
        return s;
    }

    /**
     * Variant 1 gives a fixed string, 2 the shared StoreSettings.DEFAULT, and any other value a
     * new ProcessorFactory on each call, so variant 11, for example, gets a fresh object every
     * time.
     */
    @Override
    public Object get() {
        switch (this.variant) {
            case 1: {
                return "com.google.android.datatransport.events";
            }
            case 2: {
                return StoreSettings.DEFAULT;
            }
            default: {
                return new ProcessorFactory(1);
            }
        }
    }

    @Override
    public String getLabel(final String s) {
        return s;
    }

    /**
     * isDisabled and isEnabled always return opposite values, each reading the ad-block preference
     * on every call.
     */
    @Override
    public boolean isDisabled() {
        return !AdBlockPrefs.isAdBlockEnabled();
    }

    @Override
    public boolean isEnabled() {
        return AdBlockPrefs.isAdBlockEnabled();
    }

    @Override
    public void j(final Activity activity) {
    }

    /**
     * Calls b on the listener immediately and keeps no reference to it.
     */
    @Override
    public void k(final com.bumptech.glide.manager.LifecycleListener i) {
        i.b();
    }

    /**
     * Works only for EditTextPreference; any other Preference throws ClassCastException. Null or
     * empty text shows the not_set string from the preference's own context.
     */
    @Override
    public CharSequence getSummary(final Preference preference) {
        final EditTextPreference editTextPreference = (EditTextPreference) preference;
        return TextUtils.isEmpty(editTextPreference.getText()) ? editTextPreference.getContext()
                .getString(R.string.not_set) : editTextPreference.getText();
    }

    @Override
    public void onReset() {
    }

    @Override
    public void logEvent(final String s, final String s2) {
    }

    /**
     * Always throws the given cause unchanged and never returns; the Object return type only
     * satisfies the interface.
     */
    @Override
    public Object rethrowUndeclared(final UndeclaredThrowable cause) {
        throw MediaFacade.<RuntimeException>sneakyThrow(cause);
    }

    /**
     * elapsed is milliseconds since the crash core started: with startTime 1000 and now 4500 the
     * breadcrumb carries 3500. It goes to the same worker as exception reports.
     */
    @Override
    public void logBreadcrumb(final String s) {
        if (AppUtils.hasAcceptedStatisticsConsent()) {
            final CrashCore core = Crashlytics.getInstance().core;
            long elapsed = System.currentTimeMillis() - core.startTime;
            final CrashlyticsHandler handler = core.handler;
            final LogEvent logEvent = new LogEvent(handler, elapsed, s);
            handler.worker.execute(logEvent);
        }
    }

    /**
     * o must be an AssetFileDescriptor; its start offset and length limit reading to that asset's
     * byte range within the file.
     */
    @Override
    public void setRetrieverSource(final MediaMetadataRetriever mediaMetadataRetriever, final Object o) {
        final AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) o;
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override
    public void r(final com.bumptech.glide.manager.LifecycleListener i) {
    }

    @Override
    public int getDefaultPriority() {
        return 0;
    }

    @Override
    public p0_2 t(final Class clazz, final CreationArgs extras) {
        return this.f(clazz);
    }

    /**
     * Same contract as setRetrieverSource, but for MediaExtractor, whose setDataSource can throw
     * IOException.
     */
    @Override
    public void setExtractorSource(final MediaExtractor mediaExtractor, final Object o) throws IOException {
        final AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) o;
        mediaExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES; NameNotFoundException reaches the caller when
     * packageName is not installed.
     */
    public Signature[] getSignatures(
            final PackageManager packageManager,
            final String packageName)
    throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(
                packageName,
                64).signatures;
    }

    @Override
    public void onStop() {
    }

    /**
     * Variant 11 takes the default branch of both variant switches.
     */
    public MediaFacade(Context context) {
        this.variant = 11;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
    }

    /**
     * Variant 22; both arguments are ignored.
     */
    public MediaFacade(com.bumptech.glide.manager.RequestManagerRetriever retriever, FragmentManager fragmentManager) {
        this.variant = 22;
    }

    public MediaFacade(FragmentManager fragmentManager) {
        this.variant = 8;
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
