package filters;

import model.DownloadItem;

/**
 * Picks downloads from the list. Kind 7, the only one created, takes every download.
 */
public final class DownloadFilter {

    public final int kind;

    public DownloadFilter(int kind) {
        this.kind = kind;
    }

    public boolean accepts(DownloadItem item) {
        switch (kind) {
            case 7:
                return true;
            default:
                throw new IllegalStateException("Unknown filter kind " + kind);
        }
    }
}
