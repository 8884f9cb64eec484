package com.google.android.gms.internal.ads;

/** Receives a background value, or why it failed. */
public interface BackgroundResultCallback extends rw0 {
}
