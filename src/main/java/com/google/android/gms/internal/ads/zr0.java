/*
 * Tests a character for exact equality with the one given at construction.
 */
package com.google.android.gms.internal.ads;

/**
 * Matches one character.
 */
public final class zr0 {

    public final char c;

    public zr0(char c) {
        this.c = c;
    }

    public boolean matches(char other) {
        return other == c;
    }
}
