package com.google.android.gms.internal.ads;

import android.net.NetworkCapabilities;

/**
 * The capabilities of the current network, as last reported (w).
 */
public final class NetworkStatus {
    public NetworkCapabilities w;
}
