package com.google.android.gms.internal.ads;

/** A page or API answer about a URL that could not be read. */
public final class tl extends Exception {
    public tl(String url) {
        super(url);
    }

    public tl(String url, Throwable cause) {
        super(url, cause);
    }
}
