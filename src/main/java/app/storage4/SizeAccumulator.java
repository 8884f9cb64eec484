/*
 * Accumulates a size over visited documents: mode 0 keeps the largest single size, any other mode
 * sums them. File and directory callbacks apply the same rule.
 */
package app.storage4;

import filesystem.FileDeleter;
import app.media4.MediaUtils;

public final class SizeAccumulator extends MediaUtils {
    /**
     * Starts at 0, so in mode 0 a document with size 0 or less never replaces it.
     */
    public long size;

    public final int mode;

    public SizeAccumulator(int i) {
        mode = i;
    }

    @Override
    public void onConnected(FileDeleter document) {
        // Example with sizes 5 then 3: mode 0 ends at 5, mode 1 ends at 8.
        switch (mode) {
            default:
                size += document.getSize();
                return;
            case 0:
                if (document.getSize() > size) {
                    size = document.getSize();
                    return;
                }
                return;
        }
    }

    /**
     * Same rule as onConnected, so directory sizes count too.
     */
    @Override
    public void onDisconnected(FileDeleter document) {
        switch (mode) {
            default:
                size += document.getSize();
                return;
            case 0:
                if (document.getSize() > size) {
                    size = document.getSize();
                    return;
                }
                return;
        }
    }
}
