package com.google.android.gms.internal.ads;

/** A page or API answer about a URL that could not be read. */
public final class UrlReadException extends Exception {
    public UrlReadException(String url) {
        super(url);
    }

    public UrlReadException(String url, Throwable cause) {
        super(url, cause);
    }
}
