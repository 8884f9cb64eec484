package com.google.android.gms.internal.ads;

/**
 * Context of an ads event: the ad unit and request it belongs to.
 */
public final class g90 {
    public String adUnitId;
    public String requestId;
}
