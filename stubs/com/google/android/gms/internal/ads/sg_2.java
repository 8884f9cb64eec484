// Stand-in for the ad SDK's remote flags: the debug-log update flag (a) reads as off.
package com.google.android.gms.internal.ads;

public final class sg_2 {
    public static final Flag a = new Flag(Boolean.FALSE);

    private sg_2() {}

    public static final class Flag {
        private final Object value;

        Flag(Object value) {
            this.value = value;
        }

        public Object s() {
            return value;
        }
    }
}
