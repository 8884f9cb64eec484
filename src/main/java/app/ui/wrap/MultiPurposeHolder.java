/*
 * Bundles many unrelated callbacks and helpers around one untyped target: each method casts target
 * to the type it needs, so a holder must be built with the target its callers use, or the cast
 * throws ClassCastException. The int constructor picks a default target from kind, and toString, n
 * and m branch on kind. With kind 29 the target is an EnumMap from each p1_2 mode to an h_2
 * source, which fromConsentString parses and toString writes back in the same form. Other methods
 * forward menu, insets, loader, task and download events to the objects held in target.
 */
package app.ui.wrap;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;

import o.ActionMenuView;
import o.Toolbar;

import com.google.android.gms.internal.ads.InterstitialChain;
import com.google.android.gms.internal.ads.AdOverlay;
import com.google.android.gms.internal.ads.kd_2;
import com.google.android.gms.internal.ads.PageErrorListener;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.material.navigation.NavigationView;

import adblock.AdblockManager;
import analytics.Analytics;
import app.download2.DownloadTask;
import app.download2.MediaDownloadTask;
import app.helpers.AppHelpers;
import adlayers.LayerBase;
import logging.Logger2;
import progress.ProgressCallback;
import media.filename.ProgressTracker;
import media.filename.SampleListener;

import app.future.ListenableFuture;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import n.l_2;

import n4.ToolbarMenuClickForwarder;

import o.MenuItemHoverListener;
import o.q3_2;
import o.x3_2;

import o2.m_2;

import q9.ScrimInsetsFrameLayout;

import r2.k_2;

import app.consent2.FormErrorListener;
import app.consent2.FormLoadState;

import t0.f0_2;
import t0.w1_2;
import t0.w_2;
import t0.x0_2;
import t0.y1_2;

import t2.AdLoadStarter;

import u5.ShapeAppearance;
import u5.EdgeTreatment;
import u5.CornerTreatment;

import app.analytics.dispatch.h_2;
import app.analytics.dispatch.p1_2;

/** Holds a single target object whose type depends on {@code kind}. */
public final class MultiPurposeHolder
        implements MenuItemHoverListener,
                PageErrorListener,
                n.j_2,
                z8.TaskContinuation,
                p2.ValueFactory,
                od.a_2,
                w_2,
                FormErrorListener,
                ea.DisplaySource,
                r2.f_2,
                AdLoadStarter,
                SampleListener,
                ProgressCallback,
                o6.a_2,
                InterstitialChain {

    /**
     * Its real type is fixed by the constructor used, and methods below cast it without checking
     * kind first.
     */
    public Object target;

    /**
     * Read by toString, n and m to choose behavior.
     */
    public final int kind;

    public MultiPurposeHolder(int kind) {
        this.kind = kind;
        // Any kind without a case gets an empty ConcurrentHashMap; kind 29 gets an empty consent
        // map that toString renders as all UNSET.
        switch (kind) {
            case 9:
                target = new m_2(9);
                break;

            case 26:
                // Kind 26 fetches the system ConnectivityManager from the application context,
                // which isConnected and isNetworkConnected read.
                target =
                        (ConnectivityManager)
                                AppHelpers.application.getSystemService(Context.CONNECTIVITY_SERVICE);
                break;
            case 29:
                target = new EnumMap<>(p1_2.class);
                break;
            default:
                target = new ConcurrentHashMap<>();
                new AtomicInteger(0);
                break;
        }
    }

    /**
     * Wraps an already built target; nothing checks that kind matches target's type.
     */
    public MultiPurposeHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public static MultiPurposeHolder obtainCollectionItem(
            boolean selected,
            int rowIndex,
            int rowSpan,
            int cellIndex,
            int cellSpan
            ) {

        // CollectionItemInfo.obtain takes row index, row span, column index, column span, heading
        // and selected, so heading is always false and selected goes last.
        var itemInfo =
                AccessibilityNodeInfo.CollectionItemInfo.obtain(
                        rowIndex,
                        rowSpan,
                        cellIndex,
                        cellSpan,
                        false,
                        selected);

        return new MultiPurposeHolder(itemInfo, 23);
    }

    /**
     * Copies the given entries into a fresh EnumMap, so later changes to map do not reach this
     * holder.
     */
    public MultiPurposeHolder(EnumMap<p1_2, h_2> map) {
        kind = 29;
        target = new EnumMap<>(p1_2.class);
        ((EnumMap<p1_2, h_2>) target).putAll(map);
    }

    // a leading '1' followed by one source char for every consent type
    public static MultiPurposeHolder fromConsentString(String consent) {
        EnumMap<p1_2, h_2> map = new EnumMap<>(p1_2.class);
        // Needs at least one character per p1_2 value after the leading '1'; for example, if p1_2
        // had three values the string must be four or more characters long. Shorter input or a
        // different first character yields an empty map, and a null string throws
        // NullPointerException.
        if (consent.length() <= p1_2.values().length || consent.charAt(0) != '1') {
            return new MultiPurposeHolder(29); // failsafe
        }

        var i = 1; // skip the leading '1'
        // Reads one character per mode in declaration order; characters past the last mode are
        // ignored, and a character matching no h_2 value's v becomes UNSET.
        for (var mode : p1_2.values()) {
            char c = consent.charAt(i);
            i++;
            h_2 source = h_2.UNSET;
            for (var value : h_2.values()) {
                if (value.v == c) {
                    source = value;
                    break;
                }
            }
            map.put(mode, source);
        }
        return new MultiPurposeHolder(map);
    }

    /**
     * Only valid when target is the consent EnumMap of kind 29; otherwise the cast throws.
     */
    public void setConsent(p1_2 mode, h_2 consent) {
        ((EnumMap<p1_2, h_2>) target).put(mode, consent);
    }

    @Override
    public Object a_5() {
        return new r8.d_2((r8.c_2) ((r8.c_2) target).v);
    }

    @Override
    public Object c() {
        Object defaultValue = ShapeAppearance.U;
        x3_2 holder = (x3_2) target;
        x5.CornerSize first = (x5.CornerSize) holder.a;
        EdgeTreatment fifth = (EdgeTreatment) holder.e;
        CornerTreatment sixth = (CornerTreatment) holder.f;
        x5.CornerSize second = (x5.CornerSize) holder.b;
        x5.CornerSize third = (x5.CornerSize) holder.c;
        x5.CornerSize fourth = (x5.CornerSize) holder.d;
        if_.b_2 seventh = (if_.b_2) holder.g;
        // Arguments go in holder field order a, b, c, d, e, f, g, whatever order the locals were
        // read in.
        return new ShapeAppearance(first, second, third, fourth, fifth, sixth, seventh);
    }

    public void setConsentFromCode(p1_2 mode, int consentCode) {
        h_2 source;
        // Codes -20 and 0 both give API; any code outside the five listed gives UNSET instead of
        // failing.
        switch (consentCode) {
            case -30:
                source = h_2.TCF;
                break;
            case -20:
                source = h_2.API;
                break;
            case -10:
                source = h_2.MANIFEST;
                break;
            case 0:
                source = h_2.API;
                break;
            case 30:
                source = h_2.INITIALIZATION;
                break;
            default:
                source = h_2.UNSET;
                break;
        }
        ((EnumMap<p1_2, h_2>) target).put(mode, source);
    }

    @Override
    public String toString() {
        // Only kind 29 has a custom form; other kinds fall back to Object.toString. For example, a
        // map with every mode UNSET gives '1' followed by UNSET's character once per mode, which
        // fromConsentString parses back to the same map.
        switch (kind) {
            case 29:
                var sb = new StringBuilder();
                sb.append('1');
                for (p1_2 mode : p1_2.values()) {
                    h_2 consent = ((EnumMap<p1_2, h_2>) target).get(mode);
                    if (consent == null) consent = h_2.UNSET; // missing entries count as unset
                    sb.append(consent.v);
                }
                return sb.toString();
        }
        return super.toString();
    }

    /**
     * Leaves target null, so methods that null-check it (isReady, onLoadError, onLoadCompleted) do
     * nothing, while methods that dereference it fail with NullPointerException.
     */
    public MultiPurposeHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    @Override
    public ListenableFuture a_7() {
        var adsManager = (u7.b_2) target;

        // Builds the request from the target's own x field with the string "BANNER" and null for
        // the other arguments.
        return ((ListenableFuture)
                adsManager
                        .Q4(adsManager.x, null, "BANNER", null, null)
                        .J.h());
    }

    /**
     * Captures the Configuration object at construction; getCurrentLocale and isLanguage read it
     * later.
     */
    public MultiPurposeHolder(Context context) {
        kind = 19;
        target = context.getResources().getConfiguration();
    }

    public MultiPurposeHolder(Context context, GestureDetector.OnGestureListener listener) {
        kind = 16;
        // The null Handler makes GestureDetector use the calling thread's looper, so this must run
        // on a thread that has one.
        target = new GestureDetector(context, listener, null);
    }

    public Locale getCurrentLocale() {
        Locale locale;
        Configuration configuration = (Configuration) target;
        try {
            // From API 24 the locale comes from la.LocaleLists.k applied to the LocaleList; older
            // versions read the single deprecated locale field.
            if (Build.VERSION.SDK_INT >= 24) {
                locale = la.LocaleLists.k(configuration.getLocales());
            } else {
                locale = configuration.locale;
            }
        } catch (Exception e) {
            // Any failure falls back to the JVM default locale instead of propagating, after the
            // error is logged.
            locale = Locale.getDefault();
            Logger2.log(e);
        }
        return locale;
    }

    public boolean isLanguage(String languageCode) {
        String language = "";
        try {
            language = getCurrentLocale().getLanguage();
        } catch (Exception e) {
            Logger2.log(e);
        }
        // Passing the code through Locale normalises it the same way as the current language, so
        // "EN" still matches a locale whose language is "en". If reading the locale fails, the
        // empty default is compared instead.
        return language.equals(new Locale(languageCode).getLanguage());
    }

    public String serialize(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            // Encoder settings come from the four fields of the JsonEncoderConfig held in target.
            mb.JsonValueWriter encoder =
                    new mb.JsonValueWriter(
                            stringWriter,
                            ((mb.JsonEncoderConfig) target).a,
                            ((mb.JsonEncoderConfig) target).b,
                            ((mb.JsonEncoderConfig) target).c,
                            ((mb.JsonEncoderConfig) target).d);
            encoder.h(obj);
            encoder.j();
            // The flush comes before stringWriter is read so buffered output is included.
            encoder.b.flush();
        } catch (IOException unused) {
        }
        // An IOException is swallowed, so the result holds whatever was written before the
        // failure.
        return stringWriter.toString();
    }

    @Override
    public void onReset() {}

    @Override
    public b4.f_2 onLoadError(
            r2.SafeFlowCollector request,
            long elapsed,
            long duration,
            IOException error,
            int attempt) {
        // A null target makes this a no-op apart from the return value, which is k_2.e in every
        // case.
        e2.NtpSyncCallback callback = (e2.NtpSyncCallback) target;
        if (callback != null) {
            e2.h_2 source = callback.a;
            x1.b_2.q("Failed to resolve time offset.", error);
            source.x(true);
        }
        return k_2.e;
    }

    @Override
    public void onLoadCanceled(r2.SafeFlowCollector request, long elapsed, long duration, boolean released) {}

    @Override
    public void onLoadCompleted(r2.SafeFlowCollector request, long elapsed, long duration) {
        e2.NtpSyncCallback callback = (e2.NtpSyncCallback) target;
        if (callback != null) {
            IOException error = null;
            // The ClockSyncState flag c is read under its lock b; when c is false the completed
            // load is treated as a failure and takes the same log-and-x(true) path as onLoadError.
            synchronized (s2.ClockSyncState.b) {
                if (!s2.ClockSyncState.c) {
                    error = new IOException(new ConcurrentModificationException());
                }
            }
            if (error != null) {
                e2.h_2 source = callback.a;
                x1.b_2.q("Failed to resolve time offset.", error);
                source.x(true);
            } else {
                // The callback's b() runs only on this success branch.
                callback.b();
            }
        }
    }

    @Override
    public void showNext() {
        // Advances a chain of displayers: the current entry is destroyed and the next one shown.
        LayerBase chain = (LayerBase) target;
        int index = chain.currentIndex;
        ArrayList<?> list = chain.entries;
        // The bounds check stops currentIndex from running past the end. For example, with two
        // entries and currentIndex 1, entry 1 is destroyed, currentIndex becomes 2, nothing is
        // shown and the all-used event is logged.
        if (index < list.size()) {
            chain.current().destroy();
            chain.currentIndex++;
        }
        if (chain.currentIndex < list.size()) {
            chain.current().show();
        }

        // Once currentIndex equals the list size, each further call logs the event again while
        // analytics is enabled; an empty list logs it on the first call.
        if (chain.currentIndex == list.size() && Analytics.instance.isEnabled()) {
            Analytics.logEvent(new Bundle(), "my_ad_all_interstitial_displayers_used");
        }
    }

    public void setTopMargin(int i) {
        ViewGroup view = (ViewGroup) target;
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Skipping an unchanged margin avoids an extra setLayoutParams, which requests a new
        // layout. The layout params must be MarginLayoutParams or the cast throws.
        if (i != marginLayoutParams.topMargin) {
            marginLayoutParams.setMargins(
                    marginLayoutParams.leftMargin,
                    i,
                    marginLayoutParams.rightMargin,
                    marginLayoutParams.bottomMargin);
            view.setLayoutParams(marginLayoutParams);
        }
    }

    public int measureHeight() {
        ViewGroup viewGroup = (ViewGroup) target;
        int measuredHeight = viewGroup.getMeasuredHeight();
        // A height of 0 is taken to mean not yet measured; measure(0, 0) passes UNSPECIFIED specs
        // of size 0, so the view reports its natural height. A view whose natural height really is
        // 0 is measured again on every call.
        if (measuredHeight == 0) {
            viewGroup.measure(0, 0);
            measuredHeight = viewGroup.getMeasuredHeight();
        }
        return measuredHeight;
    }

    public boolean isReady() {
        p0.ReadyFlag signal = (p0.ReadyFlag) target;
        // A null target and an unset flag both give false; the flag is read under the flag
        // object's own monitor.
        if (signal != null) {
            synchronized (signal) {
                if (signal.a) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void g(hm.DisplayReceiver listener) {
        // Hands the WindowManager's default display to the listener synchronously.
        listener.l(((WindowManager) target).getDefaultDisplay());
    }

    @Override
    public Object u(z8.Task task) {
        j4_2 client = (j4_2) target;

        // Only tasks for which both i() and d are false are examined; all others pass through
        // unchanged.
        if (!task.i() && !task.d) {
            Exception error = task.f();
            if (error instanceof d8.ServiceCallException) {
                int code = ((d8.ServiceCallException) error).v.v;
                // These codes fall back to the AppSetIdSource held in the client's x field and
                // return its e() result instead of the error.
                if (code == 43001 || code == 43002 || code == 43003 || code == 17) {
                    return ((o8.AppSetIdSource) client.x).e();
                }

                // Codes 43000 and 15 replace the task with one built from a new Exception carrying
                // a readable message; any other ServiceCallException code, and any other exception
                // type, keeps the original task.
                return code == 43000
                        ? com.bumptech.glide.c_2.q(
                                new Exception(
                                        "Failed to get app set ID due to an internal error. Please try"
                                                + " again later."))
                        : code == 15
                                ? com.bumptech.glide.c_2.q(
                                        new Exception(
                                                "The operation to get app set ID timed out. Please"
                                                        + " try again later."))
                                : task;
            }
        }

        return task;
    }

    public boolean isConnected() {
        // Wi-Fi is checked first (ConnectivityManager.TYPE_WIFI is 1), then mobile (TYPE_MOBILE is
        // 0); either one connected gives true.
        return isNetworkConnected(1) || isNetworkConnected(0);
    }

    /**
     * Requires the kind 26 ConnectivityManager target; a missing network, a null target or any
     * exception from the lookup yields false, with exceptions logged.
     */
    public boolean isNetworkConnected(int networkType) {
        boolean connected = false;
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) target).getNetworkInfo(networkType);
            if (networkInfo != null && networkInfo.isConnected()) {
                connected = true;
            }
        } catch (Exception e) {
            Logger2.log(e);
        }
        return connected;
    }

    @Override
    public y1_2 j(View view, y1_2 insets) {
        ScrimInsetsFrameLayout layout = (ScrimInsetsFrameLayout) target;

        // The rect is created on the first insets dispatch and reused afterwards.
        if (layout.w == null) {
            layout.w = new Rect();
        }
        // Rect.set takes left, top, right, bottom, so the values of b(), d(), c() and a() fill
        // those slots in that order.
        layout.w.set(
                insets.b(),
                insets.d(),
                insets.c(),
                insets.a());
        q9.NavigationMenuPresenter presenter = layout.B;
        int topInset = insets.d();
        // Top padding changes only when the top inset differs from the stored S, and takes the
        // inset only while presenter.w has no children and Q is set, otherwise 0. For example,
        // with inset 48, an empty w and Q true, v gets top padding 48.
        if (presenter.S != topInset) {
            presenter.S = topInset;
            int i = 0;
            if (presenter.w.getChildCount() == 0 && presenter.Q) {
                i = presenter.S;
            }
            View paddedView = presenter.v;
            paddedView.setPadding(0, i, 0, paddedView.getPaddingBottom());
        }
        View bottomPaddedView = presenter.v;
        // Bottom padding follows a() on every dispatch, unlike the top padding above.
        bottomPaddedView.setPadding(0, bottomPaddedView.getPaddingTop(), 0, insets.a());
        x0_2.b(presenter.w, insets);

        w1_2 impl = insets.a;
        // Drawing is skipped when the insets equal k0.EdgeInsets.e or there is nothing in v to draw.
        layout.setWillNotDraw(
                impl.j().equals(k0.EdgeInsets.e)
                        || layout.v == null);

        f0_2.k(layout);
        return impl.c();
    }

    @Override
    public void n(l_2 menu) {
        // Kind 5 forwards the menu event to the ActionMenuView's callback and kind 6 to the
        // Toolbar's m0 callback; other kinds ignore it.
        switch (kind) {
            case 5: // ActionMenuView
                {
                    n.j_2 callback = ((ActionMenuView) target).Q;
                    if (callback != null) {
                        callback.n(menu);
                    }
                    return;
                }

            case 6: // Toolbar
                {
                    Toolbar toolbar = (Toolbar) target;
                    o.ActionMenuPresenter presenter = toolbar.v.O;
                    if (presenter == null || !presenter.f()) {
                        Iterator iterator = toolbar.e0.b.iterator();
                        if (iterator.hasNext()) {
                            h4.a_2.w(iterator.next());
                            throw null;
                        }
                    }

                    n.j_2 callback = toolbar.m0;
                    if (callback != null) {
                        callback.n(menu);
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public boolean m(l_2 menu, MenuItem menuItem) {
        // Returns true only when a forwarded listener reports that it handled the click; all other
        // kinds return false.
        switch (kind) {
            case 5: // ActionMenuView
                {
                    o.o_2 listener = ((ActionMenuView) target).V;
                    if (listener != null) {
                        // The ActionMenuView listener must be a ToolbarMenuClickForwarder whose w
                        // is a Toolbar; any other listener type throws ClassCastException.
                        Toolbar toolbar = (Toolbar) ((ToolbarMenuClickForwarder) listener).w;
                        Iterator iterator = toolbar.e0.b.iterator();
                        if (iterator.hasNext()) {
                            h4.a_2.w(iterator.next());
                            throw null;
                        }
                        q3_2 itemClickListener = toolbar.g0;
                        if (itemClickListener != null && itemClickListener.onMenuItemClick(menuItem)) {
                            return true;
                        }
                    }
                    return false;
                }

            case 6: // Toolbar
                {
                    n.j_2 callback = ((Toolbar) target).m0;
                    return callback != null && callback.m(menu, menuItem);
                }
            default:
                return false;
        }
    }

    private void onDetach(l_2 menu) {}

    /**
     * Cancels what p posted for this menu, since p uses the menu as the Handler token.
     */
    @Override
    public void e(l_2 menu, MenuItem menuItem) {
        ((n.CascadingMenuPopup) target).B.removeCallbacksAndMessages(menu);
    }

    @Override
    public void f(cb.ConsentFormError error) {
        FormLoadState consentState = (FormLoadState) target;

        // Clears g while holding the e lock, so threads reading g under the same lock see the
        // change.
        synchronized (consentState.e) {
            consentState.g = false;
        }
    }

    @Override
    public void p(l_2 menu, n.n_2 item) {
        n.CascadingMenuPopup popup = (n.CascadingMenuPopup) target;
        Handler handler = popup.B;
        // Every pending callback on the popup's handler is dropped first, not only those for this
        // menu.
        handler.removeCallbacksAndMessages(null);
        ArrayList<n.CascadingMenuInfo> arrayList = popup.D;

        int selectedIndex = -1;
        // Menus are matched by identity against each CascadingMenuInfo's b; an unknown menu
        // returns without posting anything.
        for (int i = 0; i < arrayList.size(); i++) {
            if (menu == ((n.CascadingMenuInfo) arrayList.get(i)).b) {
                selectedIndex = i;
                break;
            }
        }
        if (selectedIndex == -1) {
            return;
        }
        int nextIndex = selectedIndex + 1;

        // Posts a kd_2 carrying this holder, the next menu info (null when menu is the last one),
        // the item and the menu, with menu as token so e can cancel it, due 200 ms later on the
        // uptime clock. For example, with three infos and menu at index 2, the next info is null.
        popup.B.postAtTime(
                new kd_2(
                        this,
                        nextIndex < arrayList.size() ? (n.CascadingMenuInfo) arrayList.get(nextIndex) : null,
                        item,
                        menu,
                        4,
                        false),
                menu,
                SystemClock.uptimeMillis() + 200);
    }

    @Override
    public void q(String name, int value, String detail, boolean flag) {
        // All four arguments are ignored; only a non-null overlay on the n7.b_2 target is told
        // n0().
        AdOverlay overlay = ((n7.b_2) target).y;
        if (overlay != null) {
            overlay.n0();
        }
    }

    @Override
    public void onSampleTime(long time) {
        ProgressTracker progressTracker = (ProgressTracker) target;
        // Time samples update primaryFirst only when a primary range exists, while onSampleDone
        // covers the opposite case, so for a given state at most one of the two changes the
        // tracker.
        if (progressTracker.hasPrimaryRange()) {
            progressTracker.primaryFirst = time;
            progressTracker.updateProgress();
        }
    }

    @Override
    public void onSampleDone() {
        ProgressTracker progressTracker = (ProgressTracker) target;
        if (!progressTracker.hasPrimaryRange()) {
            // Without a primary range each finished sample raises secondaryFirst by one before
            // progress is recomputed.
            progressTracker.secondaryFirst += 1;
            progressTracker.updateProgress();
        }
    }

    // caps the value at 1000000 and stores it at most once per interval unless it is complete
    @Override
    public void updateSampleRate(int first, int second) {
        // Only the first value of the pair is used as progress.
        int[] values = AppHelpers.toProgressPair(first, second);
        MediaDownloadTask mediaDownloadTask = (MediaDownloadTask) target;
        long progress = values[0];
        // Locking the task keeps startOffset, pendingSave and pendingSave2 consistent with each
        // other across concurrent callers.
        synchronized (mediaDownloadTask) {
            mediaDownloadTask.startOffset = progress;
            if (progress > 1000000) {
                mediaDownloadTask.startOffset = 1000000;
            }
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // For example, 1,500,000 is capped to 1,000,000 and stored at once, while 400,000
            // arriving less than ONE_SECOND_MILLIS after pendingSave is only cached and
            // pendingSave2 becomes false.
            if (mediaDownloadTask.startOffset == 1000000
                    || elapsedRealtime - mediaDownloadTask.pendingSave
                            >= DownloadTask.ONE_SECOND_MILLIS) {
                AdblockManager.getInstance().storeProgress(mediaDownloadTask.downloadId, mediaDownloadTask.startOffset);
                mediaDownloadTask.pendingSave = elapsedRealtime;
                mediaDownloadTask.pendingSave2 = true;
            } else {
                AdblockManager.getInstance().cacheProgress(mediaDownloadTask.downloadId, mediaDownloadTask.startOffset);
                mediaDownloadTask.pendingSave2 = false;
            }
        }
    }
}
