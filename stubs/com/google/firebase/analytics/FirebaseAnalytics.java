// Stand-in for Firebase Analytics: one measurement client per process that keeps the collection
// switch and writes logged events to logcat; nothing is uploaded.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.g1;

public final class FirebaseAnalytics {
    private static volatile FirebaseAnalytics instance;

    public final g1 a;

    private FirebaseAnalytics(g1 measurement) {
        this.a = measurement;
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics(new g1(context.getApplicationContext()));
                }
            }
        }
        return instance;
    }
}
