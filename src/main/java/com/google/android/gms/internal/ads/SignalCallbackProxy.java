package com.google.android.gms.internal.ads;

import android.os.IBinder;

/** The proxy of the signal callback interface. */
public final class SignalCallbackProxy extends wb_2 {
    public SignalCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.signals.ISignalCallback");
    }
}
