package app.analytics.dispatch;

import app.download3.LengthListener;

/**
 * Told by the parts of a download, when there is no open first response to close, how many bytes
 * each part wrote; it adds them up. Kind 20 is the only one created.
 */
public final class DefaultLengthListener implements LengthListener {

    public final int kind;
    public long totalBytes;

    public DefaultLengthListener(int kind) {
        this.kind = kind;
    }

    @Override
    public synchronized void onLength(long expectedBytes) {
        totalBytes += expectedBytes;
    }
}
