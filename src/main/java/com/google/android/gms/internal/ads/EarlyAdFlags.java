package com.google.android.gms.internal.ads;

/**
 * Flags of the ads client read before the flag store is ready; c: load native ads off the main
 * thread.
 */
public final class EarlyAdFlags {
    /** A flag with its value. */
    public static final class Flag {
        public final Object value;

        public Flag(Object value) {
            this.value = value;
        }

        public Object s() {
            return value;
        }
    }

    public static final Flag c = new Flag(Boolean.FALSE);
}
