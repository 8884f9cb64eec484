package com.google.android.gms.internal.ads;

/**
 * Told that loading a page failed: its URL, the error code and message, and whether it was the
 * main frame.
 */
public interface PageErrorListener {
    void q(String url, int code, String message, boolean flag);
}
