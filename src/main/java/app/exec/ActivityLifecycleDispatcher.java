/*
 * Receives Android activity lifecycle callbacks and fans them out to a shared list of listeners,
 * while counting activities that are started but not yet stopped so it can tell when the whole app
 * moves between foreground and background. The started and stopped handlers first forward the
 * per-activity event to every listener, then adjust startedCount and, on its 0→1 and 1→0
 * transitions, broadcast an app-level event. The created, destroyed, paused and resumed handlers
 * walk the list without calling any listener method. The listeners list must be assigned before
 * the first callback arrives.
 */
package app.exec;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import app.callbacks.ActivityCallbacks;
import app.callbacks.ActivityWrapper;
import app.listeners.ActivityLifecycleSource;
import app.listeners.LifecycleListener;

public final class ActivityLifecycleDispatcher extends ActivityCallbacks {
    /**
     * Activities started and not yet stopped; reaching 1 after an increment means foreground,
     * reaching 0 after a decrement means background.
     */
    public int startedCount;
    /**
     * Read by every dispatch loop and by findWrapper; it must be non-null before any callback or
     * lookup.
     */
    public ArrayList listeners;

    /**
     * Linear scan that returns the first ActivityWrapper whose source is the very same object as
     * the argument (identity, not equals), or null when none matches; listeners of other types are
     * skipped.
     */
    public final ActivityWrapper findWrapper(ActivityLifecycleSource activityLifecycleSource) {
        ArrayList listenerList = this.listeners;
        int count = listenerList.size();
        for (int i = 0; i < count; i++) {
            LifecycleListener lifecycleListener = (LifecycleListener) listenerList.get(i);
            if (!(lifecycleListener instanceof ActivityWrapper)) continue;
            ActivityWrapper activityWrapper = (ActivityWrapper) lifecycleListener;
            if (activityWrapper.source != activityLifecycleSource) continue;
            return activityWrapper;
        }
        return null;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        ArrayList listenerList = this.listeners;
        int count = listenerList.size();
        // Only getClass is called on each entry, so no listener method receives this event.
        for (int i = 0; i < count; ++i) {
            ((LifecycleListener)listenerList.get(i)).getClass();
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        ArrayList listenerList = this.listeners;
        int count = listenerList.size();
        for (int i = 0; i < count; ++i) {
            ((LifecycleListener)listenerList.get(i)).getClass();
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        ArrayList listenerList = this.listeners;
        int count = listenerList.size();
        for (int i = 0; i < count; ++i) {
            ((LifecycleListener)listenerList.get(i)).getClass();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        ArrayList listenerList = this.listeners;
        int count = listenerList.size();
        for (int i = 0; i < count; ++i) {
            ((LifecycleListener)listenerList.get(i)).getClass();
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // The size is read once, so a listener added while dispatch is running is not called in
        // this pass.
        ArrayList listenerList = this.listeners;
        int count = listenerList.size();
        for (int i = 0; i < count; ++i) {
            ((LifecycleListener)listenerList.get(i)).onActivityStarted(activity);
        }
        // Example: two activities start, the count goes to 1 and then 2, and onAppForeground fires
        // only at the first, after that activity's own onActivityStarted calls.
        ++this.startedCount;
        // First started activity: the app comes to the foreground.
        if (this.startedCount == 1) {
            ArrayList listenerList2 = this.listeners;
            int count2 = listenerList2.size();
            for (int i = 0; i < count2; ++i) {
                ((LifecycleListener)listenerList2.get(i)).onAppForeground();
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ArrayList listenerList = this.listeners;
        int count = listenerList.size();
        for (int i = 0; i < count; ++i) {
            ((LifecycleListener)listenerList.get(i)).onActivityStopped(activity);
        }
        // Example: with two started, stopping one leaves 1 and nothing more happens; stopping the
        // second reaches 0, and listeners get onAppBackground after their onActivityStopped.
        --this.startedCount;
        // Last activity stopped: the app goes to the background.
        if (this.startedCount == 0) {
            ArrayList listenerList2 = this.listeners;
            int count2 = listenerList2.size();
            for (int i = 0; i < count2; ++i) {
                ((LifecycleListener)listenerList2.get(i)).onAppBackground();
            }
        }
    }
}
