/*
 * Defers one call as a Runnable. For kind 2 it builds request parcels from the loader's context
 * and the Request argument, then sends them to the loader's service; any other kind does nothing.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import adclient.Request;
import adclient.RequestParcels;
import adsdk.NativeLoader;

/**
 * A deferred call, by kind: 2 loads a native ad request on the loader's service.
 */
public final class wd1 implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object argument;

    public wd1(Object owner, int kind, Object argument) {
        this.owner = owner;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind == 2) {
            NativeLoader loader = (NativeLoader) owner;
            try {
                loader.service.loadAd(RequestParcels.create(loader.context, (Request) argument));
            } catch (RemoteException e) {
                ts.d();
            }
        }
    }
}
