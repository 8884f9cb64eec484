package com.google.android.gms.internal.ads;

/** Receives a background value, or why it failed. */
public interface dn0 extends rw0 {
}
