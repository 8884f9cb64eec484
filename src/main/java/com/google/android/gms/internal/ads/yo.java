package com.google.android.gms.internal.ads;

/**
 * An ad error: code (c), message (b) and domain (d); c() gives the form sent to adapters.
 */
public final class yo {
    public final int c;
    public final Object b;
    public final Object d;

    public yo(int code, String message, String domain) {
        this.c = code;
        this.b = message;
        this.d = domain;
    }

    public yo c() {
        return new yo(c, (String) b, (String) d);
    }

    @Override
    public String toString() {
        return "{ Code: " + c + ", Message: " + b + ", Domain: " + d + " }";
    }
}
