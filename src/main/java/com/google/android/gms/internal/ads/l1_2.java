package com.google.android.gms.internal.ads;

/**
 * A small flag record: kind 5 holds whether native ad video starts muted, kind 6 the consent
 * request parameters (w: the user is under the age of consent), kind 8 whether the main-menu
 * banner event was already logged.
 */
public final class l1_2 {

    public final int kind;
    public boolean w;

    public l1_2(int kind) {
        this.kind = kind;
    }

    /**
     * Builds the finished parameters from a builder.
     */
    public l1_2(l1_2 builder) {
        this.kind = builder.kind;
        this.w = builder.w;
    }
}
