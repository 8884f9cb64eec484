/*
 * Adapts one untyped target object to many unrelated callback interfaces, such as tab action
 * menus, task completion, content-info building, analytics logging, download persistence, media
 * request results, overlay events, WebView signal setup, view-model creation and RecyclerView
 * layout queries. Each method casts target to the type its role needs, so an instance works only
 * for the methods matching what was put in target, and calls that cast it to another type fail
 * with ClassCastException. The shared instance from getInstance holds an ArrayMap for the
 * key-value methods. Most methods forward to the held object, adding timing, status-code mapping,
 * level routing or retry limits on the way.
 */
package app.ads3;

import common.Checks;

import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.p0_2;
import androidx.lifecycle.ViewModelFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.MessageLogger;
import com.google.android.gms.internal.ads.OverlayEvent;
import com.google.android.gms.internal.ads.ContentInfoApi31;
import com.google.android.gms.internal.ads.rw0;
import com.google.android.gms.internal.ads.ts;
import com.google.android.gms.internal.ads.vf_2;
import com.google.android.gms.internal.ads.AdLogChannel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;

import adblock.AdblockManager;
import registry.DownloadRegistry;
import app.database2.UpdateRows;

import adsettings.AdFlags;

import tabs.TabsPanel;

import valnonix.apps.vd.R;

import menu.JsResultCallback;

import layout.BoundsCallback;
import layout.ContentInfoImpl;
import androidx.recyclerview.widget.RecyclerView.LayoutParams;
import layout.ValuesCollection;

import widget.ItemCallback;

import app.analytics.dispatch.AnalyticsRuntime;
import app.analytics.dispatch.AnalyticsService;
import app.analytics.dispatch.ErrorSink;
import app.analytics.dispatch.EventLogger;
import app.analytics.dispatch.EventSink;
import app.analytics.dispatch.OrderingBase;
import app.analytics.dispatch.SettingState;
import app.analytics.dispatch.SettingStates;
import app.analytics.dispatch.UploadController;

import utils.AppUtils;
import app.ui.wrap.MultiPurposeHolder;
import app.ui.wrap.StateListener;

import app.collections.IndexedItemSource;
import app.collections.ItemSource;

import app.download2.DownloadTask;
import app.download2.MediaDownloadTask;

import app.download3.Cancelable;
import app.download3.FileDownloadTask;

import app.http.SerializableRequest;

import actionmode.ActionModeCallback;
import actionmode.ActionModeHandle;

import checks.Equality;

import content.Payload;
import content.PayloadBuilder;

import core.LoggingComponent;

import enums.TextBuilder;

import models.DownloadInfo;

import media.muxer.MigrationJob;

import media.parse.session.RequestCallback;
import media.parse.session.RequestError;
import media.parse.session.ResultHolder;

import mediastore.TrackInfo;

import network.ResponseListener;

import results.ResultSink;

import settings.AppSettings;

import signals.SignalGenerator;
import signals.WebViewHandle;

import dblock.DatabaseLock;

import tasks.CompletionListener;
import app.tasks.PendingTask;

import viewmodel.CreationArgs;
import viewmodel.InitializerEntry;

public class ObjectAdapter implements MessageLogger, StateListener, ActionModeCallback, CompletionListener, BoundsCallback, ItemCallback,
        ViewModelFactory, ResponseListener, IndexedItemSource, PayloadBuilder, RequestCallback, rw0, ErrorSink, EventSink, Cancelable {
    /**
     * Set once by the first getInstance call and returned by every later one.
     */
    public static ObjectAdapter instance;
    /**
     * Its runtime type decides which methods of this instance can be called; nothing checks it
     * before a cast.
     */
    public Object target;

    /**
     * The first call builds an adapter whose target is an ArrayMap with initial capacity 128. That
     * map is what putValue, removeEntry and hasEntry cast to.
     */
    public static ObjectAdapter getInstance() {
        if (instance == null) {
            ObjectAdapter instance1 = new ObjectAdapter();
            instance1.target = new ArrayMap<>(128);
            instance = instance1;
        }
        return instance;
    }

    public ObjectAdapter() {
    }

    public ObjectAdapter(Object target) {
        this.target = target;
    }

    /**
     * Only a string of exactly one character is decoded through SettingStates.fromCode. For
     * example, "ab", the empty string or null all give UNINITIALIZED.
     */
    public static ObjectAdapter fromSymbol(String symbol) {
        return new ObjectAdapter(!TextUtils.isEmpty(symbol) && symbol.length() <= 1 ? SettingStates.fromCode(symbol.charAt(0)) : SettingState.UNINITIALIZED);
    }

    public void putValue(String key, Serializable value) {
        ((ArrayMap<String, Serializable>) target).put(key, value);
    }

    /**
     * ArrayMap.remove returns null both for an absent key and for a stored null. Either case ends
     * in a RuntimeException naming the key.
     */
    public Object removeEntry(String key) {
        Object result = ((ArrayMap<String, Object>) target).remove(key);
        if (result == null) {
            throw new RuntimeException("Missing entry for key: ".concat(key));
        }
        return result;
    }

    /**
     * A key mapped to null counts as absent, the same as a key never put.
     */
    public boolean hasEntry(String key) {
        return ((ArrayMap<String, Object>) target).get(key) != null;
    }

    public void checkKeys(String skip, List keys) {
        for (String key : (List<String>) keys) {
            hasEntry(key);
        }
    }

    /**
     * target is read as a reference count per file path. An untracked path is ignored. For
     * example, a count of 3 becomes 2, while a count of 1 deletes the file and drops the key.
     */
    public void releaseFile(TrackInfo info) {
        String key = info.path;
        Map<String, Integer> counts = (Map<String, Integer>) target;
        Integer count = counts.get(key);
        if (count == null) return;
        if (count == 1) {
            info.getFile().delete();
            counts.remove(key);
        } else {
            counts.put(key, count - 1);
        }
    }

    public ObjectAdapter(Context context, GestureDetector.OnGestureListener listener) {
        // This constructor pairs with callers that expect target to be a MultiPurposeHolder.
        target = new MultiPurposeHolder(context, listener);
    }

    public ObjectAdapter(ClipData data, int source) {
        // setSource, setExtras, setUri and buildContent cast target to ContentInfo.Builder, so
        // they are meant for instances made here.
        target = ContentInfoApi31.k(data, source);
    }

    /**
     * Returns true for the three tab items it handles and false for any other id.
     */
    @Override
    public boolean onTabsMenuItem(ActionModeHandle mode, MenuItem item) {
        TabsPanel manager = (TabsPanel) target;
        if (item.getItemId() == R.id.addTab) {
            manager.addTab();
            return true;
        } else if (item.getItemId() == R.id.addIncognitoTab) {
            manager.openTab(AppSettings.getBrowserStartPage());
            return true;
        } else if (item.getItemId() == R.id.removeAllTabs) {
            // After all tabs close, a fresh one is added, so the panel is not left with none.
            manager.closeAllTabs();
            manager.addTab();
            return true;
        }
        return false;
    }

    @Override
    public boolean hasItem(int position) {
        // Reports no item for any position.
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionModeHandle mode, JsResultCallback menu) {
        mode.getMenuInflater().inflate(R.menu.browser_vc_tabs_actions, menu);
        // Icon tint comes from the libCommonToolbarOnColor attribute resolved against the tab
        // panel's context, with 0 as the extra argument.
        Checks.tintMenuIcons(AppUtils.resolveThemeInt(((TabsPanel) target).context, R.attr.libCommonToolbarOnColor, 0), menu);
        return true;
    }

    /**
     * The exception is tested first, so a task that both failed and was canceled resumes the sink
     * with the wrapped failure rather than cancelling it.
     */
    @Override
    public void onTaskCompleted(PendingTask taskResult) {
        Exception exception = taskResult.getException();
        if (exception != null) {
            ((ResultSink) target).resume(com.bumptech.glide.c_2.o(exception));
        } else if (taskResult.canceled) {
            ((ResultSink) target).cancel(null);
        } else {
            ((ResultSink) target).resume(taskResult.getResult());
        }
    }

    @Override
    public void setSource(int buttonState) {
        ContentInfoApi31.v((ContentInfo.Builder) target, buttonState);
    }

    @Override
    public boolean onPrepareMenu(ActionModeHandle mode, JsResultCallback menu) {
        // Returning false leaves the menu unchanged on prepare.
        return false;
    }

    /**
     * An empty or null origin logs an "_err" event as "auto" with the extras and the current
     * wall-clock time. Any non-empty origin throws IllegalStateException.
     */
    @Override
    public void logError(String origin, String name, Bundle extras) {
        if (TextUtils.isEmpty(origin)) {
            EventLogger logger = (EventLogger) target;
            ((AnalyticsRuntime) logger.runtime).clock.getClass();
            logger.logEventInternal("auto", "_err", extras, true, true, System.currentTimeMillis());
            return;
        }
        ((AnalyticsRuntime) ((EventLogger) target).runtime).getClass();
        throw new IllegalStateException("Unexpected call on client side");
    }

    /**
     * Records elapsed time as now minus startTime. For example, a start of 1000 ms read at 1250 ms
     * passes 250 with the event type.
     */
    @Override
    public void c(int eventType, long startTime) {
        ((LatencyHost) target).latencyTracker.t(eventType, System.currentTimeMillis() - startTime);
    }

    @Override
    public Object getItem(int position) {
        return ((ItemSource) target).getItem(position);
    }

    /**
     * The held-row check, update and queued write share DatabaseLock so they happen together. A
     * row no longer held is left alone. The write stores the downloaded count for the row matching
     * downloadId and fileId.
     */
    @Override
    public void cancel() {
        DownloadRegistry manager = AdblockManager.getManager();
        // target must be a FileDownloadTask; its DownloadInfo is the key looked up in the registry
        // cache.
        DownloadInfo task = ((FileDownloadTask) target).task;
        synchronized (DatabaseLock.LOCK) {
            // The membership test uses DownloadInfo's equals and hashCode, since the entries are
            // read as a HashMap.
            if (((HashMap) manager.cache.entries).containsKey(task)) {
                manager.cache.update(task);
                // Capacity 1 because only the downloaded column is written.
                ContentValues values = new ContentValues(1);
                values.put("downloaded", Long.valueOf(task.downloaded));
                // The update is queued on the database thread, not run here. The id array must
                // keep task.id before task.fileId to match the two placeholders.
                manager.dbThread.enqueue(new UpdateRows("t", "download_files", "id=? AND fileId=?", new long[]{task.id, task.fileId}, values));
            }
        }
    }

    /**
     * Reports true once more than 50 writes are pending. For example, 51 queued gives true and 50
     * gives false. It reads under the same lock that cancel uses to enqueue.
     */
    @Override
    public boolean isCancelled() {
        DownloadRegistry manager = AdblockManager.getManager();
        synchronized (DatabaseLock.LOCK) {
            return ((LinkedBlockingQueue) manager.dbThread.payload).size() > 50;
        }
    }

    @Override
    public p0_2 f(Class modelClass) {
        // Every call throws; view models are made only through t, which takes CreationArgs.
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    @Override
    public void logResponse(String url, int length, Throwable exception, byte[] data, Map headers) {
        ((UploadController) target).onResponse(url, length, exception, data, headers);
    }

    /**
     * Size of the wrapped item source; count returns the same value.
     */
    @Override
    public int getCount() {
        return ((ItemSource) target).size();
    }

    @Override
    public int count() {
        return getCount();
    }

    /**
     * Right edge of the content area. For example, width 1080 with right padding 24 gives 1056.
     */
    @Override
    public int getRemainingSpace() {
        ValuesCollection layoutManager = (ValuesCollection) target;
        return layoutManager.width - layoutManager.getPaddingRight();
    }

    @Override
    public void setExtras(Bundle extras) {
        ContentInfoApi31.x((ContentInfo.Builder) target, extras);
    }

    /**
     * Logs success and, when flag C8 is on, records an "sgs" event with the current retry count.
     * It then marks the generator initialized, which makes a later failure in w stop retrying.
     */
    @Override
    public void i(Object webView) {
        WebViewHandle handle = (WebViewHandle) webView;
        ts.b("Initialized webview successfully for SDKCore.");
        if (((Boolean) AdFlags.INSTANCE.values.a(vf_2.C8)).booleanValue()) {
            SignalGenerator generator = (SignalGenerator) target;
            com.bumptech.glide.d_2.X(generator.eventLogger, generator.eventContext, "sgs", new Pair("sgi_rn", Integer.toString(generator.retryCount.get())));
            generator.initialized.set(true);
        }
    }

    @Override
    public void m(int eventType, long startTime, String errorReason) {
        ((LatencyHost) target).latencyTracker.v(eventType, System.currentTimeMillis() - startTime, null, null, errorReason);
    }

    /**
     * Scroll position and state changes are ignored.
     */
    @Override
    public void onPositionChanged(int position) {
    }

    @Override
    public void onScrollStateChanged(int newState) {
    }

    /**
     * target must be the AnalyticsService.
     */
    public void logEvent(int type, String name, List params, boolean isSecondBreak, boolean isThirdQuarter) {
        // pick the log channel for the level, then pass the message with up to three arguments
        int level = OrderingBase.cases[TextBuilder.ordinal(type)];
        LoggingComponent service = (AnalyticsService) target;
        AdLogChannel log;
        switch (level) {
            case 1:
                log = service.getLogger().errorLog;
                break;
            case 2:
                // For levels 2 and 3, isSecondBreak outranks isThirdQuarter. The service channel
                // is chosen first, then monitored when isThirdQuarter is true, else not-monitored.
                if (isSecondBreak) {
                    log = service.getLogger().errorServiceLog;
                    break;
                }
                if (!isThirdQuarter) {
                    log = service.getLogger().errorNotMonitoredLog;
                    break;
                }
                log = service.getLogger().errorMonitoredLog;
                break;
            case 3:
                if (isSecondBreak) {
                    log = service.getLogger().warnServiceLog;
                    break;
                }
                if (!isThirdQuarter) {
                    log = service.getLogger().warnNotMonitoredLog;
                    break;
                }
                log = service.getLogger().warnMonitoredLog;
                break;
            case 4:
                log = service.getLogger().infoLog;
                break;
            default:
                log = service.getLogger().debugLog;
                break;
        }
        // Argument order differs by call: one or two params come before the name, while three come
        // after it. Zero or more than three params log only the name and drop the params.
        int size = params.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    log.h(name);
                    return;
                }
                log.i(name, params.get(0), params.get(1), params.get(2));
                return;
            }
            log.f(params.get(0), params.get(1), name);
            return;
        }
        log.g(params.get(0), name);
    }

    @Override
    public Payload buildContent() {
        // Call after the setters, since each build reflects what the builder holds at that moment.
        return new Payload(new ContentInfoImpl(((ContentInfo.Builder) target).build()));
    }

    /**
     * Every matching initializer runs, and a later match overwrites the earlier result. A match
     * whose result is not a p0_2 resets model to null. For example, entries A→model then A→String
     * end with null and throw.
     */
    @Override
    public p0_2 t(Class aClass, CreationArgs creationExtras) {
        p0_2 model = null;
        for (InitializerEntry entry : (InitializerEntry[]) target) {
            if (Equality.areEqual(entry.modelClass, aClass)) {
                Object initialize = entry.initializer.produce(creationExtras);
                model = initialize instanceof p0_2 ? (p0_2) initialize : null;
            }
        }
        if (model != null) {
            return model;
        }
        throw new IllegalArgumentException("No initializer set for given class ".concat(aClass.getName()));
    }

    public void onOverlayEvent(OverlayEvent event) {
        HashMap<String, String> map;
        MigrationJob migrationJob = (MigrationJob) target;
        // Fails with NullPointerException before any state changes if target is null.
        migrationJob.getClass();
        String str = event.b;
        // A non-empty token from event.b is stored unless flag V9 is on. It is set before the code
        // check, so code 8157 wipes it again.
        if (!TextUtils.isEmpty(str) && !((Boolean) AdFlags.INSTANCE.values.a(vf_2.V9)).booleanValue()) {
            migrationJob.overlayToken = str;
        }
        int i = event.a;
        // 8157 clears the token, data and open flag. 8152, 8153 and 8155 dispatch opened, clicked
        // and close with an empty map. 8160 to 8162 dispatch a failure carrying the code as
        // "error", and other codes do nothing.
        if (i != 8157) {
            switch (i) {
                case 8152:
                    map = new HashMap<>();
                    migrationJob.dispatchEvent("onLMDOverlayOpened", map);
                    return;
                case 8153:
                    map = new HashMap<>();
                    migrationJob.dispatchEvent("onLMDOverlayClicked", map);
                    return;
                case 8155:
                    map = new HashMap<>();
                    migrationJob.dispatchEvent("onLMDOverlayClose", map);
                    return;
                default:
                    switch (i) {
                        case 8160:
                        case 8161:
                        case 8162:
                            map = new HashMap<>();
                            map.put("error", String.valueOf(i));
                            migrationJob.dispatchEvent("onLMDOverlayFailedToOpen", map);
                            return;
                        default:
                            return;
                    }
            }
        } else {
            migrationJob.overlayToken = null;
            migrationJob.overlayData = null;
            migrationJob.overlayOpen = false;
        }
    }

    @Override
    public void onRequestStarted(SerializableRequest request, RequestError response) {
        int httpStatusCode = MediaDownloadTask.defaultState;
        String url = request.url;
        Objects.toString(response);
        // Maps the failure to a code. Kind 1 gives 2004, kind 2 gives 2002 for status 404 and 2004
        // otherwise, and any other kind gives 2010. For example, kind 2 with status 500 yields
        // 2004.
        int kind = TextBuilder.ordinal(response.kind);
        int errorCode = 2004;
        if (kind != 1) {
            if (kind != 2) {
                errorCode = 2010;
            } else if (response.statusCode == 404) {
                errorCode = 2002;
            }
        }
        DownloadTask download = (MediaDownloadTask) target;
        // The task is failed first and then registered with the manager.
        download.failWithCode(errorCode);
        download.registerWithManager();
    }

    @Override
    public void onRequestFinished(SerializableRequest request, ResultHolder task, Object obj) {
        MediaDownloadTask download = (MediaDownloadTask) target;
        try {
            // Segments come from the download's own id. If computing or enqueueing them throws,
            // registration is skipped and the error goes to handleError.
            MediaDownloadTask.enqueueSegments(download, task, AdblockManager.getSegmenter().computeSegments(download.getDownloadId()));
            download.registerWithManager();
        } catch (Exception exception) {
            download.handleError(exception);
        }
    }

    @Override
    public void setUri(Uri uri) {
        ContentInfoApi31.w((ContentInfo.Builder) target, uri);
    }

    @Override
    public void w(Throwable exception) {
        // Reports the error and logs an "sgf" event with the message and the retry count read
        // before any increment.
        AppContainer.INSTANCE.errorReporter.h("SignalGeneratorImpl.initializeWebViewForSignalCollection", exception);
        SignalGenerator generator = (SignalGenerator) target;
        com.bumptech.glide.d_2.X(generator.eventLogger, generator.eventContext, "sgf", new Pair("sgf_reason", exception.getMessage()), new Pair("sgi_rn", Integer.toString(generator.retryCount.get())));
        ts.d();
        // No retry when C8 is off or an earlier attempt already succeeded.
        if (!((Boolean) AdFlags.INSTANCE.values.a(vf_2.C8)).booleanValue() || generator.initialized.get()) {
            return;
        }
        // getAndIncrement compares the old count with the D8 limit. For example, with D8 of 3,
        // retries happen at counts 0, 1 and 2, and the fourth failure stops.
        if (generator.retryCount.getAndIncrement() < ((Integer) AdFlags.INSTANCE.values.a(vf_2.D8)).intValue()) {
            generator.initializeWebView();
        }
    }

    @Override
    public int getLeftOffset(View view) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        ValuesCollection layoutManager = (ValuesCollection) target;
        layoutManager.getClass();
        // Outer left edge including the margin. For example, decorated left 100 with margin 16
        // gives 84.
        return ValuesCollection.getDecoratedLeft(view) - params.leftMargin;
    }

    @Override
    public int getRightOffset(View view) {
        ((ValuesCollection) target).getClass();
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        // Outer right edge including the margin, mirroring getLeftOffset.
        return ValuesCollection.getDecoratedRight(view) + params.rightMargin;
    }

    @Override
    public View getChildAt(int index) {
        return ((ValuesCollection) target).getChildAt(index);
    }

    @Override
    public int getItemTotal() {
        // Returns the left padding, the start of the content area that getRemainingSpace ends.
        return ((ValuesCollection) target).getPaddingLeft();
    }

    @Override
    public void onActionModeDestroyed(ActionModeHandle mode) {
        ((TabsPanel) target).finishActionMode();
    }

    public void removeItemAt(int index) {
        RecyclerView recyclerView = (RecyclerView) target;
        // A null child skips the detach callback, but removeViewAt still runs for the index.
        View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            // Dispatches the detach before removal and stops any running animation on the child.
            recyclerView.onChildDetachedFromWindow(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }
}
