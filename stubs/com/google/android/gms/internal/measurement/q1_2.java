// Stand-in for the Firebase Analytics operation that logs an event: written to logcat while
// collection is on.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

public final class q1_2 implements Runnable {
    public final g1 measurement;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean fromApp;

    public q1_2(g1 measurement, String origin, String name, Bundle params, boolean fromApp) {
        this.measurement = measurement;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.fromApp = fromApp;
    }

    @Override
    public void run() {
        if (measurement.collectionEnabled) {
            Log.d("Analytics", name + " " + params);
        }
    }
}
