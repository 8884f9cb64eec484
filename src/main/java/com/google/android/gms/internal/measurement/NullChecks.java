package com.google.android.gms.internal.measurement;

public final class NullChecks {
    /** Fails with NullPointerException for a null value. */
    public static void i(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }
}
