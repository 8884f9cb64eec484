package sizes;

import java.util.Locale;

import units.ByteUnit;

/**
 * Sizes in the largest unit that keeps the number at 1 or more.
 */
public final class Checks {

    private Checks() {
    }

    public static ByteUnit unitOf(long bytes) {
        ByteUnit unit = ByteUnit.BYTE;
        for (ByteUnit candidate : ByteUnit.values()) {
            if (bytes >= candidate.bytes) {
                unit = candidate;
            }
        }
        return unit;
    }

    /** The number of bytes in the unit, with one decimal when asked and the unit is above bytes. */
    public static String format(long bytes, ByteUnit unit, boolean decimals) {
        if (!decimals || unit == ByteUnit.BYTE) {
            return Long.toString(bytes / unit.bytes);
        }
        return String.format(Locale.getDefault(), "%.1f", (double) bytes / unit.bytes);
    }
}
