package com.google.android.gms.internal.ads;

import adclient.AdRequestData;

/**
 * An ad request as the ads code keeps it: its data (d) and whether it is a query-only request
 * (q).
 */
public final class AdRequestInfo {
    public AdRequestData d;
    public boolean q;
}
