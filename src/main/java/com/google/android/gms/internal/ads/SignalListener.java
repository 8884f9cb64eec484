package com.google.android.gms.internal.ads;

/** Told when an ad's signal is ready (a) and when its validator page has loaded (q). */
public interface SignalListener {
    void a();

    void q(String url, int code, String message, boolean flag);
}
