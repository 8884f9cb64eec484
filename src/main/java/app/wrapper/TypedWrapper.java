/*
 * Adapts one object to many unrelated callback interfaces: the int type fixed at construction and
 * the Object target decide which methods make sense, and each method casts target to the class it
 * expects. Analytics calls check statistics consent before forwarding to Firebase Analytics or
 * ah.EventLogger. Media callbacks drive an e2.h_2 through DASH manifest load completion, errors
 * and cancellation. The stream readers work on an InputStream target, and the UI methods handle
 * drawers, window insets, list items, popups and notifications. A method called on a wrapper whose
 * target is the wrong class fails with ClassCastException.
 */
package app.wrapper;

import java.util.Objects;

import android.app.Notification;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import app.collections.ItemSource;
import app.files.FileListFragment;
import helpers.AppUtils;
import app.mapping.DispatchAdapter;
import app.popup.ItemClickHandler;
import app.popup.PopupHolder;
import app.ui.files.SimpleFileListAdapter;

import b6.MessageListener;
import b6.ImageHeaderReader;
import b6.StaleManifestException;

import com.google.android.gms.internal.ads.wb_2;
import com.google.android.gms.internal.ads.UtcTimingElement;
import com.google.android.gms.internal.measurement.g1;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.q1_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import d4.s0_2;

import dc.SessionEvent;

import e2.i;

import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.dash.manifest.RangedUri;

import downloadlist.g_2;

import h4.Formatter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

import n2.ShapePath;

import notification.DownloadNotifier;

import pb.SubscriptionNotifier;

import q6.e_2;

import r2.f_2;
import r2.SafeFlowCollector;
import r2.UnexpectedLoaderException;
import r2.k_2;

import t0.f0_2;
import t0.w1_2;
import t0.w_2;
import t0.x0_2;
import t0.y1_2;

import t6.p_2;
import t6.q_2;

import u0.DrawerCloser;
import u0.ValueSupplier;

import u1.MimeTypes;
import u1.n0;

import z1.InvalidResponseCodeException;

/**
 * Multipurpose wrapper whose behaviour depends on the wrapped target and its type code.
 */
public final class TypedWrapper implements ImageHeaderReader, DrawerCloser, w_2,
        ah.ActivityCallbacks, f_2,
        ItemClickHandler, nm.b_2,
        i, ItemSource, androidx.media3.exoplayer.dash.DashSegmentIndex, DownloadNotifier,
        ValueSupplier, j2.RemoteCall, app.messages.StringSupplier {

    /**
     * Volatile, so a thread that reads this shared static slot sees a reference published by
     * another thread.
     */
    public static volatile TypedWrapper instance;

    /// type code selecting the wrapped behaviour
    public final int type;

    /// wrapped target object
    public Object target;

    //////////////////////////////////////////////////////////////////////////////////////////////
    ///         CONSTRUCTORS
    //////////////////////////////////////////////////////////////////////////////////////////////

    /// creates a wrapper without a target; the flag only selects this constructor
    public TypedWrapper(int type, boolean withoutTarget) {
        // target stays null here, so any method that dereferences target, such as size or
        // readByte, throws NullPointerException on such a wrapper.
        this.type = type;
    }

    public TypedWrapper(int type) {
        this.type = type;
        // Types 28 and 23 get their own helper objects; every other type gets an empty HashSet,
        // which is the only target form getUnmodifiableSet can work with.
        switch (type) {
            case 28:
                target = new s0_2(29);
                break;

            case 23:
                target = new h2.d_2(5);
                break;

            default:
                target = new HashSet<>();
                break;
        }
    }

    public TypedWrapper(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public TypedWrapper(TextView textView) {
        type = 29;
        // Rejects a null view before k1.g_2 is built around it.
        Objects.requireNonNull(textView, "textView cannot be null");

        target = new k1.g_2(textView);
    }

    /**
     * Type 2 marks this form; target becomes a controller delegate built from the session's token.
     */
    public TypedWrapper(Context context, android.support.v4.media.session.MediaSessionHolder session) {
        type = 2;
        MediaSessionCompat.Token token = session.a.c;
        // Checked before any delegate is built. SDK 29 and later use MediaControllerApi29, earlier levels use MediaControllerApi21.
        if (token == null) {
            throw new IllegalArgumentException("sessionToken must not be null");
        }
        // result is not kept
        Collections.synchronizedSet(new HashSet<>());
        if (Build.VERSION.SDK_INT >= 29) {
            target = new android.support.v4.media.session.MediaControllerApi29(context, token);
        } else {
            target = new android.support.v4.media.session.MediaControllerApi21(context, token);
        }
    }

    /**
     * Together with getFirstSegmentNum and getSegmentNum returning 0 and getSegmentUrl returning
     * target, this describes an index of exactly one segment, numbered 0.
     */
    @Override
    public long getSegmentCount(long input) {
        return 1L;
    }

    /**
     * Sends target, cast to f8.RemoteRequest, through the service binder as transaction code 1,
     * after a presence flag: 0 for a null request, or 1 followed by the request's parcel form.
     */
    @Override
    public void sendParcelTransaction(d8.c_2 parcelable, z8.TaskCompletionSource taskCompletionSource) {
        try {
            wb_2 binder = (h8.ServiceProxy) ((h8.ServiceClient) parcelable).t();
            Parcel writeParcelable = Parcel.obtain();
            writeParcelable.writeInterfaceToken(binder.descriptor);
            f8.RemoteRequest request = (f8.RemoteRequest) (target);
            if (request == null) {
                writeParcelable.writeInt(0);
            } else {
                writeParcelable.writeInt(1);
                request.writeToParcel(writeParcelable, 0);
            }
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call does
                // not wait for a result.
                binder.remote.transact(1, writeParcelable, null, 1);
            } finally {
                // Recycled in finally so the parcel goes back to the pool even when transact
                // throws.
                writeParcelable.recycle();
            }

            // Reached only when transact did not throw; on failure the completion source is left
            // untouched and the error propagates.
            taskCompletionSource.a(null);
        } catch (Throwable thrown) {
            // rethrow throws by itself, so a checked RemoteException leaves unchanged without a
            // throws clause; the outer throw is never reached.
            throw rethrow(thrown);
        }
    }

    /**
     * Synchronized on this wrapper, like showNotification, so a show and a dismiss on the same
     * wrapper never interleave.
     */
    @Override
    synchronized public void dismissNotification(int notificationId) {
        ((DownloadNotifier) (target)).dismissNotification(notificationId);
    }

    @Override
    public long getTimeUs(long presentationTimeUs) {
        return 0L;
    }

    @Override
    public long getFirstSegmentNum() {
        return 0L;
    }


    @Override
    public b4.f_2 onLoadError(SafeFlowCollector loadableRef, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {


        r2.n_2 loadable = (r2.n_2) loadableRef;
        e2.h_2 that = (e2.h_2) target;
        ShapePath loadEventInfo = new ShapePath(loadDurationMs);

        // Sentinel meaning no retry delay was chosen; it stays set when the error or its cause
        // chain rules out a retry.
        long retryDelayMs = -9223372036854775807L;

        // Ineligible exceptions are not retried.
        if (!(error instanceof n0)
                && !(error instanceof FileNotFoundException)
                && !(error instanceof InvalidResponseCodeException)
                && !(error instanceof UnexpectedLoaderException)) {

            Throwable cause = error;
            // Walks the whole cause chain. A z1.DataSourceException with v == 2008 anywhere in it also cancels the
            // retry.
            while (cause != null && !(cause instanceof z1.DataSourceException && ((z1.DataSourceException) cause).v == 2008)) {
                cause = cause.getCause();
            }

            if (cause == null) {
                // Delay grows by a second per attempt and is capped: errorCount 1 gives 0 ms, 3
                // gives 2000 ms, 7 gives 6000 capped to 5000 ms.
                retryDelayMs = Math.min((errorCount - 1) * 1000, 5000);
            }
        }

        b4.f_2 loadErrorAction;
        if (retryDelayMs == -9223372036854775807L) {
            // With no delay chosen, the shared k_2.f action is returned instead of a new retry
            // action.
            loadErrorAction = k_2.f;
        } else {
            loadErrorAction = new b4.f_2(0, retryDelayMs, false);
        }

        // wasCanceled is the negation of the action's a(), and it is reported to that.q.u with the
        // load duration and loadable.x.
        boolean wasCanceled = !loadErrorAction.a();
        that.q.u(loadEventInfo, loadable.x, error, wasCanceled);
        return (loadErrorAction);
    }

    @Override
    public boolean isAnalyticsEnabled() {

        // Consent is read anew on every call, so a change takes effect immediately.
        return AppUtils.hasAcceptedStatisticsConsent();
    }

    public Set getUnmodifiableSet() {
        // Locks the set itself; the result is a read-only live view, so later changes to target
        // still show through it.
        synchronized ((HashSet) (target))
        {

            return Collections.unmodifiableSet((HashSet) (target));
        }
    }

    public void reportSession(SessionEvent report) {


        // Gets an e_2 from the qb.b_2 provider and calls a with the name
        // "FIREBASE_APPQUALITY_SESSION", a "json" q6.b_2 and a DispatchAdapter pointing back at
        // this wrapper with code 19. The report is then passed in a q6.a_2 with q6.c_2.DEFAULT.
        e_2 constructor = ((e_2)
                ((qb.b_2) (target)).get());
        q6.b_2 constructor1 = new q6.b_2("json");

        DispatchAdapter constructor2 =
                new DispatchAdapter(this, 19);

        ((p_2) constructor).a("FIREBASE_APPQUALITY_SESSION", constructor1, constructor2).a(new q6.a_2(report, q6.c_2.DEFAULT), new q_2(0));
    }

    public int getImageSupportFlags(u1.TrackFormat format) {

        String sampleMimeType = format.H;
        // A null MIME type, or one MimeTypes.l rejects, yields Formatter.f(0, 0, 0, 0).
        if (sampleMimeType != null && MimeTypes.l(sampleMimeType)) {
            switch (sampleMimeType)
            {
                case "image/heif":
                    // HEIF gets flag 4 only when x1.MediaUtil.a is at least 26. Otherwise it falls
                    // through to 1 like other image MIME types.
                    if (x1.MediaUtil.a >= 26) {
                        return Formatter.f(4, 0, 0, 0);
                    }
                    break;

                case "image/jpeg":
                    return Formatter.f(4, 0, 0, 0);

                case "image/webp":
                    return Formatter.f(4, 0, 0, 0);

                case "image/bmp":
                    return Formatter.f(4, 0, 0, 0);

                case "image/png":
                    return Formatter.f(4, 0, 0, 0);

                default:
            }

            // Reached by HEIF when x1.MediaUtil.a is below 26 and by any other accepted MIME type
            // outside the listed five.
            return Formatter.f(1, 0, 0, 0);
        }

        return Formatter.f(0, 0, 0, 0);

    }

    @Override
    public long getAvailableSegmentCount(long positionUs, long streamOffsetUs) {
        return 1L;
    }


    @Override
    public void setAnalyticsCollection() {

        // The consent value is read at call time and queued into the measurement object, so call
        // again after consent changes.
        Boolean analyticsCollectionEnabled = AppUtils.hasAcceptedStatisticsConsent();
        FirebaseAnalytics mFirebaseAnalytics
                = ((FirebaseAnalytics) (target));
        g1 measurement = mFirebaseAnalytics.a;
        // getClass() acts only as an early null check on the measurement object.
        measurement.getClass();
        measurement.f(new l1_2(measurement, analyticsCollectionEnabled, 0));

    }

    /// Send Analytics Data
    ///
    /// @param bundle event parameters
    /// @param name event name
    @Override
    public void logEvent(Bundle bundle, String name) {

        // Without consent the event is dropped, not buffered for later.
        if (AppUtils.hasAcceptedStatisticsConsent()) {

            FirebaseAnalytics mFirebaseAnalytics
                    = ((FirebaseAnalytics) (target));
            g1 measurement = mFirebaseAnalytics.a;
            measurement.getClass();
            measurement.f(new q1_2(measurement, (String) null, name, bundle, false));
        }
    }

    /// Send Analytics Data
    ///
    /// @param name Screen name
    @Override
    public void logScreenView(String name) {

        if (AppUtils.hasAcceptedStatisticsConsent()) {

            Bundle bundle = new Bundle();
            // The same name fills both screen_class and screen_name of the screen_view event.
            bundle.putString("screen_class", name);
            bundle.putString("screen_name", name);

            FirebaseAnalytics mFirebaseAnalytics
                    = ((FirebaseAnalytics) (target));
            g1 measurement = mFirebaseAnalytics.a;
            measurement.getClass();
            measurement.f(new q1_2(measurement, (String) null, "screen_view", bundle, false));
        }
    }

    @Override
    public boolean closeDrawerIfOpen(View drawerView) {

        DrawerLayout drawerLayout = ((DrawerLayout) (target));
        drawerLayout.getClass();

        // Lock mode 2 is DrawerLayout.LOCK_MODE_LOCKED_OPEN; a drawer locked open is left alone
        // and false is returned.
        if (drawerLayout.isDrawerOpen(drawerView) && drawerLayout.getDrawerLockMode(drawerView) != 2) {

            drawerLayout.closeDrawer(drawerView);
            return true;
        }
        return false;
    }

    @Override
    /// Do Nothing
    public long getSegmentNum(long input, long buffer) {
        return 0L;
    }


    @Override
    public Object getItem(int position) {

        // Type 21 reads the g_2 list d; every other type reads the adapter's deletedFiles. size
        // uses the same split, so the two must change together.
        switch (type) {
            default:
                return ((SimpleFileListAdapter) (target)).deletedFiles.get(position);

            case 21:
                return ((g_2) (target)).d.get(position);
        }
    }

    @Override
    public long skipBytes(long n) throws IOException {

        // A negative count skips nothing and returns 0.
        if (n < 0L) {

            return 0L;
        }

        long remaining = n;
        while (remaining > 0) {


            InputStream inputStream = ((InputStream) (target));
            // skip may return 0 before the end, so a single read tells progress from end of
            // stream. For n = 10: skip 4 leaves 6, skip 0 then a byte read leaves 5, skip 5 leaves
            // 0, result 10; had read returned -1 at 6, the result would be 4.
            long skip = inputStream.skip(remaining);

            if (skip > 0) {

                remaining -= skip;
                continue;

            } else if (inputStream.read() == -1) {

                break;

            } else {

                --remaining;
            }
        }

        return n - remaining;
    }

    @Override
    public boolean isAllowed() {

        // Unconditionally true.
        return true;
    }

    @Override
    public String get() {

        // Reads the adapter's current path at each call, so it follows navigation.
        return ((FileListFragment) (target)).getFileAdapter().currentPath;
    }

    @Override
    public boolean onItemSelected(int index) {
        // Type 15 wraps the files view; the index picks an entry from the storage roots held by
        // the shared switch holder.
        if (type == 15) {
            // the files view's storage spinner: show the chosen storage root
            ((app.files.FileViewFragment) target).navigateTo(((app.storage.StorageRoots) app.support.SwitchHolder.getInstance().target).paths.get(index));
            return true;
        }
        // Every other type delegates to the popup holder.
        return ((PopupHolder) target).canHandle(index);
    }

    @Override
    public short readByte() throws IOException {

        // End of stream throws MessageListener instead of returning -1, so results are 0 to 255.
        int byteVal = ((InputStream) (target)).read();
        if (byteVal == -1) {

            throw new MessageListener();
        }
        return (short) (byteVal);
    }

    @Override
    public y1_2 j(View v, y1_2 insets) {

        switch (type) {
            case 5: {
                AppBarLayout appBarLayout = ((AppBarLayout) target);
                appBarLayout.getClass();
                y1_2 newInsets = null;
                WeakHashMap viewMap = x0_2.a;

                // The insets are kept only when f0_2.b passes for the bar; otherwise null is
                // recorded.
                if (f0_2.b(appBarLayout)) {
                    newInsets = insets;
                }

                // Compared with the last insets recorded in AppliedInsets, so repeated identical
                // insets skip the redraw and relayout.
                if (!s0.ObjectsCompat.a(AppliedInsets.get(appBarLayout), newInsets)) {

                    AppliedInsets.put(appBarLayout, newInsets);
                    // Drawing is turned on only when a status bar foreground exists and the kept
                    // insets report d() above 0.
                    appBarLayout.setWillNotDraw(!((appBarLayout.getStatusBarForeground() != null && newInsets != null && newInsets.d() > 0)));
                    appBarLayout.requestLayout();
                }

                break;
            }

            default: {

                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
                if (!s0.ObjectsCompat.a(AppliedInsets.get(coordinatorLayout), insets)) {
                    AppliedInsets.put(coordinatorLayout, insets);
                    // The status bar background is drawn only when d() is above 0; the view skips
                    // drawing if that is off and it has no background.
                    boolean drawStatusBarBackground = insets.d() > 0;
                    AppliedInsets.setDrawStatusBarBackground(coordinatorLayout, drawStatusBarBackground);
                    coordinatorLayout.setWillNotDraw(!drawStatusBarBackground && coordinatorLayout.getBackground() == null);
                    w1_2 insetsImpl = insets.a;
                    if (!insetsImpl.m()) {

                        int childCount = coordinatorLayout.getChildCount();

                        for (int index = 0; index < childCount; ++index) {
                            View child = coordinatorLayout.getChildAt(index);
                            WeakHashMap viewMap = x0_2.a;
                            if (f0_2.b(child)) {
                                if (((e0.CoordinatorLayoutParams) child.getLayoutParams()).a != null && insetsImpl.m()) {
                                    break;
                                }
                            }
                        }
                    }

                    coordinatorLayout.requestLayout();
                    break;
                }
            }
        }

        // The insets are returned unchanged for both types, not consumed.
        return insets;
    }

    @Override
    public long getNextSegmentAvailableTimeUs(long presentationTimeUs, long timeUs) {
        // Returns the same sentinel that onLoadError uses for no delay.
        return -9223372036854775807L;
    }


    @Override
    public long getDurationUs(long timeUs, long positionUs) {
        // Echoes positionUs as the duration.
        return (positionUs);
    }

    @Override
    public void onLoadCanceled(SafeFlowCollector loadableRef, long elapsedRealtimeMs, long loadDurationMs, boolean released) {


        r2.n_2 loadable = (r2.n_2) loadableRef;
        ((e2.h_2) target).w(loadable, elapsedRealtimeMs, loadDurationMs);
    }

    @Override
    public void logTutorialBegin() {

        if (AppUtils.hasAcceptedStatisticsConsent()) {

            // Logged with an empty bundle and no stored target.
            ah.EventLogger.a(new Bundle(), "tutorial_begin");
        }
    }

    /// Send Analytics Data

    @Override
    public void logEventWithName(String screenName, String eventName) {

        // screenName becomes the logged event name; eventName travels only as the "name"
        // parameter.
        if (AppUtils.hasAcceptedStatisticsConsent()) {

            Bundle bundle = new Bundle();
            bundle.putString("name", eventName);

            ah.EventLogger.a(bundle, screenName);
        }
    }

    @Override
    public void logTutorialComplete() {

        if (AppUtils.hasAcceptedStatisticsConsent()) {

            ah.EventLogger.a(new Bundle(), "tutorial_complete");
        }
    }

    @Override
    public void onLoadCompleted(SafeFlowCollector loadableRef, long elapsedRealtimeMs, long loadDurationMs) {


        r2.n_2 loadable = (r2.n_2) loadableRef;
        e2.h_2 mediaSource = (e2.h_2) target;

        ShapePath loadEventInfo = new ShapePath(loadDurationMs);
        // Reports the completed load to the media source's listener before the manifest is
        // examined.
        mediaSource.q.r(loadEventInfo, loadable.x, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);

        DashManifest manifest = (DashManifest) loadable.A;
        DashManifest oldManifest = mediaSource.H;
        int oldPeriodCount;

        if (oldManifest == null) {

            oldPeriodCount = 0;
        } else {

            oldPeriodCount = oldManifest.getPeriodCount();
        }

        long newFirstPeriodStartTimeMs = manifest.getPeriod(0).startMs;
        int removedPeriodCount = 0;

        // Counts leading old periods that start before the new first period. Old starts 0, 10000
        // and 20000 with a new first start of 10000 give 1.
        while (removedPeriodCount < oldPeriodCount && mediaSource.H.getPeriod(removedPeriodCount).startMs < newFirstPeriodStartTimeMs) {

            ++removedPeriodCount;
        }


        if (manifest.dynamic) {

            boolean accepted = false;
            // After dropping removed periods the old manifest may not have more periods than the
            // new one: 3 old, 1 removed and 1 new gives 2 > 1, out of sync.
            if (oldPeriodCount - removedPeriodCount > manifest.getPeriodCount()) {
                x1.b_2.H("Loaded out of sync manifest");
            } else {

                long expiredPublishTime = mediaSource.N;
                // Accepted when N is unset or the publish time times 1000 exceeds N; acceptance
                // resets the rejection counter M.
                if (expiredPublishTime == -9223372036854775807L || manifest.publishTimeMs * 1000L > expiredPublishTime) {

                    mediaSource.M = 0;
                    accepted = true;

                } else {

                    x1.b_2.H("Loaded stale dynamic manifest: " + manifest.publishTimeMs + ", " + mediaSource.N);
                }
            }

            // Rejected manifests are reloaded until the retry limit is reached.
            if (!accepted) {
                // M is compared before it increments, and the delay uses the new value: the first
                // rejection waits 0 ms, the second 1000 ms, until the limit from m.C.
                if (mediaSource.M++ < mediaSource.m.C(loadable.x)) {

                    long retryDelayMs = Math.min((mediaSource.M - 1) * 1000, 5000);
                    mediaSource.D.postDelayed(mediaSource.v, retryDelayMs);
                } else {
                    // Past the limit the failure is stored in C; H keeps the previous manifest
                    // because of the return.
                    mediaSource.C = new StaleManifestException();
                }
                return;
            }
        }

        mediaSource.H = manifest;

        boolean manifestLoadPending = mediaSource.I;
        mediaSource.I = manifest.dynamic & manifestLoadPending;
        // J is when the load started and K when it completed, both on the elapsedRealtime clock.
        mediaSource.J = elapsedRealtimeMs - loadDurationMs;
        mediaSource.K = elapsedRealtimeMs;
        synchronized (mediaSource.t) {
            // F moves to the manifest's own location, or to y.x if there is none, only when this
            // load used the current F.
            if (loadable.w.a == mediaSource.F) {
                Uri manifestLocation = mediaSource.H.location;
                mediaSource.F = manifestLocation == null ? loadable.y.x : manifestLocation;
            }
        }


        // Time resolution happens only for the first manifest; later ones just shift O by the
        // removed periods.
        if (oldPeriodCount == 0) {
            manifest = mediaSource.H;
            if (manifest.dynamic) {

                // A manifest without a timing element falls back to v(), like the NTP schemes.
                UtcTimingElement utcTiming = manifest.utcTiming == null ? null : new UtcTimingElement(manifest.utcTiming.schemeIdUri, manifest.utcTiming.value);
                if (utcTiming == null) {
                    mediaSource.v();
                } else {

                    String scheme = utcTiming.w;
                    if (x1.MediaUtil.a(scheme, "urn:mpeg:dash:utc:direct:2014") || x1.MediaUtil.a(scheme, "urn:mpeg:dash:utc:direct:2012")) {
                        try {
                            // Direct schemes carry the time in the value; L becomes the parsed
                            // time minus K. A parse error is logged and processing continues.
                            mediaSource.L = x1.MediaUtil.T(utcTiming.x) - mediaSource.K;
                            mediaSource.x(true);
                        } catch (n0 parseError) {
                            x1.b_2.q("Failed to resolve time offset.", parseError);
                            mediaSource.x(true);
                        }

                    } else if (x1.MediaUtil.a(scheme, "urn:mpeg:dash:utc:http-iso:2014") || x1.MediaUtil.a(scheme, "urn:mpeg:dash:utc:http-iso:2012")) {

                        e2.Iso8601Parser parser = new e2.Iso8601Parser();
                        Uri timingUri = Uri.parse(utcTiming.x);
                        r2.n_2 timingLoadable = new r2.n_2(mediaSource.z, timingUri, 5, parser);
                        e2.UtcTimestampCallback callback = new e2.UtcTimestampCallback(mediaSource);
                        // HTTP schemes load the value as a URI with the matching parser, and the
                        // callback resumes processing later, so x(true) is not called here.
                        long startTimeMs = mediaSource.A.f(timingLoadable, callback, 1);

                        ShapePath timingEventInfo = new ShapePath(timingLoadable.v, timingLoadable.w, startTimeMs);
                        mediaSource.q.w(timingEventInfo, timingLoadable.x, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);

                    } else if (x1.MediaUtil.a(scheme, "urn:mpeg:dash:utc:http-xsdate:2014") || x1.MediaUtil.a(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")) {

                        SubscriptionNotifier parser = new SubscriptionNotifier(27);
                        Uri timingUri = Uri.parse(utcTiming.x);
                        r2.n_2 timingLoadable = new r2.n_2(mediaSource.z, timingUri, 5, parser);
                        e2.UtcTimestampCallback callback = new e2.UtcTimestampCallback(mediaSource);
                        long startTimeMs = mediaSource.A.f(timingLoadable, callback, 1);

                        ShapePath timingEventInfo = new ShapePath(timingLoadable.v, timingLoadable.w, startTimeMs);
                        mediaSource.q.w(timingEventInfo, timingLoadable.x, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);

                    } else if (x1.MediaUtil.a(scheme, "urn:mpeg:dash:utc:ntp:2014") || x1.MediaUtil.a(scheme, "urn:mpeg:dash:utc:ntp:2012")) {

                        mediaSource.v();

                    } else {

                        // Unknown schemes are logged and processing continues without a time
                        // offset.
                        x1.b_2.q("Failed to resolve time offset.", new IOException("Unsupported UTC timing scheme"));
                        mediaSource.x(true);
                    }

                }
            } else {

                mediaSource.x(true);
            }

        } else {

            // O advances by the periods dropped from the front, keeping later period numbering
            // continuous.
            mediaSource.O += removedPeriodCount;
            mediaSource.x(true);
        }
    }

    @Override
    public RangedUri getSegmentUrl(long durationUs) {

        // Ignores durationUs; every request gets the same target URI.
        return (RangedUri) (target);
    }

    @Override
    public boolean isExplicit() {
        // Unconditionally true.
        return true;
    }

    @Override
    public int size() {

        switch (type) {
            default:
                return ((SimpleFileListAdapter) (target)).deletedFiles.size();

            case 21:
                return ((g_2) (target)).d.size();
        }
    }

    @Override
    public int getMaxProgress() {
        // Progress is out of 100.
        return 100;
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // Big-endian: bytes 0x12 then 0x34 give 0x1234, 4660. End of stream in either read throws.
        int a = readByte();
        int b = readByte();
        return a << 8 | b;
    }


    @Override
    synchronized public void showNotification(int notificationId, Notification notification) {
        ((DownloadNotifier) (target)).showNotification(notificationId, notification);

    }

    @Override
    public int readFully(int len, byte[] buffer) throws IOException {

        int totalLength = 0;
        int bytesRead = 0;

        // Reads until len bytes arrive or the stream ends; a partial read is returned, so len 8 on
        // a 5-byte stream gives 5.
        while (totalLength < len && (bytesRead = ((InputStream) (target)).read(buffer, totalLength, len - totalLength)) != -1) {
            totalLength += bytesRead;
        }

        // Throws only when the stream ended before any byte; len 0 skips the loop and returns 0.
        if (totalLength == 0 && bytesRead == -1) {
            throw new MessageListener();
        }

        return totalLength;
    }

    @Override
    public long getFirstAvailableSegmentNum(long durationUs, long seekPositionsUs) {
        // Unconditionally 0.
        return 0L;
    }


    /// rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {

        // The cast to the type variable is unchecked, so any throwable leaves as if unchecked; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
