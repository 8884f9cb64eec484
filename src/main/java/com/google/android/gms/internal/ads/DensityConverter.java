/*
 * Converts pixels to density-independent pixels using the context's display density.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/** Converts screen pixels to density-independent pixels. */
public class DensityConverter {
    public int d(Context context, int pixels) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Rounds to the nearest whole number: 5 pixels at density 1.5 give 3.33, so 3.
        return Math.round(pixels / metrics.density);
    }
}
