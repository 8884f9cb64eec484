/*
 * Puts many unrelated roles behind one class: a kind tag picks the role, and two untyped slots,
 * primary and secondary, hold the objects that role works on. Most constructors fill the slots for
 * one role, and each method casts them to the types it expects, so a method called on a holder
 * built for another role fails with ClassCastException. Roles include read-locked lookups on the
 * ad-block filter engine and a seek scan over timestamped packs (kind 1). Others are an animator
 * record store (kind 24), a one-entry cache over an image loader, and the state relay used by the
 * default kind. The class also builds Crashlytics request headers and a UMP consent request.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;

import androidx.lifecycle.PostableValue;
import androidx.lifecycle.MutablePostableValue;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import adblock.RequestInfo;
import app.consent2.AppInfo;
import app.consent2.ConsentException;
import app.consent2.ScreenInset;
import app.consent2.DebugParam;
import app.consent2.StoredInfoProvider;
import app.consent2.TestDeviceCheck;
import app.download2.DownloadTask;
import app.download2.MediaDownloadTask;
import app.future.ListenableFuture;
import app.helpers.AppHelpers;
import app.http.SerializableRequest;
import app.shape.MediaFacade;
import app.ui.files.ResultCallback;
import androidx.arch.core.executor.ArchTaskExecutor;
import bandwidth.DefaultBandwidthMeter;
import bytes.ByteReader;
import cache.ClassKey;
import codec.CodecSupport;
import androidx.collection.ArrayMap;
import collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import app.device.DeviceInfo;
import androidx.recyclerview.widget.RecyclerView;
import app.consent.ConsentRequest;
import contract.Callback;
import contract.Listener;
import crash.SettingsRequest;
import datacollection.DataCollectionHelper;
import datacollection.DataCollector;
import enums.TextBuilder;
import app.util.FilterEngine;
import filterstore.AdBlockFilterStore;
import filter.MatchState;
import filter.RequestFlags;
import futures.SettableResult;
import graphics.InsetValues;
import inject.Provider;
import insets.InsetsImpl;
import insets.InsetsListener;
import insets.WindowInsetsWrapper;
import install.InstallIdProvider;
import measurement.EvalScope;
import androidx.media3.common.util.Assertions;
import media.ImageLoader;
import media.MediaUtil;
import media.ParsableBuffer;
import androidx.media3.common.util.TimestampAdjuster;
import media.muxer.MediaHelper;
import androidx.media3.common.MediaMetadata;
import responses.ResponseError;
import net.RequestCallback;
import network.HttpResponse;
import preference.CheckHelper;
import preference.PreferenceAdapter;
import preference.PreferenceChangeListener;
import recycler.InfoRecord;
import recycler.ViewHolderBase;
import playlist.ListingOptions;
import reply.ResponseData;
import reporting.CrashReporter;
import requests.PendingCall;
import app.ui.ScreenInfo;
import app.sdk.SdkInfo;
import seek.SeekInput;
import seek.TimestampSearchResult;
import seek.TimestampSeeker;
import support.ValueTriple;
import views.ViewUtils;
import work.FailureState;
import work.Operation;
import work.SuccessState;

import com.google.android.gms.internal.ads.ValueProducer;
import com.google.android.gms.internal.ads.CollectedSignal;
import com.google.android.gms.internal.ads.FutureUtils;
import com.google.android.gms.internal.ads.FailureListener;
import com.google.android.gms.internal.ads.PackClockReader;
import com.google.android.gms.internal.ads.SignalCallbackProxy;
import com.google.android.gms.internal.ads.BackgroundResultCallback;
import com.google.android.gms.internal.ads.RequestResultListener;
import com.google.android.gms.internal.ads.CallbackRelay;
import com.google.android.gms.internal.ads.SignalListener;
import com.google.android.gms.internal.ads.LoadedAd;
import com.google.android.gms.internal.ads.ValueProducerTask;
import com.google.android.gms.internal.ads.AdPageBridge;
import com.google.android.gms.internal.ads.ld0;
import com.google.android.gms.internal.ads.MediationAdapterCallback;
import com.google.android.gms.internal.ads.rw0;
import com.google.android.gms.internal.ads.AdListenerConfig;
import com.google.android.gms.internal.ads.IdReportingAd;
import com.google.android.gms.internal.ads.ts;
import com.google.android.gms.internal.ads.AdListenerEntry;
import com.google.android.gms.internal.ads.wb_2;
import com.google.android.gms.internal.ads.wd1;
import com.google.android.gms.internal.ads.ListeningExecutor;
import com.google.android.gms.internal.ads.ParcelWriter;
import com.google.android.gms.internal.ads.SignalCallbackHolder;
import com.google.android.gms.internal.ads.MediationAdapterHolder;
import com.google.android.gms.internal.ads.yo;
import com.google.android.gms.internal.ads.ys;
import com.google.android.gms.internal.ads.zs;
import com.google.android.gms.internal.ads.PageErrorListener;
import com.google.android.gms.internal.measurement.FunctionName;
import com.google.android.gms.internal.measurement.NullChecks;
import com.google.android.gms.internal.measurement.o_2;
import com.google.android.gms.internal.measurement.FunctionCall;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

/**
 * The kind field chooses the branch in the switch-based callbacks i, w, onEvent, logFailure and
 * reportFailure: kinds 7 and 23 have their own branches, and every other kind falls to the default
 * branch.
 */
public class DispatchHolder implements FilterLookup, TimestampSeeker, Operation, Callback, rw0, PageErrorListener, SignalListener, ImageLoader, PreferenceChangeListener, Listener, RequestCallback, InsetsListener, CrashReporter {
    /**
     * Shared filter-role holder; it stays null until getInstance first runs and is set only there
     * within this class.
     */
    public static DispatchHolder instance;
    /**
     * Fixed at construction; several constructors ignore their kind argument and store a constant
     * instead, such as 5, 17, 19 or 22.
     */
    public final int kind;
    /**
     * Holds the main collaborator of the current role; loadUri and loadBytes read it, and reset
     * sets it to null.
     */
    public Object primary;
    /**
     * Holds the second collaborator; loadUri and loadBytes replace it with their newest cached
     * entry, and reset sets it to null.
     */
    public Object secondary;


    /**
     * Lazily builds the process-wide filter holder (kind 0) on the ad blocker's FilterEngine (the
     * one FilterLoadTask loads) and the read-write lock guarding it. synchronized so two first
     * callers cannot create two holders.
     */
    public static synchronized DispatchHolder getInstance() {
        if (instance == null) {
            // The (int, boolean) constructor leaves both slots null, so they are filled on the
            // next two lines.
            DispatchHolder holder = new DispatchHolder(0, false);
            holder.primary = AdBlockFilterStore.getInstance().engine;
            holder.secondary = AdBlockFilterStore.getInstance().lock;
            // Published only after both slots are set, so a caller never receives a holder with a
            // null engine or lock.
            instance = holder;
        }
        return instance;
    }

    @Override
    public List getItems(String tag, String url) {
        // A read lock lets many lookups run at once while holders of the matching write lock are
        // kept out.
        Lock readLock = ((ReentrantReadWriteLock) secondary).readLock();
        try {
            readLock.lock();
            // The tag and url go to the engine unchanged; the engine alone decides what list comes
            // back.
            return ((FilterEngine) primary).findItems(tag, url);
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public List getList(String tag, String url) {
        Lock readLock = ((ReentrantReadWriteLock) secondary).readLock();
        try {
            readLock.lock();
            return ((FilterEngine) primary).findList(tag, url);
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public boolean containsEntry(String tag, String url) {
        Lock readLock = ((ReentrantReadWriteLock) secondary).readLock();
        try {
            readLock.lock();
            FilterEngine filterEngine = (FilterEngine) primary;
            // evaluate stores its outcome on the shared matcher, and isMatched then reads that
            // stored outcome back.
            filterEngine.matcher.evaluate(tag, url, filterEngine.rules);
            return filterEngine.matcher.isMatched();
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public boolean insertEntry(String tag, RequestFlags flag, String url1, String url2, long time, RequestInfo info) {
        Lock readLock = ((ReentrantReadWriteLock) secondary).readLock();
        try {
            readLock.lock();
            // All six arguments go to the engine unchanged, and its boolean result is returned.
            return ((FilterEngine) primary).addEntry(tag, flag, url1, url2, time, info);
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public boolean isEnabledFor(String tag, String url) {
        Lock readLock = ((ReentrantReadWriteLock) secondary).readLock();
        try {
            readLock.lock();
            FilterEngine filterEngine = (FilterEngine) primary;
            filterEngine.matcher.evaluate(tag, url, filterEngine.rules);
            // A rule match decides at once; otherwise the answer falls back to the matcher's
            // enabled flag.
            if (filterEngine.matcher.isMatched()) {
                return true;
            }
            MatchState matchState = filterEngine.matcher;
            // The enabled flag is read under the matcher's own monitor, in addition to the read
            // lock already held.
            synchronized (matchState) {
                return matchState.enabled;
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Returns a parsed body only for status 200 through 203; any other code, or a body that
     * JSONObject cannot parse, yields null. For example, 204 returns null without reading the
     * body, and 200 with a body of "oops" also returns null.
     */
    public JSONObject parseJsonResponse(HttpResponse response) {
        Log.isLoggable("FirebaseCrashlytics", 2);
        int responseCode = response.code;
        JSONObject jsonData = null;
        if (responseCode == 200 || responseCode == 201 || responseCode == 202 || responseCode == 203) {
            String responseText = response.body;
            try {
                jsonData = new JSONObject(responseText);
            } catch (Exception e) {}
        }
        return jsonData;
    }

    /**
     * Copies fixed client headers plus device and app fields from the report data into the
     * request's header map. Any field that is null is left out by putHeader, so the header is
     * simply absent.
     */
    public static void addRequestHeaders(ValueTriple httpRequest, SettingsRequest crashlyticsReportData) {
        putHeader(httpRequest, "X-CRASHLYTICS-GOOGLE-APP-ID", crashlyticsReportData.googleAppId);
        putHeader(httpRequest, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(httpRequest, "X-CRASHLYTICS-API-CLIENT-VERSION", "19.0.0");
        putHeader(httpRequest, "Accept", "application/json");
        putHeader(httpRequest, "X-CRASHLYTICS-DEVICE-MODEL", crashlyticsReportData.deviceModel);
        putHeader(httpRequest, "X-CRASHLYTICS-OS-BUILD-VERSION", crashlyticsReportData.osBuildVersion);
        putHeader(httpRequest, "X-CRASHLYTICS-OS-DISPLAY-VERSION", crashlyticsReportData.osDisplayVersion);
        // The installation id is read through the provider on each call, so every request carries
        // the current id.
        putHeader(httpRequest, "X-CRASHLYTICS-INSTALLATION-ID", ((InstallIdProvider) crashlyticsReportData.installIdProvider).getInstallIds().installationId);
    }

    /**
     * The request's third element is the header map; null values are skipped so that no header is
     * sent with a missing value.
     */
    public static void putHeader(ValueTriple httpRequest, String headerName, String headerValue) {
        if (headerValue != null) {
            ((HashMap) httpRequest.third).put(headerName, headerValue);
        }
    }

    /**
     * Builds the query map with build and display versions and the source number as a decimal
     * string; for example, source 4 becomes "4". The instance entry is added only when the id is
     * non-empty, so both null and "" leave it out.
     */
    public static HashMap createReportMap(SettingsRequest crashlyticsReportData) {
        HashMap map = new HashMap();
        map.put("build_version", crashlyticsReportData.buildVersion);
        map.put("display_version", crashlyticsReportData.displayVersion);
        map.put("source", Integer.toString(crashlyticsReportData.source));
        String instId = crashlyticsReportData.instanceId;
        if (!TextUtils.isEmpty(instId)) {
            map.put("instance", instId);
        }
        return map;
    }

    /**
     * Clears the 4 (PRE) or 8 (POST) bit for a holder and returns the matching info, or null when
     * the holder has no record or the bit was not set. For example, with flags 12, clearing 4
     * leaves 8 and returns preInfo; clearing 8 next leaves 0, so the record is removed and
     * recycled.
     */
    public RecyclerView.ItemAnimator.ItemHolderInfo clearFlaggedEntry(ViewHolderBase vh, int flag) {
        SimpleArrayMap aMap = (SimpleArrayMap) primary;
        int index = aMap.indexOfKey(vh);
        if (index < 0) {
            return null;
        }
        InfoRecord info = (InfoRecord) aMap.valueAt(index);
        RecyclerView.ItemAnimator.ItemHolderInfo buttonInfo = null;
        if (info != null) {
            if ((info.flags & flag) != 0) {
                info.flags = info.flags & (~flag);
                if (flag == 4) {
                    buttonInfo = info.preInfo;
                } else {
                    if (flag != 8) {
                        // This check runs only after the bit was found set and already cleared, so
                        // an invalid flag that is not set on the record returns null without
                        // throwing.
                        throw new IllegalArgumentException("Must provide flag PRE or POST");
                    }
                    buttonInfo = info.postInfo;
                }
                // neither PRE nor POST is left, so the record goes back to the pool
                if ((info.flags & 12) == 0) {
                    aMap.removeAt(index);
                    // The fields are cleared before release so that a pooled record keeps no
                    // references to old holder infos.
                    info.flags = 0;
                    info.preInfo = null;
                    info.postInfo = null;
                    InfoRecord.pool.release(info);
                }
            }
        }
        return buttonInfo;
    }

    @Override
    public Object get() {
        // Both providers are asked again on every call, and a new DataCollector is built each time
        // with no caching.
        Context appContext = (Context) ((Provider) primary).get();
        DataCollectionHelper dataCollectionHelper = (DataCollectionHelper) ((Provider) secondary).get();
        return new DataCollector(appContext, dataCollectionHelper);
    }

    public void putCachedList(Class encoderClass, Class decoderClass, Class resourceClass, List list) {
        // Writes lock on the map itself, so any reader of this cache must take the same monitor to
        // see complete puts.
        synchronized ((ArrayMap) secondary) {
            ((ArrayMap) secondary).put(new ClassKey(encoderClass, decoderClass, resourceClass), list);
        }
    }

    @Override
    public void q(String url, int code, String message, boolean flag) {
        AdPageBridge bridge = (AdPageBridge) primary;
        HashMap map = new HashMap();
        map.put("messageType", "validatorHtmlLoaded");
        map.put("id", (String) ((Map) secondary).get("id"));
        bridge.b.b(map);
    }

    @Override
    public ListenableFuture resolveSource(MediaMetadata mediaItem) {
        // Embedded artwork bytes take priority over the artwork URI; when a media item has
        // neither, null is returned rather than a failed future.
        byte[] data = mediaItem.artworkData;
        ListenableFuture future;
        if (data != null) {
            future = loadBytes(data);
        } else {
            Uri uri = mediaItem.artworkUri;
            future = uri != null ? loadUri(uri) : null;
        }
        return future;
    }

    @Override
    public void onPreferenceChange(Preference preference) {
        ((PreferenceGroup) primary).setInitialExpandedChildrenCount(Integer.MAX_VALUE);
        PreferenceAdapter adapter = (PreferenceAdapter) secondary;
        Handler handler = adapter.handler;
        androidx.activity.e_2 syncTask = adapter.syncRunnable;
        // Removing the pending runnable before posting it again means a burst of changes leads to
        // a single queued sync instead of one per change.
        handler.removeCallbacks(syncTask);
        handler.post(syncTask);
    }

    @Override
    public ListenableFuture loadUri(Uri uri) {
        // A one-entry cache: a hit needs an equal Uri in the cached triple. A miss loads through
        // the wrapped loader and replaces the entry, so alternating between URIs A and B reloads
        // every time.
        ValueTriple cached = (ValueTriple) secondary;
        if (cached != null) {
            Uri cachedUri = (Uri) cached.second;
            if (cachedUri != null && cachedUri.equals(uri)) {
                ListenableFuture future = (ListenableFuture) ((ValueTriple) secondary).third;
                Assertions.checkNotNull(future);
                return future;
            }
        }
        ListenableFuture future = ((ImageLoader) primary).loadUri(uri);
        // Replacing secondary also drops any cached byte entry, so loadUri and loadBytes evict
        // each other.
        secondary = new ValueTriple(uri, future);
        return future;
    }

    public void clearPendingFlag(ViewHolderBase vh) {
        // Clears only bit 1 and does nothing when the holder has no record; the record stays in
        // the map even if its flags reach 0.
        InfoRecord pendingButtonInfo = (InfoRecord) ((SimpleArrayMap) primary).getOrDefault(vh, null);
        if (pendingButtonInfo == null) {
            return;
        }
        pendingButtonInfo.flags = pendingButtonInfo.flags & (~1);
    }

    public void addPostInfo(ViewHolderBase vh, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        SimpleArrayMap aMap = (SimpleArrayMap) primary;
        InfoRecord record = (InfoRecord) aMap.getOrDefault(vh, null);
        // A pooled record is taken only when the holder has none, so pre and post infos for one
        // holder share a single record.
        if (record == null) {
            record = InfoRecord.obtain();
            aMap.put(vh, record);
        }
        record.postInfo = postInfo;
        // Bit 8 marks that postInfo is present; clearFlaggedEntry(vh, 8) clears it later and
        // returns postInfo.
        record.flags |= 8;
    }

    @Override
    public void t(yo loadAdError) {
        MediationAdapterCallback adapter = (MediationAdapterCallback) primary;
        // The class name of the wrapped adapter object starts the log line, so failures can be
        // traced to a mediation adapter.
        String adapterClassName = ((MediationAdapterHolder) secondary).v.getClass().getCanonicalName();
        int errorCode = loadAdError.c;
        String errorMessage = (String) loadAdError.b;
        // A RemoteException thrown inside the try stops the remaining adapter calls and goes to
        // the catch; no exception is rethrown.
        try {
            ts.b(adapterClassName + "failed to load mediation ad: ErrorCode = " + errorCode + ". ErrorMessage = " + errorMessage
                    + ". ErrorDomain = " + (String) loadAdError.d);
            adapter.M0(loadAdError.c());
            adapter.S3(errorMessage, errorCode);
            adapter.B(errorCode);
        } catch (RemoteException e) {
            ts.d();
        }
    }

    @Override
    public ListenableFuture loadBytes(byte[] data) {
        // Same cache as loadUri, keyed by byte content: Arrays.equals matches two different arrays
        // that hold equal bytes, so both copies share one future.
        ValueTriple cached = (ValueTriple) secondary;
        if (cached != null) {
            byte[] cachedData = (byte[]) cached.first;
            if (cachedData != null && Arrays.equals(cachedData, data)) {
                ListenableFuture future = (ListenableFuture) ((ValueTriple) secondary).third;
                Assertions.checkNotNull(future);
                return future;
            }
        }
        ListenableFuture future = ((ImageLoader) primary).loadBytes(data);
        // The new entry holds a reference to the caller's array, so changing that array later
        // changes what counts as a hit.
        secondary = new ValueTriple(data, future);
        return future;
    }

    /**
     * Publishes the new state to the MutablePostableValue and mirrors success or failure into the SettableResult;
     * other states only update the MutablePostableValue.
     */
    public void setTarget(Object loadTarget) {
        PostableValue targetManager = (MutablePostableValue) primary;
        boolean shouldCancel;
        synchronized (targetManager.a) {
            // a post is only scheduled when none is pending yet
            shouldCancel = targetManager.f == PostableValue.k;
            targetManager.f = loadTarget;
        }
        if (shouldCancel) {
            ArchTaskExecutor.getInstance().postToMainThread(targetManager.j);
        }
        // SuccessState and FailureState also complete the SettableResult, while the postable value
        // above is updated for every state, these two included.
        if (loadTarget instanceof SuccessState) {
            ((SettableResult) secondary).set((SuccessState) loadTarget);
        } else if (loadTarget instanceof FailureState) {
            FailureState singleTarget = (FailureState) loadTarget;
            ((SettableResult) secondary).setError(singleTarget.error);
        }
    }

    public void reset() {
        // After reset, loadUri and loadBytes start with an empty cache and postToHandler does
        // nothing; methods that dereference primary would throw NullPointerException.
        primary = null;
        secondary = null;
    }

    public void removeEntry(ViewHolderBase vh) {
        LongSparseArray oldChangedHolders = (LongSparseArray) secondary;
        // Scans from the end and marks at most one matching value; the break stops after the first
        // match found.
        for (int i = oldChangedHolders.size() - 1; i >= 0; i--) {
            if (vh == oldChangedHolders.valueAtIndex(i)) {
                Object[] values = oldChangedHolders.values;
                Object deleted = LongSparseArray.DELETED;
                // A value is only marked DELETED and the garbage flag set, which leaves compaction
                // to a later pass and keeps indexes stable during this loop.
                if (values[i] != deleted) {
                    values[i] = deleted;
                    oldChangedHolders.garbage = true;
                }
                break;
            }
        }
        // Removal from the record map is independent of the scan above, so a holder found in only
        // one of the two structures is still removed from it.
        InfoRecord info = (InfoRecord) ((SimpleArrayMap) primary).remove(vh);
        if (info != null) {
            info.flags = 0;
            info.preInfo = null;
            info.postInfo = null;
            InfoRecord.pool.release(info);
        }
    }

    @Override
    public void i(Object result) {
        switch (kind) {
            case 7:
                ((RequestResultListener) primary).l(result);
                return;
            default:
                ((LoadedAd) result).G = true;
                ((IdReportingAd) secondary).y.b((String) primary);
                return;
        }
    }

    @Override
    public void w(Throwable error) {
        // Only kind 7 reacts to a failure; the error is not passed on in either branch.
        switch (kind) {
            case 7:
                ((FailureListener) secondary).a_4();
                return;
            default:
                return;
        }
    }

    @Override
    public WindowInsetsWrapper applyWindowInsets(View view0, WindowInsetsWrapper insets) {
        // Base paddings come from secondary and the dialog from primary; the layout direction
        // decides which base value goes on which side.
        com.google.android.gms.internal.ads.g_2 paddings = (com.google.android.gms.internal.ads.g_2) secondary;
        ld0 dialog = (ld0) primary;
        int endPaddingValue = 0;
        InsetsImpl rootInsetsCompat = insets.impl;
        InsetValues systemBarsInsetsCompat = rootInsetsCompat.getInsets(7);
        InsetValues imeInsetsCompat = rootInsetsCompat.getInsets(32);
        boolean shouldMove = ViewUtils.isLayoutRtl(view0);
        // set paddings
        sheets.InsetAwareSheetBehavior behavior = (sheets.InsetAwareSheetBehavior) dialog.w;
        // The top system-bar inset is stored on the behavior whether or not any padding flag is
        // set.
        behavior.v = systemBarsInsetsCompat.top;
        int bottom = view0.getPaddingBottom();
        int left = view0.getPaddingLeft();
        int right = view0.getPaddingRight();
        if (behavior.n) {
            // Example: a bottom inset of 48 and paddings.c of 8 give a bottom padding of 56; the
            // inset itself is also stored in behavior.u.
            bottom = (behavior.u = insets.bottomInset()) + paddings.c;
        }
        if (behavior.o) {
            // In left-to-right layout the left side uses paddings.a and in right-to-left it uses
            // paddings.b. For example, a = 16 with a left system-bar inset of 24 gives 40.
            endPaddingValue = (shouldMove ? paddings.b : paddings.a);
            left = endPaddingValue + systemBarsInsetsCompat.left;
        }
        if (behavior.p) {
            endPaddingValue = (shouldMove ? paddings.a : paddings.b);
            right = endPaddingValue + systemBarsInsetsCompat.right;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view0.getLayoutParams();
        boolean marginLayoutParamsChanged = false;
        // Each margin is compared first, so unchanged insets cause no layout-params update.
        if (behavior.r && (marginLayoutParams.leftMargin != systemBarsInsetsCompat.left)) {
            marginLayoutParams.leftMargin = systemBarsInsetsCompat.left;
            marginLayoutParamsChanged = true;
        }
        if (behavior.s && (marginLayoutParams.rightMargin != systemBarsInsetsCompat.right)) {
            marginLayoutParams.rightMargin = systemBarsInsetsCompat.right;
            marginLayoutParamsChanged = true;
        }
        if (behavior.t && (marginLayoutParams.topMargin != systemBarsInsetsCompat.top)) {
            marginLayoutParams.topMargin = systemBarsInsetsCompat.top;
            // This call also applies any left or right margin change made above, since the same
            // params object is passed, so setLayoutParams runs at most once.
            view0.setLayoutParams(marginLayoutParams);
        } else if (marginLayoutParamsChanged) {
            view0.setLayoutParams(marginLayoutParams);
        }
        // Top padding is kept as it is; only left, right and bottom can change here.
        view0.setPadding(left, view0.getPaddingTop(), right, bottom);
        if (dialog.v) {
            behavior.l = imeInsetsCompat.bottom;
        }
        if (behavior.n || dialog.v) {
            // Runs only when the bottom inset or the dialog's IME path could have changed the
            // behavior's stored values.
            behavior.J();
        }
        // The insets are returned unchanged, so views further along still receive them.
        return insets;
    }

    public Set createAdSet(AdListenerConfig adConfig) {
        ys schedulerFactory = zs.f;
        // Collections.singleton returns an immutable one-element set, so callers cannot add to it.
        return Collections.singleton(new AdListenerEntry(adConfig, schedulerFactory));
    }

    public Set createOtherAdSet(AdListenerConfig adConfig) {
        ys schedulerFactory = zs.f;
        // Builds the same single-entry set as createAdSet from the same scheduler factory.
        return Collections.singleton(new AdListenerEntry(adConfig, schedulerFactory));
    }

    private void handleError(Throwable error) {}

    public void postToHandler(PendingCall requestInfo) {
        synchronized (requestInfo) {
        }
        Handler handler = (Handler) primary;
        // With no handler in primary the request is dropped silently; otherwise a task built from
        // this holder and the request is posted.
        if (handler != null) {
            handler.post(new wd1(this, 0, requestInfo));
        }
    }

    /**
     * Only FunctionCall values are dispatched: a handler registered under the call's name runs it, else the
     * secondary fallback does. Other values return unchanged.
     */
    public o_2 resolveMeasurement(EvalScope scope, o_2 data) {
        NullChecks.i(scope);
        if (data instanceof FunctionCall) {
            FunctionCall call = (FunctionCall) data;
            ArrayList args = call.w;
            HashMap handlers = (HashMap) primary;
            String name = call.v;
            // Handlers registered by indexEvents are found by call name. A name with no entry goes
            // to the fallback in secondary, which still receives the name, so one fallback can
            // serve many names.
            return (handlers.containsKey(name) ? (com.google.android.gms.internal.measurement.FunctionHandler) handlers.get(name)
                    : (com.google.android.gms.internal.measurement.FunctionHandler) secondary).b(name, scope, args);
        }
        return data;
    }


    public void bindCallback(BackgroundResultCallback callback) {
        ValueProducer source = (ValueProducer) primary;
        // Fails fast with NullPointerException before any task is built or submitted.
        Objects.requireNonNull(source);
        ValueProducerTask task = new ValueProducerTask(source, 4);
        ListeningExecutor unaryFuture = (ListeningExecutor) secondary;
        // The same secondary object is cast to both ListeningExecutor and ys, so holders used here
        // need one object that is both.
        FutureUtils.v0(((ys) unaryFuture).b(task), new CallbackRelay(callback, 0), unaryFuture);
    }

    public ConsentRequest buildConsentRequest(Activity activity, com.google.android.gms.internal.ads.l1_2 adRequestBuilder) throws ConsentException {
        ArrayList testDeviceIds = new ArrayList();
        Context application = (Application) primary;
        Context appContext = application.getApplicationContext();
        // A test environment, or a device hash found in the local list, turns on debug features
        // further down.
        boolean isDebugEnabled = TestDeviceCheck.isTestEnvironment() || testDeviceIds.contains(TestDeviceCheck.deviceHash(appContext));

        ConsentRequest consentRequest = new ConsentRequest();
        consentRequest.storedInfos = Collections.emptyMap();
        consentRequest.debugParams = Collections.emptyList();

        String appId;
        if (!TextUtils.isEmpty(null)) {
            appId = null;
        } else {
            BaseBundle metaDataBundle = null;
            // the app id is read from the manifest meta-data
            try {
                // A NameNotFoundException leaves the bundle null, which ends in the same
                // ConsentException as a missing meta-data key.
                metaDataBundle = application.getPackageManager()
                        .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (metaDataBundle != null) {
                appId = metaDataBundle.getString("com.google.android.gms.ads.APPLICATION_ID");
            } else {
                appId = null;
            }
            if (TextUtils.isEmpty(appId)) {
                // Error code 3 is raised for both an absent and an empty APPLICATION_ID value.
                throw new ConsentException(
                        "The UMP SDK requires a valid application ID in your AndroidManifest.xml"
                                + " through a com.google.android.gms.ads.APPLICATION_ID meta-data"
                                + " tag.\nExample AndroidManifest:\n    <meta-data\n"
                                + "        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n"
                                + "        android:value=\"ca-app-pub-0000000000000000~0000000000\">",
                        3);
            }
        }
        consentRequest.appId = appId;

        List debugFeatures;
        // Outside debug mode the list is immutable and empty; in debug mode it holds only the
        // previewing-messages parameter.
        if (!isDebugEnabled) {
            debugFeatures = Collections.emptyList();
        } else {
            ArrayList enabledFeatures = new ArrayList();
            debugFeatures = enabledFeatures;
            enabledFeatures.add(DebugParam.PREVIEWING_DEBUG_MESSAGES);
        }
        consentRequest.debugParams = debugFeatures;

        // Stored consent infos come from the provider each time a request is built.
        consentRequest.storedInfos = ((StoredInfoProvider) secondary).getStoredInfo();
        consentRequest.underAgeOfConsent = adRequestBuilder.w;

        int sdkVersion = Build.VERSION.SDK_INT;
        // The default locale is written as a BCP 47 tag, for example "en-US".
        consentRequest.languageCode = Locale.getDefault().toLanguageTag();
        DeviceInfo deviceTextBuilder = new DeviceInfo();
        deviceTextBuilder.osType = 1;
        deviceTextBuilder.apiLevel = sdkVersion;
        deviceTextBuilder.model = Build.MODEL;
        deviceTextBuilder.osType = 2;
        consentRequest.deviceInfo = deviceTextBuilder;

        Configuration configuration = application.getResources().getConfiguration();
        application.getResources().getConfiguration();

        // device params store screen size, density and cutouts
        ScreenInfo deviceParams = new ScreenInfo();
        deviceParams.insets = Collections.emptyList();
        // Width and height are in dp from the configuration, while density is the display-metrics
        // scale factor, such as 2.75.
        deviceParams.width = configuration.screenWidthDp;
        deviceParams.height = configuration.screenHeightDp;
        deviceParams.density = (double) application.getResources().getDisplayMetrics().density;

        List cutoutList;
        // Cutout data needs API 28 or higher. A null at any step of activity, window, decor view,
        // root insets or cutout gives an empty list rather than an error.
        if (sdkVersion < 28) {
            cutoutList = Collections.emptyList();
        } else {
            Window window = activity == null ? null : activity.getWindow();
            View decorView = window == null ? null : window.getDecorView();
            WindowInsets rootInsets = decorView == null ? null : decorView.getRootWindowInsets();
            DisplayCutout displayCutout = rootInsets == null ? null : rootInsets.getDisplayCutout();

            if (displayCutout == null) {
                cutoutList = Collections.emptyList();
            } else {
                CheckHelper.ensureNotNull(displayCutout);
                ArrayList cutoutLocations = new ArrayList();
                // Each non-null bounding rect becomes one ScreenInset with the same four edges; a
                // single notch gives a one-element list.
                for (Rect boundingRect : displayCutout.getBoundingRects()) {
                    if (boundingRect != null) {
                        ScreenInset cutoutRect = new ScreenInset();
                        cutoutRect.left = boundingRect.left;
                        cutoutRect.right = boundingRect.right;
                        cutoutRect.top = boundingRect.top;
                        cutoutRect.bottom = boundingRect.bottom;
                        cutoutLocations.add(cutoutRect);
                    }
                }
                cutoutList = cutoutLocations;
            }
        }
        deviceParams.insets = cutoutList;

        consentRequest.screenInfo = deviceParams;

        // app info: package, label and version
        PackageInfo packageInfo = null;
        try {
            // If the lookup fails, packageInfo stays null and the version code is left unset on
            // AppInfo.
            packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        AppInfo appInfo = new AppInfo();
        appInfo.packageName = application.getPackageName();
        CharSequence appLabel = application.getPackageManager().getApplicationLabel(application.getApplicationInfo());
        appInfo.appLabel = appLabel != null ? appLabel.toString() : null;
        if (packageInfo != null) {
            boolean isAtLeastP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
            // From API 28 the long version code is used, and earlier the int versionCode; either
            // is stored as a decimal string.
            appInfo.versionCode = Long.toString(isAtLeastP ? packageInfo.getLongVersionCode() : packageInfo.versionCode);
        }

        consentRequest.appInfo = appInfo;

        SdkInfo sdkTextBuilder = new SdkInfo();
        sdkTextBuilder.version = "2.2.0";
        consentRequest.sdkInfo = sdkTextBuilder;
        return consentRequest;
    }

    public void indexEvents(com.google.android.gms.internal.measurement.FunctionHandler data) {
        // Maps every name in the handler's list to that handler; a name registered again later
        // overwrites the earlier mapping.
        for (FunctionName event : (ArrayList<FunctionName>) data.a) {
            String eventName = event.toString();
            ((HashMap) primary).put(eventName, data);
        }
    }

    @Override
    public void a() {
        // primary must be a SignalCallbackHolder whose field holds a SignalCallbackProxy, and
        // secondary must be the CollectedSignal written into the parcel.
        wb_2 binder = (SignalCallbackProxy) ((SignalCallbackHolder) primary).b;
        Parcel signalParcel = binder.Z();
        ParcelWriter.e(signalParcel, (CollectedSignal) secondary);
        binder.o4(signalParcel, 1);
    }

    /**
     * General constructor: stores kind and both slots as given; the boolean is ignored.
     */
    public DispatchHolder(int kind, Object primary, Object secondary, boolean flag) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 17 keeps only the codec support; secondary stays null.
     */
    public DispatchHolder(CodecSupport videoCodecSupport) {
        this.kind = 17;
        primary = videoCodecSupport;
    }

    public DispatchHolder(int kind, String script, ArrayList subset, byte[] key) {
        // The kind argument and the script are ignored and kind is always 5.
        this.kind = 5;
        // A null subset becomes an empty list; otherwise an unmodifiable view is kept, so later
        // changes to the caller's list still show through.
        primary = (subset == null) ? Collections.emptyList() : Collections.unmodifiableList(subset);
        secondary = key;
    }

    public DispatchHolder(TimestampAdjuster timestampAdjuster) {
        this.kind = 1;
        primary = timestampAdjuster;
        // Kind 1 pairs the timestamp adjuster with a fresh buffer that seekPosition refills and
        // flushBuffer empties.
        secondary = new ParsableBuffer();
    }

    public DispatchHolder(Object adHelper, int kind, Object context) {
        this.kind = kind;
        // The argument order is swapped on purpose: context goes to primary and adHelper to
        // secondary.
        primary = context;
        secondary = adHelper;
    }

    public DispatchHolder(int kind, boolean flag) {
        // Both slots stay null and the boolean is ignored; getInstance fills them afterwards.
        this.kind = kind;
    }

    public DispatchHolder(int kind) {
        this.kind = kind;

        switch (kind) {
            case 4: {
                // Kind 4 stacks a DataOutputStream on a byte stream with 512 bytes of initial
                // capacity, so bytes written through secondary collect in primary.
                ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
                primary = stream;
                secondary = new DataOutputStream(stream);
                break;
            }
            case 21:
                primary = new AtomicReference();
                secondary = new ArrayMap();
                break;
            case 24:
                // Kind 24 holds the animator records read by clearFlaggedEntry, addPostInfo and
                // removeEntry, plus the sparse array scanned by removeEntry.
                primary = new SimpleArrayMap();
                secondary = new LongSparseArray();
                break;
            default:
                primary = new MutablePostableValue();
                secondary = new SettableResult();
                // setTarget reads both slots, so they must be set before this call; the initial
                // state is posted during construction.
                setTarget(Operation.INITIAL_STATE);
                break;
        }
    }

    public DispatchHolder(String containerUrl, MediaFacade downloadClient) {
        this.kind = 19;
        // Kind 19 rejects a null URL before storing anything.
        if (containerUrl == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        this.secondary = downloadClient;
        this.primary = containerUrl;
    }

    public DispatchHolder(ArrayList colors, ArrayList positions) {
        this.kind = 22;
        // Positions must have at least as many entries as colors, or get throws
        // IndexOutOfBoundsException; a null element throws NullPointerException on unboxing.
        int colorsSize = colors.size();
        this.primary = new int[colorsSize];
        this.secondary = new float[colorsSize];
        for (int i = 0; i < colorsSize; ++i) {
            ((int[]) this.primary)[i] = (Integer) colors.get(i);
            ((float[]) this.secondary)[i] = (Float) positions.get(i);
        }
    }

    public DispatchHolder(int startColorResId, int endColorResId) {
        this.kind = 22;
        this.primary = new int[]{startColorResId, endColorResId};
        // Two stops at 0 and 1 spread the colors evenly from start to end.
        this.secondary = new float[]{0f, 1f};
    }

    public DispatchHolder(int startColorResId, int centerColorResId, int endColorResId) {
        this.kind = 22;
        this.primary = new int[]{startColorResId, centerColorResId, endColorResId};
        // Three stops at 0, 0.5 and 1 put the center color exactly halfway.
        this.secondary = new float[]{0f, 0.5f, 1f};
    }

    @Override
    public void onEvent(SerializableRequest request, ResponseData response, Object result) {
        switch (kind) {
            case 23:
                MediaHelper mapLayer = (MediaHelper) secondary;
                // The response is forwarded to the bandwidth meter only while the helper is
                // resolving.
                if (MediaHelper.isResolving(mapLayer)) {
                    ResultCallback callback = new ResultCallback(this, 2);
                    DefaultBandwidthMeter bandwidthUpdater = (DefaultBandwidthMeter) primary;
                    bandwidthUpdater.onResponse(request, response, callback);
                }
                // The latch is counted down whether or not the helper was resolving, so a thread
                // waiting on it wakes on every outcome; a null latch is skipped.
                synchronized (mapLayer) {
                    CountDownLatch latch = (CountDownLatch) mapLayer.latch;
                    if (latch != null) {
                        latch.countDown();
                    }
                }
                break;
            default:
                ((List) this.primary).add(response);
                break;
        }
    }

    @Override
    public void logFailure(SerializableRequest request, ListingOptions options, Object result) {
        switch (kind) {
            case 23:
                MediaHelper mapLayer = (MediaHelper) secondary;
                if (MediaHelper.isResolving(mapLayer)) {
                    String url = request.url;
                }
                // Same release as in onEvent, so a failure also frees a waiting thread.
                synchronized (mapLayer) {
                    CountDownLatch latch = (CountDownLatch) mapLayer.latch;
                    if (latch != null) {
                        latch.countDown();
                    }
                }
                break;
            default:
                int state = MediaDownloadTask.defaultState;
                String url = request.url;
                DownloadTask task = (MediaDownloadTask) secondary;
                // Every failure of this kind uses code 2007 before the task registers with its
                // manager.
                task.failWithCode(2007);
                task.registerWithManager();
                break;
        }
    }

    @Override
    public void reportFailure(SerializableRequest request, ResponseError result_2) {
        switch (kind) {
            case 23:
                MediaHelper mapLayer = (MediaHelper) secondary;
                if (MediaHelper.isResolving(mapLayer)) {
                    AppHelpers.logItem("z", request, result_2);
                }
                synchronized (mapLayer) {
                    CountDownLatch latch = (CountDownLatch) mapLayer.latch;
                    if (latch != null) {
                        latch.countDown();
                    }
                }
                break;
            default:
                int state = MediaDownloadTask.defaultState;
                AppHelpers.logItem("c", request, result_2);
                // Mapping: ordinal 1 gives 2004, ordinal 2 with HTTP 404 gives 2002, ordinal 2
                // with any other status stays 2004, and all other ordinals give 2007. For example,
                // ordinal 2 with status 500 gives 2004.
                int failureType = TextBuilder.ordinal(result_2.kind);

                int status = 2004;
                if (failureType != 1) {
                    if (failureType != 2) {
                        status = 2007;
                    } else if (result_2.statusCode == 404) {
                        status = 2002;
                    }
                }

                DownloadTask task = (MediaDownloadTask) secondary;
                task.failWithCode(status);
                task.registerWithManager();
                break;
        }
    }

    @Override
    public void flushBuffer() {
        byte[] syncBytes = MediaUtil.EMPTY_BYTE_ARRAY;
        ParsableBuffer dataBuffer = (ParsableBuffer) secondary;
        // Wrapping an empty array leaves the buffer with no readable bytes and drops its reference
        // to earlier data.
        dataBuffer.wrap(syncBytes.length, syncBytes);
    }

    @Override
    public TimestampSearchResult seekPosition(SeekInput input, long targetTimeUs) throws IOException {
        long startPosition = input.position;
        // At most 20000 bytes are read: at position 40000 of a 50000-byte input, 10000 bytes are
        // searched.
        int bytesToSearch = (int) Math.min(20000L, input.length - startPosition);
        ParsableBuffer packetBuffer = (ParsableBuffer) secondary;
        packetBuffer.reset(bytesToSearch);
        input.peekFully(packetBuffer.data, 0, bytesToSearch, false);

        int lastPackEndPosition = -1;
        long packetStartTimeUs = -9223372036854775807L;
        int currentPacketStartPosition = -1;

        // Four bytes are needed to peek a 32-bit code; any code other than 442 moves the scan
        // forward by only one byte, which keeps the search aligned to single bytes.
        while (packetBuffer.bytesLeft() >= 4) {
            int packetStartCode = ByteReader.peekInt(packetBuffer.position, packetBuffer.data);
            if (packetStartCode != 442) {
                packetBuffer.skipBytes(1);
                continue;
            }
            packetBuffer.skipBytes(4);
            long timeUs = PackClockReader.c(packetBuffer);
            // Packs without a readable clock are skipped but still move lastPackEndPosition
            // forward.
            if (timeUs != -9223372036854775807L) {
                long readerPtsUs = ((TimestampAdjuster) primary).adjustTsTimestamp(timeUs);
                if (readerPtsUs > targetTimeUs) {
                    // With a target of 1000000, a first timed pack at 1200000 has nothing earlier
                    // to return, so its time is reported with type -1.
                    if (packetStartTimeUs == -9223372036854775807L) {
                        return new TimestampSearchResult(-1, readerPtsUs, startPosition);
                    } else {
                        // Otherwise the previous timed pack is the last one at or before the
                        // target, and its recorded offset is returned with type 0.
                        return new TimestampSearchResult(0, -9223372036854775807L, startPosition + currentPacketStartPosition);
                    }
                } else if (100000L + readerPtsUs > targetTimeUs) {
                    // Within 100000 of the target counts as a hit: a time of 950000 against a
                    // target of 1000000 returns the current offset.
                    return new TimestampSearchResult(0, -9223372036854775807L, startPosition + packetBuffer.position);
                }
                currentPacketStartPosition = packetBuffer.position;
                packetStartTimeUs = readerPtsUs;
            }
            int limit = packetBuffer.limit;
            // skip the rest of the pack: its header, an optional system header and the following PES packets
            skipPack: {
                // Any truncated structure moves the position to the limit, which also ends the
                // outer while loop.
                if (packetBuffer.bytesLeft() < 10) {
                    packetBuffer.setPosition(limit);
                    break skipPack;
                }
                packetBuffer.skipBytes(9);
                // Only the low three bits count, so between 0 and 7 bytes are skipped.
                int stuffingLength = packetBuffer.readUnsignedByte() & 7;
                if (packetBuffer.bytesLeft() < stuffingLength) {
                    packetBuffer.setPosition(limit);
                    break skipPack;
                }
                packetBuffer.skipBytes(stuffingLength);

                if (packetBuffer.bytesLeft() < 4) {
                    packetBuffer.setPosition(limit);
                    break skipPack;
                }
                // A 443 block is optional; its 16-bit length tells how many bytes to skip after
                // it.
                if (ByteReader.peekInt(packetBuffer.position, packetBuffer.data) == 443) {
                    packetBuffer.skipBytes(4);
                    int pesLength = packetBuffer.readUnsignedShort();
                    if (packetBuffer.bytesLeft() < pesLength) {
                        packetBuffer.setPosition(limit);
                        break skipPack;
                    }
                    packetBuffer.skipBytes(pesLength);
                }

                while (packetBuffer.bytesLeft() >= 4) {
                    int headerStartCode = ByteReader.peekInt(packetBuffer.position, packetBuffer.data);
                    // Stops at the next 442 pack, at a 441 code, or at any word whose upper 24
                    // bits are not 1.
                    if (headerStartCode == 442 || headerStartCode == 441 || headerStartCode >>> 8 != 1) {
                        break;
                    }
                    packetBuffer.skipBytes(4);
                    if (packetBuffer.bytesLeft() < 2) {
                        packetBuffer.setPosition(limit);
                        break;
                    }
                    int packetPayloadLength = packetBuffer.readUnsignedShort();
                    // The skip is clamped to the limit, so a length that runs past the buffer ends
                    // at its end rather than beyond it.
                    packetBuffer.setPosition(Math.min(packetBuffer.limit, packetBuffer.position + packetPayloadLength));
                }
            }

            lastPackEndPosition = packetBuffer.position;
        }

        // Running out of bytes with every timed pack before the target returns type -2 with the
        // last time and end offset; no timed pack at all returns NONE.
        return (packetStartTimeUs != -9223372036854775807L)
                ? new TimestampSearchResult(-2, packetStartTimeUs, startPosition + lastPackEndPosition)
                : TimestampSearchResult.NONE;
    }
}
