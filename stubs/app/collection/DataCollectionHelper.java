// Stand-in for Firebase Crashlytics' data-collection switch: the in-memory flag, its stored copy
// and the task that waiters block on until collection is on.
package app.collection;

import android.content.SharedPreferences;

import app.tasks.TaskCompletionSource;

public final class DataCollectionHelper {
    public final Object preferences;
    public final Object taskLock = new Object();
    public boolean setInManifest;
    public Boolean collectionEnabled;
    public boolean taskResolved;
    public Object enabledTask = new TaskCompletionSource();

    public DataCollectionHelper(SharedPreferences preferences) {
        this.preferences = preferences;
        if (preferences.contains("firebase_crashlytics_collection_enabled")) {
            collectionEnabled = preferences.getBoolean("firebase_crashlytics_collection_enabled", false);
        }
    }

    /** Unset means on, as when nothing in the manifest or the preferences turns it off. */
    public synchronized boolean isCollectionEnabled() {
        return collectionEnabled == null || collectionEnabled;
    }
}
