// Stand-in for Firebase Crashlytics' core: collection state, the report handler and start time.
package app.crashlytics;

import android.content.Context;

import app.collection.DataCollectionHelper;

public final class CrashCore {
    public final DataCollectionHelper dataCollection;
    public final CrashlyticsHandler handler = new CrashlyticsHandler();
    public final long startTime = System.currentTimeMillis();

    public CrashCore(Context context) {
        dataCollection = new DataCollectionHelper(
                context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE));
    }
}
