package com.google.android.gms.internal.ads;

import android.os.IBinder;

/** The proxy of the signal callback interface. */
public final class dg_2 extends wb_2 {
    public dg_2(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.signals.ISignalCallback");
    }
}
