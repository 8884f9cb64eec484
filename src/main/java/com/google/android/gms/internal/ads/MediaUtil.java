package com.google.android.gms.internal.ads;

import android.os.Build;

/** Platform level (a) and a floor search over sorted positions (k). */
public final class MediaUtil {
    public static final int a = Build.VERSION.SDK_INT;

    private MediaUtil() {
    }

    /**
     * Index of the last element below value (or equal to it when inclusive); 0 when every element
     * is above it.
     */
    public static int k(long[] array, long value, boolean inclusive) {
        int index = java.util.Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else if (!inclusive) {
            index--;
        }
        return Math.max(0, index);
    }
}
