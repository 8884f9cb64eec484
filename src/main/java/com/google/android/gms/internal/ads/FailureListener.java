package com.google.android.gms.internal.ads;

/** Told that a request failed. */
public interface FailureListener {
    void a_4();
}
