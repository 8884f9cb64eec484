package com.google.android.gms.internal.ads;

/**
 * Versions sent with ad signals: the ads library (a), the advertising id (b) and Google Play
 * services (c).
 */
public final class SignalVersions {
    public final String a;
    public final String b;
    public final String c;

    public SignalVersions(String a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
