package com.google.android.gms.internal.ads;

/** Receives the value of a finished request. */
public interface RequestResultListener {
    void l(Object result);
}
