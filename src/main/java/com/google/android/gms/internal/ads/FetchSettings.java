package com.google.android.gms.internal.ads;

/**
 * Fetch settings: a is the minimum interval between fetches, in seconds.
 */
public final class FetchSettings {
    public long a;
}
