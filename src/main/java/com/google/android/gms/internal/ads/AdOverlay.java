package com.google.android.gms.internal.ads;

/**
 * An overlay over an ad's page that closes when the page fails (n0).
 */
public interface AdOverlay {
    void n0();
}
