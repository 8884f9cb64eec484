package com.google.android.gms.internal.ads;

/**
 * Receives the outcome of a future: its value or its failure.
 */
public interface rw0 {
    void i(Object result);

    void w(Throwable error);
}
