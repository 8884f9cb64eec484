// Stand-in for the Firebase Analytics measurement client: runs its operations one at a time on a
// worker thread and keeps whether collection is on.
package com.google.android.gms.internal.measurement;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class g1 {
    public final Context context;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    public volatile boolean collectionEnabled;

    public g1(Context context) {
        this.context = context;
    }

    /** Queues an operation. */
    public void f(Runnable operation) {
        worker.execute(operation);
    }
}
