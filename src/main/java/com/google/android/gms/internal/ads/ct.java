package com.google.android.gms.internal.ads;

/** Told that a request failed. */
public interface ct {
    void a_4();
}
