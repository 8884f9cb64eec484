package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/**
 * The remote side of a native ad view; l() releases it.
 */
public interface RemoteNativeAdView {
    void l() throws RemoteException;
}
