// Stand-in for the Firebase Analytics operation that turns collection on or off.
package com.google.android.gms.internal.measurement;

public final class l1_2 implements Runnable {
    public final g1 measurement;
    public final Boolean enabled;
    public final int kind;

    public l1_2(g1 measurement, Boolean enabled, int kind) {
        this.measurement = measurement;
        this.enabled = enabled;
        this.kind = kind;
    }

    @Override
    public void run() {
        measurement.collectionEnabled = enabled != null && enabled;
    }
}
