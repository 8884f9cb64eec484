package core;

import android.os.Bundle;

import app.helpers.AppHelpers;
import app.wrapper.TypedWrapper;
import com.google.firebase.analytics.FirebaseAnalytics;
import globals.AppGlobals;

/**
 * An app-wide component picked by kind; target is the object it works on. Kind 7 is the
 * analytics tracker (target the analytics service): init applies the user's consent to the
 * collection, logEvent sends an event.
 */
public class CoreComponent {
    public final int kind;
    public Object target;

    public CoreComponent(int kind, boolean unused) {
        this.kind = kind;
    }

    public CoreComponent(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** The analytics tracker, created on first use when MyApplication has not set one yet. */
    public static synchronized CoreComponent getInstance() {
        if (AppGlobals.analytics == null) {
            CoreComponent tracker = new CoreComponent(7, false);
            tracker.target = FirebaseAnalytics.getInstance(AppHelpers.application);
            AppGlobals.analytics = tracker;
            tracker.init();
        }
        return AppGlobals.analytics;
    }

    public void init() {
        new TypedWrapper(target, kind).setAnalyticsCollection();
    }

    public void logEvent(Bundle bundle, String name) {
        new TypedWrapper(target, kind).logEvent(bundle, name);
    }
}
