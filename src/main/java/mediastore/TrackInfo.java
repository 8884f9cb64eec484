/*
 * An immutable description of one media file: whether it is an init entry, its path, `disNo`, a
 * presentation offset and a duration in microseconds. `hasDuration` is true only for a strictly
 * positive duration, so both 0 and negative values count as none.
 */
package mediastore;

import java.io.File;

import formatting.Formatter;

public final class TrackInfo {

    public final boolean isInit;
    public final String path;
    public final int disNo;
    public final long presentationOffset;
    public final long durationUs;

    public TrackInfo(boolean isInit, String path, int disNo, long presentationOffset, long durationUs) {
        this.isInit = isInit;
        this.path = path;
        this.disNo = disNo;
        this.presentationOffset = presentationOffset;
        this.durationUs = durationUs;
    }

    /**
     * Returns a new File object for the stored path on each call; it does not check that the file
     * exists.
     */
    public final File getFile() {
        return new File(this.path);
    }

    public final boolean hasDuration() {
        return this.durationUs > 0;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("{ isInit: ");
        sb.append(this.isInit);
        sb.append(", path: ");
        sb.append(this.path);
        sb.append(", disNo: ");
        sb.append(this.disNo);
        sb.append(", presentationOffset: ");
        sb.append(this.presentationOffset);
        sb.append(", durationUs: ");
        // The duration and the closing " }" are added by `Formatter.appendLast`, which also
        // returns the finished string.
        return Formatter.appendLast(sb, this.durationUs, " }");
    }
}
