// Stand-in for Firebase Analytics' flag loader: there are no remote flags to load here.
package com.google.android.gms.internal.measurement;

public final class m9_2 {
    public static volatile boolean loaded;

    public static void a() {
        loaded = true;
    }
}
