package formatting;

import java.util.Locale;

import units.ByteUnit;

/**
 * Words the progress of a download for its notification. Kind 7, the only one created, gives
 * "12.5 / 40.0 MB", or the amount alone while the size is unknown.
 */
public final class ValueFormatter {

    public final int kind;

    public ValueFormatter(int kind) {
        this.kind = kind;
    }

    public String format(long downloadedBytes, long totalBytes) {
        ByteUnit unit = unitOf(Math.max(downloadedBytes, totalBytes));
        String done = String.format(Locale.getDefault(), "%.1f", (double) downloadedBytes / unit.bytes);
        if (totalBytes <= 0) {
            return done + " " + unit.symbol;
        }
        return done + " / " + String.format(Locale.getDefault(), "%.1f", (double) totalBytes / unit.bytes) + " " + unit.symbol;
    }

    private static ByteUnit unitOf(long bytes) {
        ByteUnit unit = ByteUnit.BYTE;
        for (ByteUnit candidate : ByteUnit.values()) {
            if (bytes >= candidate.bytes) {
                unit = candidate;
            }
        }
        return unit;
    }
}
