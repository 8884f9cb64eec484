/*
 * Holds unit conversion and codec list splitting for media code.
 */
package com.bumptech.glide;

import time.DurationUnit;

/**
 * Helpers of MediaUtils.
 */
public final class MediaHelpers {

    public static long convertUnit(long value, DurationUnit from, DurationUnit to) {
        return to.timeUnit.convert(value, from.timeUnit);
    }

    /**
     * "avc1.64001f, mp4a.40.2" gives the two codecs, trimmed.
     */
    public static String[] splitCodecs(String codecs) {
        if (codecs == null || codecs.trim().isEmpty()) {
            return new String[0];
        }
        // Splitting on a comma with any surrounding whitespace means "a , b," gives ["a", "b"],
        // since split drops trailing empty strings.
        String[] parts = codecs.trim().split("\\s*,\\s*");
        return parts;
    }
}
